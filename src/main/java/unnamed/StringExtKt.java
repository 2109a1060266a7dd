package unnamed;

import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.function.Supplier;

/** Shared values of the Octopus SDK. */
public final class StringExtKt {
    private StringExtKt() {
    }

    /**
     * The device id the SDK config and stores are keyed by: a name-based UUID of the build's
     * identity, so it stays the same across starts without needing a Context.
     */
    public static final Supplier<Object> deviceId = new Supplier<Object>() {
        private String value;

        @Override
        public synchronized Object get() {
            if (value == null) {
                String source = Build.MANUFACTURER + '|' + Build.MODEL + '|' + Build.DEVICE + '|' + Build.FINGERPRINT;
                value = UUID.nameUUIDFromBytes(source.getBytes(StandardCharsets.UTF_8)).toString();
            }
            return value;
        }
    };
}
