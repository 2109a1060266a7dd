package com.valranix.appconnect.sdk.util.subscription;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Simply notifies subscribers on {@link #notifyAvailableAndClear()} method and acts nothing more.
 */
public final class AvailabilitySubscriptionManager {
    /**
     * Keeps the availability flag.
     */
    private volatile boolean available;

    /**
     * List of subscribers.
     */
    private final List<Subscriber<Void>> subscribers;

    /**
     * Starts unavailable with no subscribers.
     */
    public AvailabilitySubscriptionManager() {
        this.available = false;
        this.subscribers = Collections.synchronizedList(new ArrayList<Subscriber<Void>>());
    }

    public boolean isUnavailable() {
        return !available;
    }

    /**
     * Notifies all subscribers and clears the list of subscribers.
     */
    public void notifyAvailableAndClear() {
        // Set before taking the lock, so a subscribe that enters after this loop sees true and is
        // notified directly instead of queued.
        available = true;
        // Iterating a synchronized list needs its lock; subscribe uses the same lock, so nobody is
        // added mid-loop and then cleared unnotified.
        synchronized (subscribers) {
            for (final Subscriber<Void> subscriber : subscribers) {
                // Callbacks run while holding the lock.
                subscriber.onNext(null);
            }
            subscribers.clear();
        }
    }

    /**
     * Subscribes to this subscription manager. The subscriber is notified at once if already available,
     * otherwise when {@link #notifyAvailableAndClear()} is called.
     *
     * @param subscriber subscriber to subscribe to this subscription manager.
     */
    public void subscribe(final Subscriber<Void> subscriber) {
        synchronized (subscribers) {
            if (available) {
                subscriber.onNext(null);
            } else {
                subscribers.add(subscriber);
            }
        }
    }

    /**
     * Updates availability without notifying subscribers.
     * @param available available flag to set.
     */
    public void updateAvailability(final boolean available) {
        // Setting false makes later subscribers queue again until the next notify.
        this.available = available;
    }
}
