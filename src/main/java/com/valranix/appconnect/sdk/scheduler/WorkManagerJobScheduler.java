package com.valranix.appconnect.sdk.scheduler;

import android.os.Handler;
import android.os.Looper;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;

import com.valranix.appconnect.sdk.AppConnect;
import com.valranix.appconnect.sdk.ApplicationContextProvider;
import com.valranix.appconnect.sdk.registry.AppConnectInstanceRegistry;
import com.valranix.appconnect.sdk.util.BuildInfoProviderImpl;
import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.logging.ConnectCommonLog;
import com.valranix.appconnect.sdk.util.logging.ConnectTaggedLog;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;
import com.valranix.appconnect.sdk.util.time.SystemCurrentTimeProvider;

import java.util.Collections;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.work.Operation;

	/**
	 * AppConnectJobScheduler implementation where jobs are dispatched through WorkManager
	 * 
	 * {@link #schedule(Job, Callback)} processes the given job asynchronously through a static ExecutorService
	 * with a single thread. Eventually the job gets delegated to the WorkManager for further processing.
	 */
	public final class WorkManagerJobScheduler implements AppConnectJobScheduler
	{
	    /**
	     * Tag for the logging subsystem.
	     */
	    public static final String TAG = "WorkManagerJobScheduler";

	    /**
	     * Time provider which returns epoch time.
	     */
	    private static final CurrentTimeProvider timeProvider = SystemCurrentTimeProvider.newInstance();

	    /**
	     * Input data key under which the instance id is passed to the job.
	     */
	    public static final String KEY_INSTANCE_ID = TAG + ".APPCONNECT_INSTANCE_ID";

	    /**
	     * Static executor for the JobScheduler operations.
	     */
	    private static ExecutorService executor;

	    /**
	     * The backoff retry start times of submitted works, keyed by their work IDs
	     */
	    private final HashMap backoffStartTimes = new HashMap<>();

	    /**
	     * Main thread handler used to observe the backoff works.
	     */
	    private static Handler mainHandler;

	    /**
	     * {@link BuildInfoProviderImpl} implementation instance.
	     */
	    private final BuildInfoProviderImpl buildInfoProvider;

	    /**
	     * {@link ConnectTaggedLog} instance used for logging purpose
	     */
	    private final ConnectTaggedLog logger;
	    /**
	     * Instance id of this scheduler
	     */
	    private final String instanceId;
	    /**
	     * WorkManager instance
	     */
	    private final WorkManager workManager;

	    /**
	     * Constructor method for the class.
	     * It sets the instance ID, logger, buildInfoProvider and WorkManager with the given parameters
	     *
	     * @param instanceId Instance ID of the current {@link AppConnect}
	     */
	    public WorkManagerJobScheduler(final String instanceId) {
	    	this.instanceId = instanceId;
	    	
	    	// When the registry has no instance for this id, a common logger is used instead and
	    	// the constructor still completes.
	    	final AppConnect appConnect = AppConnectInstanceRegistry.getRegistry().get(instanceId);
	        if (appConnect != null)
	            logger = new ConnectTaggedLog(appConnect.getLogger(), TAG);
	        else
	        {
	            logger = new ConnectTaggedLog(ConnectCommonLog.getInstance(), TAG);
	            logger.error("Could not get AppConnect instance with the instanceId: " + instanceId);
	        }
	        
	        buildInfoProvider = new BuildInfoProviderImpl();
	        
	        // Requires ApplicationContextProvider to already hold the application.
	        workManager = WorkManagerImpl.getInstance(ApplicationContextProvider.getInstance().getApplication());
	    }

	    /**
	     * @param scheduler Scheduler instance
	     * @return WorkManager of the given scheduler
	     */
	    public static WorkManager getWorkManager(final WorkManagerJobScheduler scheduler) {
	        return scheduler.workManager;
	    }

	    /**
	     * @param scheduler Scheduler instance
	     * @return Logger of the given scheduler
	     */
	    public static ConnectTaggedLog getLogger(final WorkManagerJobScheduler scheduler) {
	        return scheduler.logger;
	    }

	    /**
	     * @param scheduler Scheduler instance
	     * @return Backoff start times of the given scheduler, keyed by work IDs
	     */
	    public static HashMap getBackoffStartTimes(final WorkManagerJobScheduler scheduler) {
	        return scheduler.backoffStartTimes;
	    }

	    @Override
	    public void cancelByTag(String tag)
	    {
	        workManager.cancelAllWorkByTag(tag);
	    }

	    @Override
	    public void cancelByUniqueName(String uniqueName)
	    {
	        workManager.cancelUniqueWork(uniqueName);
	    }
	    
	    /**
	     * Schedules the given job using WorkManager
	     *
	     * @param job {@link Job} instance
	     * @param callback {@link Callback} to be called when the work is enqueued
	     */
	    @Override
	    public void schedule(final Job job, final Callback<UUID> callback) {
	    	// The executor is created lazily and shared by every scheduler instance. The class
	    	// lock ensures only one is created.
	    	synchronized (WorkManagerJobScheduler.class) {
				if(executor == null) {
					executor = Executors.newSingleThreadExecutor();
				}
			}

	    	// With a single thread and the blocking wait below, jobs are enqueued one at a time in
	    	// submission order. So the running-work check in resolveExistingWorkPolicy cannot
	    	// interleave with another enqueue from this process.
	    	executor.execute(new Runnable() {
                @Override
                public void run()
                {
                    WorkRequest workRequest;
                    Operation workContinuation;

                    // Each AppConnect instance gets its own unique work. For example, name "sync"
                    // with instance "a1" becomes "synca1".
                    final String uniqueWorkName = job.getUniqueWorkName() + instanceId;

                    if (job.isPeriodic())
                    {
                        workRequest = new PeriodicJobRequestBuilder(job, instanceId, buildInfoProvider).buildWorkRequest();

                        workContinuation = workManager.enqueueUniquePeriodicWork(
                                uniqueWorkName,
                                toPeriodicWorkPolicy(job),
                                (PeriodicWorkRequest) workRequest);
                    }
                    else
                    {
                        workRequest = new OneTimeJobRequestBuilder(job, instanceId, buildInfoProvider).buildWorkRequest();

                        workContinuation = workManager.enqueueUniqueWork(
                                uniqueWorkName,
                                resolveExistingWorkPolicy(job),
                                Collections.singletonList((OneTimeWorkRequest) workRequest));
                    }

                    final UUID workId = workRequest.getId();
                    final long backoffExpectedStartTime = job.getBackoffExpectedStartTime();

                    // -1 is the unset marker from Job.Builder. Tracking starts before the enqueue
                    // result is known, so a failed enqueue is tracked until its observer sees null
                    // info.
                    if (backoffExpectedStartTime != -1)
                    {
                        trackBackoffStartTime(workId, backoffExpectedStartTime);
                    }

                    // wait until the operation is completed
                    try
                    {
                        // Blocks the executor thread until WorkManager reports the enqueue result.
                        // On failure the callback gets null instead of an ID.
                        workContinuation.getResult().get();
                        if (callback != null)
                        {
                            callback.onComplete(workId);
                        }
                    }
                    catch (final ExecutionException | InterruptedException e)
                    {
                        logger.error("Failed to enqueue dispatch work", e);
                        if (callback != null)
                        {
                            callback.onComplete(null);
                        }
                    }
                }
            });
	    }

	    /**
	     * Maps the job's existing work policy to a periodic work policy.
	     *
	     * @param job {@link Job} instance
	     * @return KEEP when the job keeps existing work, otherwise REPLACE
	     */
	    private ExistingPeriodicWorkPolicy toPeriodicWorkPolicy(final Job job) {
	        // APPEND and REPLACE both map to REPLACE, because periodic work has no append option
	        // here.
	        return  job.getExistingWorkPolicy() == ExistingWorkPolicy.KEEP ?
	    			ExistingPeriodicWorkPolicy.KEEP : ExistingPeriodicWorkPolicy.REPLACE;
	    }

	    /**
	     * Resolves the existing work policy of the job. A REPLACE policy becomes APPEND
	     * while a work with the same unique name is running.
	     *
	     * @param job {@link Job} instance
	     * @return Existing work policy to enqueue the job with
	     */
	    private ExistingWorkPolicy resolveExistingWorkPolicy(final Job job) {
	    	final ExistingWorkPolicy existingWorkPolicy = job.getExistingWorkPolicy();
	        final String uniqueWorkName = job.getUniqueWorkName() + instanceId;

	        // Only REPLACE is adjusted. KEEP and APPEND are returned unchanged.
	        if (existingWorkPolicy == ExistingWorkPolicy.REPLACE)
            {
                // a running work is not replaced, the new one is appended after it
                boolean isWorkRunning = false;

                try
                {
                    // Blocking query on the executor thread. Any failure leaves isWorkRunning
                    // false, so REPLACE is kept.
                    for (final WorkInfo workInfo : workManager.getWorkInfosForUniqueWork(uniqueWorkName).get())
                    {
                        if (workInfo.getState() == WorkInfo.State.RUNNING)
                        {
                            isWorkRunning = true;
                            break;
                        }
                    }
                }
                catch (final Throwable ignored)
                {
                    // treated as no running work
                }

                if (isWorkRunning)
                {
                    logger.verbose("WorkManager job with [" + uniqueWorkName + "] tag, existing work policy from replace to append");
                    return ExistingWorkPolicy.APPEND;
                }
            }

            return existingWorkPolicy;
	    }

	    /**
	     * Stores the backoff start time of the work and observes the work on the main thread
	     * until it finishes.
	     *
	     * @param workId ID of the enqueued work
	     * @param backoffExpectedStartTime Expected start time of the backoff retries
	     */
	    private void trackBackoffStartTime(final UUID workId, final long backoffExpectedStartTime) {
	    	// Written on the main thread and removed on the main thread by
	    	// BackoffStateObserver.
	        synchronized (WorkManagerJobScheduler.class) {
				if(mainHandler == null) {
					mainHandler = new Handler(Looper.getMainLooper());
				}
			}

			mainHandler.post(new Runnable() {
				@Override
				public void run()
				{
					backoffStartTimes.put(workId, backoffExpectedStartTime);
				}
			});

			// The observer is posted to the main thread because LiveData observers must be
			// registered there.
			mainHandler.post(new BackoffStateObserver(this, workId));
	    }
	}
