package com.valranix.appconnect.sdk.core.event;

/** Sends the records of one store to the server, in the background. */
public interface AppConnectDataDispatcher {
    /** Schedules the dispatch job once the store holds at least the smallest batch. */
    void dispatchRespectingMinBatchSize();
}
