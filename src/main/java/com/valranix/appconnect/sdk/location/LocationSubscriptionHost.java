package com.valranix.appconnect.sdk.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.valranix.appconnect.sdk.ApplicationContextProvider;
import com.valranix.appconnect.sdk.util.subscription.Subscriber;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps who listens to the device's location, and the intent the location services send the
 * changes with (to {@link AppConnectLocationUpdateReceiver}).
 */
final class LocationSubscriptionHost {
    private final SubscriptionManager subscriptionManager = new SubscriptionManager();

    SubscriptionManager getSubscriptionManager() {
        return subscriptionManager;
    }

    PendingIntent getLocationUpdateIntent() {
        Context context = ApplicationContextProvider.getInstance().getContext();
        Intent intent = new Intent(context, AppConnectLocationUpdateReceiver.class);
        // The location services add the location to the intent, so it stays mutable.
        return PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
    }

    static final class SubscriptionManager {
        private final CopyOnWriteArrayList<Subscriber<Location>> subscribers = new CopyOnWriteArrayList<>();

        boolean hasSubscriptionFor(Subscriber<Location> subscriber) {
            return subscribers.contains(subscriber);
        }

        void subscribe(Subscriber<Location> subscriber) {
            subscribers.addIfAbsent(subscriber);
        }

        void unSubscribe(Subscriber<Location> subscriber) {
            subscribers.remove(subscriber);
        }

        boolean hasActiveSubscriptions() {
            return !subscribers.isEmpty();
        }

        void notifySubscribers(Location location) {
            for (Subscriber<Location> subscriber : subscribers) {
                subscriber.onNext(location);
            }
        }
    }
}
