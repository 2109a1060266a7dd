package unnamed;

import java.util.UUID;

/** Ids of the SDK's requests. */
public final class RequestIds {
    private RequestIds() {
    }

    public static String newId() {
        return UUID.randomUUID().toString();
    }
}
