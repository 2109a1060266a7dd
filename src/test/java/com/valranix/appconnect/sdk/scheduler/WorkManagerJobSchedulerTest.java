package com.valranix.appconnect.sdk.scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;

import com.valranix.appconnect.sdk.AppConnect;
import com.valranix.appconnect.sdk.registry.AppConnectInstanceRegistry;
import com.valranix.dataroid.reactnative.DataroidSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import analytics.collector.CollectorServer;

/** The SDK's jobs go through the served WorkManager: unique per instance, with their settings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WorkManagerJobSchedulerTest {
    private static CollectorServer collector;
    static final BlockingQueue<String> ranFor = new LinkedBlockingQueue<>();

    /** A job's work: tells which SDK instance it was scheduled for. */
    public static class InstanceWorker extends Worker {
        public InstanceWorker(@NonNull Context context, @NonNull WorkerParameters params) {
            super(context, params);
        }

        @NonNull
        @Override
        public Result doWork() {
            ranFor.add(String.valueOf(getInputData().getString(WorkManagerJobScheduler.KEY_INSTANCE_ID)));
            return Result.success();
        }
    }

    private Application app;
    private String instanceId;
    private AppConnectJobScheduler scheduler;

    @Before
    public void start() throws Exception {
        if (collector == null) {
            collector = CollectorServer.start("dataroid-api.example", 0);
            collector.trustInThisJvm();
        }
        app = RuntimeEnvironment.getApplication();
        // A WorkManager of this test's application. Robolectric's application tells no process name of its own,
        // so WorkManager is told the default process, or its in-process scheduler would take this for a
        // secondary process and run no work.
        WorkManagerImpl.setDelegate(WorkManagerImplExtKt.createWorkManager(app,
                new Configuration.Builder().setDefaultProcessName(app.getPackageName()).build()));
        // The schedulers are made once per process over the WorkManager of their time: make them anew.
        java.lang.reflect.Field schedulers = AppConnectJobSchedulerProvider.class.getDeclaredField("SCHEDULERS");
        schedulers.setAccessible(true);
        ((java.util.Map<?, ?>) schedulers.get(null)).clear();
        ranFor.clear();
        DataroidSdk.init(app, "KEY", "https://dataroid-api.example:" + collector.port(), "tr");
        List<AppConnect> started = new java.util.ArrayList<>(AppConnectInstanceRegistry.getRegistry().getAll());
        instanceId = started.get(started.size() - 1).getConfig().getInstanceId();
        scheduler = AppConnectJobSchedulerProvider.getJobScheduler(instanceId);
    }

    private UUID schedule(Job job) throws InterruptedException {
        BlockingQueue<UUID> ids = new ArrayBlockingQueue<>(1);
        scheduler.schedule(job, id -> ids.add(id == null ? new UUID(0, 0) : id));
        UUID id = null;
        for (int i = 0; i < 200 && id == null; i++) {
            ShadowLooper.idleMainLooper();
            id = ids.poll(50, TimeUnit.MILLISECONDS);
        }
        assertTrue("scheduled", id != null && id.getMostSignificantBits() != 0);
        return id;
    }

    private WorkInfo uniqueWork(String name) throws Exception {
        List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name + instanceId).get();
        assertEquals(1, infos.size());
        return infos.get(0);
    }

    @Test
    public void aJobRunsAsUniqueWorkOfItsInstanceWithItsExtrasAndTheInstanceId() throws Exception {
        UUID id = schedule(new Job.Builder().setService(InstanceWorker.class).setUniqueWorkName("Dispatch")
                .setExtras(new Data.Builder().putString("batch", "events").build()).build());

        String ran = null;
        for (int i = 0; i < 200 && ran == null; i++) {
            ShadowLooper.idleMainLooper();
            ran = ranFor.poll(50, TimeUnit.MILLISECONDS);
        }
        assertEquals(instanceId, ran);
        WorkInfo info = uniqueWork("Dispatch");
        for (int i = 0; i < 100 && !info.getState().isFinished(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
            info = uniqueWork("Dispatch");
        }
        assertEquals(id, info.getId());
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
    }

    @Test
    public void constraintsDelayAndTagsAreGivenToWorkManagerAndCancelStopsTheJob() throws Exception {
        UUID id = schedule(new Job.Builder().setService(InstanceWorker.class).setUniqueWorkName("Upload")
                .setConstraints(4, 1, 2).setInitialDelay(30)
                .setTags(Collections.singletonList("snapshots")).setExistingWorkPolicy(ExistingWorkPolicy.REPLACE)
                .build());

        WorkInfo info = uniqueWork("Upload");
        assertEquals(id, info.getId());
        // A later network flag wins over an earlier one.
        assertEquals(NetworkType.CONNECTED, info.getConstraints().getRequiredNetworkType());
        assertTrue(info.getConstraints().requiresCharging());
        assertEquals(30_000L, info.getInitialDelayMillis());
        assertTrue(info.getTags().contains("snapshots"));
        assertEquals(WorkInfo.State.ENQUEUED, info.getState());

        scheduler.cancelByUniqueName("Upload" + instanceId);
        info = uniqueWork("Upload");
        for (int i = 0; i < 100 && !info.getState().isFinished(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
            info = uniqueWork("Upload");
        }
        assertEquals(WorkInfo.State.CANCELLED, info.getState());
    }

    @Test
    public void aPeriodicJobKeptUnderKeepIsNotReplaced() throws Exception {
        Job periodic = new Job.Builder().setService(InstanceWorker.class).setUniqueWorkName("Retention")
                .setPeriodic(true, 1, TimeUnit.HOURS).setConstraints(2)
                .setExistingWorkPolicy(ExistingWorkPolicy.KEEP).build();
        UUID first = schedule(periodic);
        schedule(periodic);

        assertEquals(first, uniqueWork("Retention").getId());
    }
}
