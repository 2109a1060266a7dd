package com.valranix.appconnect.sdk.core.event;

import androidx.work.ListenableWorker;

import com.valranix.appconnect.sdk.core.event.retentionpolicy.RetentionPolicy;
import com.valranix.appconnect.sdk.db.AppConnectDataDBI;
import com.valranix.appconnect.sdk.scheduler.AppConnectJobScheduler;
import com.valranix.appconnect.sdk.util.logging.Logger;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;

import java.util.List;

import retrofit2.Call;

/** What a {@link DataDispatcher} needs of one kind of record: its store, batch sizes, server call and job. */
public interface DataDispatcherDependencyProvider<T, R> {
    int getMinBatchSize();

    int getMaxBatchSize();

    /** Seconds to wait before the next attempt after a failed one. */
    int calculateBackoffWorkInitialDelay(int attemptCount, Logger logger);

    void deleteRecords(List<T> data);

    List<T> fetchDataToBeDispatched(int limit);

    /** The server call that sends these records, or null when they cannot be sent. */
    Call<R> getApiCall(List<T> dataList);

    String getModelClassName();

    AppConnectDataDBI<T> getDatabase();

    CurrentTimeProvider getTimeProvider();

    Logger getLogger();

    AppConnectJobScheduler getJobScheduler();

    RetentionPolicy<T> getRetentionPolicy();

    Class<? extends ListenableWorker> getDispatcherServiceClass();

    String getUniqueWorkName();
}
