/*
 * Keeps a scheduler's backoff start-time map in step with the life of one WorkManager work. When
 * run, it watches the work's info by ID and, as soon as the info is null or its state is finished,
 * removes that ID's entry from the scheduler's shared map and detaches itself. Intermediate states
 * are only logged.
 */
package com.valranix.appconnect.sdk.scheduler;

import androidx.lifecycle.LiveData;
import androidx.work.WorkInfo;

import com.valranix.appconnect.sdk.internal.StringBuilderFactory;

import java.util.UUID;

import unnamed.ChangeObserver;

/**
 * Observes a backoff work and stops tracking it once its info is gone or it has finished.
 */
final class BackoffStateObserver implements Runnable
{
	private final WorkManagerJobScheduler scheduler;
	private final UUID id;

    public BackoffStateObserver(final WorkManagerJobScheduler scheduler, final UUID id)
    {
        this.scheduler = scheduler;
        this.id = id;
    }

    @Override
    public void run()
    {
        // LiveData.observeForever must be called on the main thread, which is why the scheduler
        // posts this runnable to its main-thread handler, right after the runnable that stores the
        // start time.
        final LiveData<WorkInfo> liveData = WorkManagerJobScheduler.getWorkManager(scheduler).getWorkInfoByIdLiveData(id);
        liveData.observeForever(new ChangeObserver<WorkInfo>() {
            @Override
            public void onChanged(final WorkInfo result)
            {
                if (result == null)
                {
                	WorkManagerJobScheduler.getLogger(scheduler).debug(StringBuilderFactory.newBuilder("Backoff work with id ").append(id)
                			.append(" work info is null").toString());
                	
                    WorkManagerJobScheduler.getBackoffStartTimes(scheduler).remove(id);

                    // An observer added with observeForever has no lifecycle owner, so it stays
                    // attached until it is removed explicitly like this.
                    liveData.removeObserver(this);
                }
                else
                {
                	WorkManagerJobScheduler.getLogger(scheduler).verbose(StringBuilderFactory.newBuilder("Backoff work with id ").append(id)
                			.append(" is ").append(result.getState()).toString());
                	
                    // Unfinished states such as ENQUEUED or RUNNING keep both the map entry and
                    // the observer.
                    if (result.getState().isFinished())
                    {
                    	WorkManagerJobScheduler.getBackoffStartTimes(scheduler).remove(id);

                        liveData.removeObserver(this);
                    }
                }
            }
        });
    }
}
