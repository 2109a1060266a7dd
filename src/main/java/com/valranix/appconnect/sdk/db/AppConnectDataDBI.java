package com.valranix.appconnect.sdk.db;

import com.valranix.appconnect.sdk.util.Callback;

import java.util.List;

/** A store of records waiting to be sent: add, delete, read the first ones, count. */
public interface AppConnectDataDBI<T> {
    void insert(T model, Callback<Boolean> callback);

    void deleteRecords(List<T> models, Callback<Boolean> callback);

    void getTopRecords(Callback<List<T>> callback, int limit);

    void getRecordCount(Callback<Long> callback);
}
