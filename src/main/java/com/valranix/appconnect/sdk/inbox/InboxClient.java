package com.valranix.appconnect.sdk.inbox;

import com.valranix.appconnect.sdk.core.AppConnectCore;
import com.valranix.appconnect.sdk.network.callbacks.AppConnectSynchronousCallBack;
import com.valranix.appconnect.sdk.network.models.CollectResponseModel;
import com.valranix.appconnect.sdk.network.models.InboxResponseModel;
import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.DateTimeUtil;
import com.valranix.appconnect.sdk.util.subscription.Subscriber;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import retrofit2.Call;

/**
 * The app inbox of this device and customer. Each listing syncs with the server: messages not
 * seen before are published to the create subscribers, expired ones are left out, and only the
 * newest messages up to the storage limit are kept. Reading and deleting go to the server first;
 * only what it accepts changes here and is published. Results reach the callbacks on the main
 * thread: null or false when the inbox is off or the server could not be reached.
 */
public class InboxClient {
    private final AppConnectCore core;
    private final AppConnectInboxConfig config;
    private final Map<Long, InboxMessage> messages = new LinkedHashMap<>();
    private final List<Subscriber<InboxMessage>> createSubscribers = new CopyOnWriteArrayList<>();
    private final List<Subscriber<InboxMessage>> updateSubscribers = new CopyOnWriteArrayList<>();
    private final List<Subscriber<Long>> deleteSubscribers = new CopyOnWriteArrayList<>();

    public InboxClient(AppConnectCore core) {
        this.core = core;
        this.config = core.getAppConnectConfig().getInboxConfig();
    }

    public void subscribeToCreateMessages(Subscriber<InboxMessage> subscriber) {
        createSubscribers.add(subscriber);
    }

    public void subscribeToUpdateMessages(Subscriber<InboxMessage> subscriber) {
        updateSubscribers.add(subscriber);
    }

    public void subscribeToDeleteMessages(Subscriber<Long> subscriber) {
        deleteSubscribers.add(subscriber);
    }

    public void getMessages(Callback<List<InboxMessage>> callback) {
        getMessages(new InboxQuery.Builder().build(), callback);
    }

    public void getMessages(InboxQuery query, Callback<List<InboxMessage>> callback) {
        if (!config.isEnabled()) {
            core.post(() -> callback.onComplete(null));
            return;
        }
        core.execute(() -> {
            List<InboxMessage> result = null;
            AppConnectSynchronousCallBack<InboxResponseModel> call = new AppConnectSynchronousCallBack<>(
                    core.getCoreService().getInboxMessages(deviceId(), core.getCustomerId()), core.getLogger());
            call.execute();
            if (call.isSuccess()) {
                result = new ArrayList<>();
                for (InboxMessage message : sync(call.getResponse().getMessages())) {
                    if (query.matches(message)) {
                        result.add(message);
                    }
                }
            }
            List<InboxMessage> answer = result;
            core.post(() -> callback.onComplete(answer));
        });
    }

    private List<InboxMessage> sync(List<Map<String, Object>> received) {
        Date now = new Date();
        List<InboxMessage> fresh = new ArrayList<>();
        for (Map<String, Object> map : received) {
            InboxMessage message = new InboxMessage(((Number) map.get("id")).longValue(),
                    (String) map.get("type"),
                    DateTimeUtil.parse((String) map.get("receivedDate")),
                    DateTimeUtil.parse((String) map.get("expirationDate")),
                    (String) map.get("customerId"),
                    (String) map.get("status"));
            if (message.getExpirationDate() == null || message.getExpirationDate().after(now)) {
                fresh.add(message);
            }
        }
        fresh.sort((a, b) -> b.getReceivedDate().compareTo(a.getReceivedDate()));
        List<InboxMessage> kept = fresh.subList(0, Math.min(fresh.size(), config.getStorageLimit()));
        List<InboxMessage> created = new ArrayList<>();
        synchronized (messages) {
            for (InboxMessage message : kept) {
                if (!messages.containsKey(message.getId())) {
                    created.add(message);
                }
            }
            messages.clear();
            for (InboxMessage message : kept) {
                messages.put(message.getId(), message);
            }
        }
        for (InboxMessage message : created) {
            publish(createSubscribers, message);
        }
        return new ArrayList<>(kept);
    }

    public void readMessage(long id, Callback<Boolean> callback) {
        change(core.getCoreService().readInboxMessage(id, deviceId()), callback, () -> {
            InboxMessage message;
            synchronized (messages) {
                message = messages.get(id);
            }
            if (message != null) {
                message.setStatus("READ");
                publish(updateSubscribers, message);
            }
        });
    }

    public void deleteMessage(long id, Callback<Boolean> callback) {
        change(core.getCoreService().deleteInboxMessage(id, deviceId()), callback, () -> {
            synchronized (messages) {
                messages.remove(id);
            }
            publish(deleteSubscribers, id);
        });
    }

    private void change(Call<CollectResponseModel> call, Callback<Boolean> callback, Runnable onAccepted) {
        if (!config.isEnabled()) {
            core.post(() -> callback.onComplete(false));
            return;
        }
        core.execute(() -> {
            AppConnectSynchronousCallBack<CollectResponseModel> answer = new AppConnectSynchronousCallBack<>(call, core.getLogger());
            answer.execute();
            boolean accepted = answer.isSuccess();
            if (accepted) {
                onAccepted.run();
            }
            core.post(() -> callback.onComplete(accepted));
        });
    }

    private <T> void publish(List<Subscriber<T>> subscribers, T value) {
        for (Subscriber<T> subscriber : subscribers) {
            core.post(() -> subscriber.onNext(value));
        }
    }

    private String deviceId() {
        return core.getDeviceManager().getDevice().getDeviceId();
    }
}
