package io.codevo.odea.octopus.internal;

/** A remote parameter of two numbers: a value and a bit set of Flag codes. */
public final class IntPair {
    public final int first;
    public final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public enum Flag {
        ONLY_SEND_UNKNOWN_SOURCE(1);

        private final int code;

        Flag(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
