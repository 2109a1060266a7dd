package com.valranix.appconnect.sdk.core.event;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.valranix.appconnect.sdk.AppConnect;
import com.valranix.appconnect.sdk.registry.AppConnectInstanceRegistry;
import com.valranix.appconnect.sdk.scheduler.WorkManagerJobScheduler;

/**
 * The dispatch job of one kind of record: finds the SDK instance it was scheduled for and sends the
 * store's records; tried again later when the server did not take them.
 */
public abstract class AppConnectDataDispatchJobService<T, R> extends Worker {

    protected AppConnectDataDispatchJobService(@NonNull Context appContext, @NonNull WorkerParameters params) {
        super(appContext, params);
    }

    @NonNull
    public abstract DataDispatcherDependencyProvider<T, R> createDependencyProvider(AppConnect appConnect);

    @NonNull
    @Override
    public Result doWork() {
        AppConnect appConnect = AppConnectInstanceRegistry.getRegistry()
                .get(getInputData().getString(WorkManagerJobScheduler.KEY_INSTANCE_ID));
        if (appConnect == null) {
            return Result.failure();
        }
        return new DataDispatcher<>(createDependencyProvider(appConnect)).dispatch() ? Result.success() : Result.retry();
    }
}
