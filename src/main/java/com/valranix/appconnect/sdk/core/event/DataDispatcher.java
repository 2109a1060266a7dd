package com.valranix.appconnect.sdk.core.event;

import androidx.work.ExistingWorkPolicy;

import com.valranix.appconnect.sdk.scheduler.Job;
import com.valranix.appconnect.sdk.util.logging.Logger;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Sends the records of one store in batches. The sending runs in the dispatch job, unique per SDK
 * instance, on a connected network; a record leaves the store once the server took it.
 */
public class DataDispatcher<T, R> implements AppConnectDataDispatcher {
    /** Job constraint: a connected network. */
    static final int CONSTRAINT_CONNECTED = 2;

    private final DataDispatcherDependencyProvider<T, R> dependencies;

    public DataDispatcher(DataDispatcherDependencyProvider<T, R> dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public void dispatchRespectingMinBatchSize() {
        dependencies.getDatabase().getRecordCount(count -> {
            if (count != null && count >= dependencies.getMinBatchSize()) {
                schedule(0);
            }
        });
    }

    /** Schedules the dispatch job after the given delay in seconds; a job already waiting is kept. */
    public void schedule(int delaySeconds) {
        Job job = new Job.Builder()
                .setService(dependencies.getDispatcherServiceClass())
                .setUniqueWorkName(dependencies.getUniqueWorkName())
                .setConstraints(CONSTRAINT_CONNECTED)
                .setInitialDelay(delaySeconds)
                .setExistingWorkPolicy(ExistingWorkPolicy.KEEP)
                .build();
        dependencies.getJobScheduler().schedule(job, id -> { });
    }

    /**
     * Sends batch after batch until the store is empty. Records whose call cannot be made are
     * dropped. Answers false when the server did not take a batch, so that the job is tried again.
     */
    public boolean dispatch() {
        Logger logger = dependencies.getLogger();
        dependencies.getRetentionPolicy().apply(dependencies.getDatabase());
        while (true) {
            List<T> batch = dependencies.fetchDataToBeDispatched(dependencies.getMaxBatchSize());
            if (batch == null || batch.isEmpty()) {
                return true;
            }
            Call<R> call = dependencies.getApiCall(batch);
            if (call == null) {
                dependencies.deleteRecords(batch);
                continue;
            }
            try {
                Response<R> response = call.execute();
                if (!response.isSuccessful()) {
                    logger.error(dependencies.getModelClassName() + " batch was not taken: HTTP " + response.code());
                    return false;
                }
            } catch (IOException e) {
                logger.error(dependencies.getModelClassName() + " batch could not be sent", e);
                return false;
            }
            dependencies.deleteRecords(batch);
        }
    }
}
