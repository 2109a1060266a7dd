package com.valranix.appconnect.sdk.inbox;

import java.util.Date;

/**
 * One message of the app inbox. Types are PUSH-MESSAGE, INAPP-MESSAGE, GEOFENCE and
 * ACTION-BASED-MESSAGE; the status is READ or UNREAD.
 */
public final class InboxMessage {
    private final long id;
    private final String type;
    private final Date receivedDate;
    private final Date expirationDate;
    private final String customerId;
    private volatile String status;

    public InboxMessage(long id, String type, Date receivedDate, Date expirationDate, String customerId, String status) {
        this.id = id;
        this.type = type;
        this.receivedDate = receivedDate;
        this.expirationDate = expirationDate;
        this.customerId = customerId;
        this.status = status;
    }

    public long getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public Date getReceivedDate() {
        return receivedDate;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getStatus() {
        return status;
    }

    void setStatus(String status) {
        this.status = status;
    }
}
