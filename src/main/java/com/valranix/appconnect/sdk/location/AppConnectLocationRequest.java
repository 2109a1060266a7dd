/*
 * Immutable value holding four integer location-update settings, compared by value, so two
 * requests with identical settings are equal and hash alike. The constructor takes its arguments
 * in a different order from the getters and toString: displacement, priority, interval, then
 * fastest interval.
 */
package com.valranix.appconnect.sdk.location;

import com.valranix.appconnect.sdk.internal.StringBuilderFactory;

import unnamed.MessageDigestUtil;

/**
 * A helper class to define location settings.
 */
public final class AppConnectLocationRequest {

    private final int locationRequestInterval;
    private final int locationRequestFastestInterval;
    private final int locationRequestPriority;
    private final int minimumDisplacement;

    /**
     * Arguments are stored as given with no range checks, so zero or negative values pass through
     * unchanged.
     */
    public AppConnectLocationRequest(final int minimumDisplacement,
                                     final int locationRequestPriority,
                                     final int locationRequestInterval,
                                     final int locationRequestFastestInterval) {

        this.minimumDisplacement = minimumDisplacement;
        this.locationRequestPriority = locationRequestPriority;
        this.locationRequestInterval = locationRequestInterval;
        this.locationRequestFastestInterval = locationRequestFastestInterval;
    }

    /**
     * @inheritDoc
     */
    @Override
    public boolean equals(final Object obj) {

        if (this == obj) {
            return true;
        }

        // Comparing runtime classes rejects null and any other type before the cast below.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        final AppConnectLocationRequest request = (AppConnectLocationRequest) obj;

        return locationRequestInterval == request.locationRequestInterval
                && locationRequestFastestInterval == request.locationRequestFastestInterval
                && locationRequestPriority == request.locationRequestPriority
                && minimumDisplacement == request.minimumDisplacement;
    }

    /**
     * Gets fastest location update interval.
     */
    public int getLocationRequestFastestInterval() {
        return this.locationRequestFastestInterval;
    }

    /**
     * Gets location update interval.
     */
    public int getLocationRequestInterval() {
        return this.locationRequestInterval;
    }

    /**
     * Gets location update priority.
     */
    public int getLocationRequestPriority() {
        return this.locationRequestPriority;
    }

    /**
     * Gets location update minimum displacement.
     */
    public int getMinimumDisplacement() {
        return this.minimumDisplacement;
    }

    /**
     * @inheritDoc
     */
    @Override
    public int hashCode() {
        // Fields are folded in the same order as equals, with multiplier 31. For example, interval
        // 10, fastest 5, priority 100 and displacement 0 give 10, then 315, then 9865, then
        // 305815; larger values simply wrap on overflow.
        int result = locationRequestInterval;
        result = 31 * result + locationRequestFastestInterval;
        result = 31 * result + locationRequestPriority;
        result = 31 * result + minimumDisplacement;
        return result;
    }

    /**
     * @inheritDoc
     */
    @Override
    public String toString() {
        // The builder holding the first three fields and the displacement label is passed to
        // MessageDigestUtil.appendAndBuild together with minimumDisplacement and the closing
        // brace, and that call's result is returned.
        return MessageDigestUtil.appendAndBuild(StringBuilderFactory.newBuilder("AppConnectLocationRequest{locationRequestInterval=")
                .append(locationRequestInterval)
                .append(", locationRequestFastestInterval=")
                .append(locationRequestFastestInterval)
                .append(", locationRequestPriority=")
                .append(locationRequestPriority)
                .append(", minimumDisplacement="), minimumDisplacement, '}');
    }

}
