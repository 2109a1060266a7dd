package io.codevo.odea.sealmfa;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import unnamed.DeviceOwnerRepository;
import unnamed.EventLogger;
import unnamed.PushMessage;
import unnamed.PushProvider;
import unnamed.Tracker;

/** What SealMfa's getters hand out before init: objects that hold nothing and do nothing. */
public final class NoOp {
    private NoOp() {
    }

    public static final class Service implements Tracker, EventLogger {
    }

    /** Knows no owner. */
    public static final class Repository implements DeviceOwnerRepository {
        @Override
        public boolean containsOwner(String id) {
            return false;
        }

        @Override
        public List<DeviceOwner> getOwners() {
            return Collections.emptyList();
        }

        @Override
        public DeviceOwner getPrimaryOwner() {
            return null;
        }

        @Override
        public DeviceOwner getOwnerById(String id) {
            return null;
        }

        @Override
        public String getActiveOwnerId() {
            return null;
        }

        @Override
        public boolean isOwnerValid(DeviceOwner deviceOwner) {
            return false;
        }
    }

    /** Keeps no token and reads no message. */
    public static final class Reporter implements PushProvider {
        @Override
        public void updateToken(String pushToken, DeviceTokenSource tokenSource) {
        }

        @Override
        public PushMessage parseNotification(Map<String, String> map) {
            return null;
        }

        @Override
        public void dispatchToListeners(String value) {
        }
    }
}
