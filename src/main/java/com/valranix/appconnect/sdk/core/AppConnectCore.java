package com.valranix.appconnect.sdk.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Types;
import androidx.room.Room;

import com.valranix.appconnect.sdk.AppConnectConfig;
import com.valranix.appconnect.sdk.db.AppConnectDatabase;
import com.valranix.appconnect.sdk.db.PayloadDao;
import com.valranix.appconnect.sdk.db.PayloadRecord;
import com.valranix.appconnect.sdk.network.callbacks.AppConnectSynchronousCallBack;
import com.valranix.appconnect.sdk.network.models.CollectResponseModel;
import com.valranix.appconnect.sdk.network.AppConnectServiceProvider;
import com.valranix.appconnect.sdk.network.MoshiProvider;
import com.valranix.appconnect.sdk.snapshot.SnapshotData;
import com.valranix.appconnect.sdk.util.subscription.Subscriber;
import com.valranix.appconnect.sdk.util.logging.Logger;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;

/**
 * The event pipeline of one AppConnect instance. Each event gets the session, device, customer,
 * language and super attributes of the moment it is collected, waits in the SDK's database, and is
 * sent in a batch: a few seconds after the first event of the batch, or at once when the batch is
 * full. A batch that the server does not take stays stored for the next send, and what a run left
 * is sent by the next start. Crashes are kept on disk and sent by the next start.
 */
public class AppConnectCore {
    static final long DISPATCH_DELAY_MS = 2000;
    static final int MAX_BATCH_SIZE = 50;

    private final AppConnectConfig config;
    private final Logger logger;
    private final DeviceManager deviceManager;
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Object> superAttributes = new LinkedHashMap<>();
    private final EventQueue events;
    private final EventQueue apmEvents;
    private final EventQueue crashEvents;
    private final File crashFile;

    private final List<Subscriber<SnapshotData>> snapshotSubscribers = new CopyOnWriteArrayList<>();

    private String customerId;
    private String sessionId;
    private long lastEventTime;

    public AppConnectCore(Context context, AppConnectConfig config, Logger logger) {
        this.config = config;
        this.logger = logger;
        this.deviceManager = new DeviceManager(
                context.getSharedPreferences("appconnect-" + config.getInstanceId(), Context.MODE_PRIVATE));
        this.crashFile = new File(context.getFilesDir(), "appconnect-crashes-" + config.getInstanceId());
        // The events wait in the SDK's database until the collector took them, across restarts too.
        AppConnectDatabase database = Room.databaseBuilder(context, AppConnectDatabase.class,
                "appconnect-" + config.getInstanceId() + ".db").build();
        this.events = new EventQueue("event", database.eventRoomDao());
        this.apmEvents = new EventQueue("apm", database.apmRecordRoomDao());
        this.crashEvents = new EventQueue("crash", database.crashRoomDao());
        executor.execute(events::dispatch);
        executor.execute(apmEvents::dispatch);
        executor.execute(crashEvents::dispatch);
    }

    /**
     * Keeps a crash on disk, one JSON line each, as the process is about to end.
     */
    public void recordCrash(Throwable throwable) {
        Map<String, Object> attributes = new LinkedHashMap<>();
        attributes.put("message", throwable.getMessage());
        attributes.put("stackTrace", Log.getStackTraceString(throwable));
        Map<String, Object> crash = buildEvent("crash", throwable.getClass().getName(), attributes);
        try (FileWriter writer = new FileWriter(crashFile, true)) {
            writer.write(payloadAdapter().toJson(crash) + "\n");
        } catch (IOException e) {
            logger.error("Could not keep the crash", e);
        }
    }

    private static JsonAdapter<Map<String, Object>> payloadAdapter() {
        return MoshiProvider.getMoshi().adapter(Types.newParameterizedType(Map.class, String.class, Object.class));
    }

    /**
     * Queues the crashes kept by an earlier run for the crash collector.
     */
    public void sendStoredCrashes() {
        executor.execute(() -> {
            if (!crashFile.exists()) {
                return;
            }
            try {
                for (String line : Files.readAllLines(crashFile.toPath(), StandardCharsets.UTF_8)) {
                    crashEvents.add(payloadAdapter().fromJson(line));
                }
                Files.delete(crashFile.toPath());
            } catch (IOException e) {
                logger.error("Could not read the kept crashes", e);
            }
        });
    }

    public AppConnectConfig getAppConnectConfig() {
        return config;
    }

    public DeviceManager getDeviceManager() {
        return deviceManager;
    }

    public synchronized String getCustomerId() {
        return customerId;
    }

    public synchronized void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public synchronized void setSuperAttribute(String name, Object value) {
        superAttributes.put(name, value);
    }

    public synchronized void clearSuperAttribute(String name) {
        superAttributes.remove(name);
    }

    /**
     * Queues an event for the collector, unless event collecting is switched off.
     */
    public void collectEvent(String type, String name, Map<String, Object> attributes) {
        if (config.isEventCollectingDisabled()) {
            logger.verbose("Event collecting is disabled, " + type + " event dropped: " + name);
            return;
        }
        events.add(buildEvent(type, name, attributes));
    }

