package com.valranix.appconnect.sdk.db;

/** A row of a payload table (Events, APMRecord, Crash): its id and its JSON payload. */
public final class PayloadRecord {
    private final long id;
    private final String payload;

    public PayloadRecord(long id, String payload) {
        this.id = id;
        this.payload = payload;
    }

    public long getId() {
        return id;
    }

    public String getPayload() {
        return payload;
    }
}
