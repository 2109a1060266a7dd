package unnamed;

import java.util.List;

/** The device owners' sessions and records, and the device key they rest on. */
public interface DeviceSessionStore {
    StorageCallback startSession(String string);

    void clearPendingSession();

    StorageCallback getPendingSession();

    boolean hasEntry(String string);

    SecureEntry completeSession(String string);

    List<SecureEntry> getEntries();

    SecureEntry getPrimaryEntry();

    SecureEntry findById(String string);

    SecureEntry findByTokenName(String string);

    void removeEntry(String string);

    boolean hasKey();

    void resetAll();

    /** Makes a stored owner the default one; false when there is no such owner or it could not be saved. */
    boolean setDefaultOwner(String id);
}
