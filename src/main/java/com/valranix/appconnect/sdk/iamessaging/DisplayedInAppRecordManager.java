package com.valranix.appconnect.sdk.iamessaging;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Keeps which in-app messages were displayed. The store answers each record it was asked to keep
 * with whether it kept it; these handlers take those answers.
 */
public final class DisplayedInAppRecordManager {
    private volatile Boolean lastResult;

    /**
     * One of several records answered: a kept record's id joins the list, and the caller waiting
     * for all of them is counted down.
     */
    @SuppressWarnings("unchecked")
    public static void a(DisplayedInAppRecordManager manager, String recordId, List records,
                         CountDownLatch latch, Boolean kept) {
        if (Boolean.TRUE.equals(kept)) {
            synchronized (records) {
                records.add(recordId);
            }
        }
        manager.lastResult = kept;
        latch.countDown();
    }

    /** A single record answered. */
    public static void handleRecordResult(DisplayedInAppRecordManager manager, Boolean kept) {
        manager.lastResult = kept;
    }

    /** The last answer the store gave, null before any. */
    public Boolean getLastResult() {
        return lastResult;
    }
}
