package io.codevo.odea.octopus.internal;

/** The remote parameter that says when the accessibility feature applies: a bit set of AccessFlag codes. */
public final class AccessStatus {
    public final int value;

    public AccessStatus(int value) {
        this.value = value;
    }

    public boolean hasFlag(AccessFlag flag) {
        return (value & flag.getCode()) != 0;
    }

    public enum AccessFlag {
        ALWAYS_ENABLED(1),
        ACCESSIBILITY_ENABLED(2),
        MALWARE_DETECTED(4),
        UNKNOWN_SRC_ACCESSIBILITY_ENABLED(8),
        REMOTE_ACCESS_APP_INSTALLED(16);

        private final int code;

        AccessFlag(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
