package io.codevo.odea.octopus.internal;

/** The risk a scan found, by its code, as a session token carries it. */
public final class ScanError {
    public final int code;

    public ScanError(int code) {
        this.code = code;
    }
}
