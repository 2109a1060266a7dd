/*
 * Runs one background report pass, or only logs if an ActiveSdkCore is already running. Otherwise
 * it builds and initializes an OctopusManager and waits for its connection pool. It then
 * subscribes report, config and error listeners, sends the device list through the reporter, and
 * waits on three latches in turn. Every path returns the same d.a_2.c_2 result.
 */
package io.codevo.odea.octopus;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.d;

import io.codevo.odea.octopus.internal.OctopusManager;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.ActiveSdkCore;
import unnamed.ConfigEvent;
import unnamed.DeviceListMapper;
import unnamed.ErrorEvent;
import unnamed.EventBus;
import unnamed.Logger2;
import unnamed.ReportEvent;
import unnamed.SdkCore;
import unnamed.Strings;

public class OctopusWorker extends Worker {

    public OctopusWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public final d.a_2 doWork() {
        SdkCore sdk = SdkCore.getInstance();
        String message;
        if (sdk instanceof ActiveSdkCore) {
            message = Strings.sdkAlreadyRunningLog.getValue();
            Logger2.log(message, null);
        } else {
            Context context = getApplicationContext();
            OctopusManager manager = new OctopusManager(context);
            manager.initialize();
            message = Strings.workStartLog.getValue();
            Logger2.info(message);
            EventBus eventBus = manager.settings;
            manager.lock.acquire();
            try {
                // Waits with no timeout until the connection pool signals ready.
                manager.connectionPool.ready.await();
                ArrayList devices = DeviceListMapper.Converter.convert(manager.connectionPool.getDevices());
                // The listeners are subscribed before the report is sent, so events from that
                // report reach them.
                eventBus.subscribe(null, ReportEvent.class, manager.new ReportListener());
                eventBus.subscribe(null, ConfigEvent.class, manager.new ConfigListener());
                eventBus.subscribe(null, ErrorEvent.class, manager.new ErrorListener());
                message = "#PHAW08#";
                Logger2.info(message);
                boolean confirm = false;
                boolean isJobScheduled = true;
                manager.reporter.report(devices, confirm, isJobScheduled);
                CountDownLatch readyLatch = manager.readyLatch;
                long timeout = 2;
                TimeUnit unit = TimeUnit.MINUTES;
                // Each wait lasts up to two minutes, so the pass can take up to six. A false from
                // a timeout is only logged, and the next wait still runs.
                boolean ready = readyLatch.await(timeout, unit);
                Logger2.info("#PHAW05#" + ready);
                boolean cached = manager.cacheLatch.await(timeout, unit);
                Logger2.info("#PHAW06#" + cached);
                boolean ready2 = manager.configLatch.await(timeout, unit);
                Logger2.info("#PHAW19#" + ready2);
            } catch (InterruptedException e) {
                message = "#PHAW07#";
                Logger2.error(message, e);
            }
            message = Strings.workEndLog.getValue();
            Logger2.info(message);
        }
        return new d.a_2.c_2();
    }
}
