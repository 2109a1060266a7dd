package com.valranix.appconnect.sdk.db;

import java.util.List;

/** A table of payloads waiting to be sent, oldest first. */
public interface PayloadDao {
    long insert(String payload);

    List<PayloadRecord> getTop(int limit);

    void delete(List<PayloadRecord> records);

    long count();
}
