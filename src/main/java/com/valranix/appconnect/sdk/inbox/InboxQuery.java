package com.valranix.appconnect.sdk.inbox;

import java.util.Date;

/**
 * A filter over inbox messages; each unset field matches every message.
 */
public final class InboxQuery {
    private final String type;
    private final String status;
    private final Date from;
    private final Date to;
    private final Boolean anonymous;

    private InboxQuery(Builder builder) {
        this.type = builder.type;
        this.status = builder.status;
        this.from = builder.from;
        this.to = builder.to;
        this.anonymous = builder.anonymous;
    }

    /**
     * From and to bound the received date, both ends included. An anonymous message is one
     * received while no customer was set.
     */
    boolean matches(InboxMessage message) {
        Date received = message.getReceivedDate();
        return (type == null || type.equals(message.getType()))
                && (status == null || status.equalsIgnoreCase(message.getStatus()))
                && (from == null || (received != null && !received.before(from)))
                && (to == null || (received != null && !received.after(to)))
                && (anonymous == null || anonymous == (message.getCustomerId() == null));
    }

    public static final class Builder {
        private String type;
        private String status;
        private Date from;
        private Date to;
        private Boolean anonymous;

        public Builder type(String type) {
            this.type = type;
            return this;
        }

        public Builder status(String status) {
            this.status = status;
            return this;
        }

        public Builder from(Date from) {
            this.from = from;
            return this;
        }

        public Builder to(Date to) {
            this.to = to;
            return this;
        }

        public Builder anonymous(boolean anonymous) {
            this.anonymous = anonymous;
            return this;
        }

        public InboxQuery build() {
            return new InboxQuery(this);
        }
    }
}
