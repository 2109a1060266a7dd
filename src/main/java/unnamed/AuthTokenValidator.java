/*
 * Decides whether a stored installation auth token should be treated as expired. A missing or
 * empty token always counts as expired. A present token counts as expired once its end time falls
 * within one hour of the current time, which is read from System.currentTimeMillis.
 */
package unnamed;

import android.text.TextUtils;
import com.google.firebase.installations.local.PersistedInstallationEntry;
import com.google.firebase.installations.time.Clock;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class AuthTokenValidator {
    /**
     * 3600 seconds. A token is reported as expired this long before its real end time.
     */
    public static final long EXPIRY_WINDOW_SECONDS;
    public static final Pattern API_KEY_PATTERN;
    public static AuthTokenValidator instance;
    public final Clock clock;

    static {
        EXPIRY_WINDOW_SECONDS = TimeUnit.HOURS.toSeconds(1L);
        // Matches only a whole input of 39 characters: a literal 'A' followed by 38 letters,
        // digits, underscores or hyphens. \A and \z anchor it to the full string.
        API_KEY_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");
    }

    public AuthTokenValidator(final Clock clock) {
        this.clock = clock;
    }

    public final boolean isAuthTokenExpired(final PersistedInstallationEntry entry) {
        boolean b;
        // A null or empty token short-circuits to expired, so the creation time and lifetime are
        // not read.
        if (TextUtils.isEmpty(entry.getAuthToken())) {
            b = true;
        }
        else {
            final long issuedAt = entry.getTokenCreationEpochInSecs();
            final long expiresIn = entry.getExpiresInSecs();
            final Clock clock = this.clock;
            final TimeUnit milliseconds = TimeUnit.MILLISECONDS;
            clock.getClass();
            // Expired when creation time plus lifetime is before now plus 3600. Example: created
            // at 1000 with expiresIn 3600 gives an end of 4600. At now = 1000 the test 4600 < 4600
            // is false, so the token is valid; at now = 1001 the test 4600 < 4601 reports it
            // expired.
            b = (issuedAt + expiresIn < milliseconds.toSeconds(System.currentTimeMillis()) + AuthTokenValidator.EXPIRY_WINDOW_SECONDS);
        }
        return b;
    }
}