    /**
     * Queues an APM event, unless APM is switched off.
     */
    public void collectApmEvent(String name, Map<String, Object> attributes) {
        if (!config.getAPMConfig().isEnabled()) {
            logger.verbose("APM is disabled, event dropped: " + name);
            return;
        }
        apmEvents.add(buildEvent("apm", name, attributes));
    }

    private synchronized Map<String, Object> buildEvent(String type, String name, Map<String, Object> attributes) {
        long now = System.currentTimeMillis();
        if (sessionId == null || now - lastEventTime > config.getSessionDropDuration()) {
            sessionId = UUID.randomUUID().toString();
        }
        lastEventTime = now;
        Map<String, Object> merged = new LinkedHashMap<>(superAttributes);
        merged.putAll(attributes);
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("eventId", UUID.randomUUID().toString());
        event.put("type", type);
        event.put("name", name);
        event.put("timestamp", new Date(now));
        event.put("sessionId", sessionId);
        event.put("customerId", customerId);
        event.put("language", config.getLanguage() == null ? null : config.getLanguage().getLanguage());
        event.put("attributes", merged);
        return event;
    }

    /**
     * The screens to capture are handed to the snapshot client that subscribed.
     */
    public void subscribeToSnapshotData(Subscriber<SnapshotData> subscriber) {
        snapshotSubscribers.add(subscriber);
    }

    /**
     * A screen started: it is captured when snapshots are on and the screen is of a package they
     * may capture.
     */
    public void publishSnapshotData(Object screen, String viewId) {
        if (!(screen instanceof android.app.Activity) || !config.getAppConnectSnapshotConfig().isEnabled()
                || !java.util.Arrays.asList(config.getAppConnectSnapshotConfig().getPackageNames())
                .contains(((android.app.Activity) screen).getPackageName())) {
            return;
        }
        for (Subscriber<SnapshotData> subscriber : snapshotSubscribers) {
            subscriber.onNext(new SnapshotData(screen, viewId));
        }
    }

    /**
     * Starts a new session with the next event.
     */
    public synchronized void dropSession() {
        sessionId = null;
    }

    /**
     * Runs a call to the server off the main thread.
     */
    public void execute(Runnable task) {
        executor.execute(task);
    }

    /**
     * Runs a task on the main thread.
     */
    public void post(Runnable task) {
        mainHandler.post(task);
    }

    public AppConnectCoreService getCoreService() {
        return AppConnectServiceProvider.getInstance(config, logger).getCoreService();
    }

    public Logger getLogger() {
        return logger;
    }

    private final class EventQueue {
        private final String kind;
        private final PayloadDao store;
        /** Whether a send is scheduled; read and written on the executor's thread only. */
        private boolean scheduled;

        EventQueue(String kind, PayloadDao store) {
            this.kind = kind;
            this.store = store;
        }

        /** Stores the event as it is now, then sends it with its batch. */
        void add(Map<String, Object> event) {
            String payload = payloadAdapter().toJson(event);
            executor.execute(() -> {
                store.insert(payload);
                dispatch();
            });
        }

        /** Sends at once when a full batch waits, else a few seconds after the first event that waits. */
        void dispatch() {
            long waiting = store.count();
            if (waiting >= MAX_BATCH_SIZE) {
                send();
            } else if (waiting > 0 && !scheduled) {
                scheduled = true;
                executor.schedule(this::send, DISPATCH_DELAY_MS, TimeUnit.MILLISECONDS);
            }
        }

        private void send() {
            scheduled = false;
            List<PayloadRecord> records = store.getTop(MAX_BATCH_SIZE);
            if (records.isEmpty()) {
                return;
            }
            List<Map<String, Object>> batch = new ArrayList<>();
            for (PayloadRecord record : records) {
                try {
                    batch.add(payloadAdapter().fromJson(record.getPayload()));
                } catch (IOException | RuntimeException e) {
                    logger.error("A stored " + kind + " event could not be read, it is dropped", e);
                }
            }
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("deviceId", deviceManager.getDevice().getDeviceId());
            body.put("events", batch);
            AppConnectServiceProvider services = AppConnectServiceProvider.getInstance(config, logger);
            Call<CollectResponseModel> call = "apm".equals(kind)
                    ? services.getAPMService().collectApmEvents(body)
                    : "crash".equals(kind)
                    ? services.getCrashService().collectCrashes(body)
                    : services.getCoreService().collectEvents(body);
            AppConnectSynchronousCallBack<CollectResponseModel> result = new AppConnectSynchronousCallBack<>(call, logger);
            result.execute();
            if (result.isSuccess()) {
                store.delete(records);
            } else {
                logger.error("The collector did not take a " + kind + " batch, it stays stored");
            }
            if (!scheduled && store.count() > 0) {
                scheduled = true;
                executor.schedule(this::send, DISPATCH_DELAY_MS, TimeUnit.MILLISECONDS);
            }
        }
    }

    /**
     * Keeps the id of this device, made once and stored with the app's data.
     */
    public static final class DeviceManager {
        private final Device device;

        DeviceManager(SharedPreferences preferences) {
            String id = preferences.getString("deviceId", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                preferences.edit().putString("deviceId", id).apply();
            }
            this.device = new Device(id);
        }

        public Device getDevice() {
            return device;
        }
    }

    public static final class Device {
        private final String deviceId;

        Device(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceId() {
            return deviceId;
        }
    }
}
