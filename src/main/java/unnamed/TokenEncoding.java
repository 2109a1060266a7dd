package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** Wraps a signed token for the registration body: Base64 of its UTF-8 text. */
public final class TokenEncoding {
    private TokenEncoding() {
    }

    public static String encode(String token) {
        return Base64.getEncoder().encodeToString(token.getBytes(StandardCharsets.UTF_8));
    }
}
