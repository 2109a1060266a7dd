/*
 * Tracks a device owner store backed by secure storage and a key store, with one pending session
 * in between. startSession creates a StorageCallback and keeps it as the pending session.
 * completeSession then attaches a value to it, hands it to storage and flushes, returning it
 * wrapped as an OwnerStorage. The lookups scan the stored entries. Removing the last matching
 * entry escalates to resetAll, which clears keys, owner fields and related registries. Each
 * mutating method catches any failure into a Kotlin Result and logs it; only completeSession
 * rethrows it.
 */
package unnamed;

import io.codevo.odea.sealmfa.DeviceOwner;
import io.codevo.odea.sealmfa.SecureKeyManager;
import io.codevo.odea.sealmfa.StorageKeys;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

public final class DeviceSessionManager implements DeviceSessionStore {

    public final SecureKeyManager client;
    public final SecureStorage2 storage;
    public final KeyStoreApi keyStore;
    public final SocketProvider pushRegistry;

    public DeviceSessionManager(SecureKeyManager client, SecureStorage2 storage,
                                KeyStoreApi keyStore, SocketProvider pushRegistry) {
        // All four dependencies pass a null check before any field is assigned.
        ParamChecks.checkNotNull(client, "L4a2M5ocZnILYWXpMjISZhzKYM25i7S4fpfYXlX3TNU");
        ParamChecks.checkNotNull(storage, "djjD1aoxAR0COKq7a8ObukXggKwS8OTVGJCu4wBx30w");
        ParamChecks.checkNotNull(keyStore, "6fgNE3Xcj-uZ_NWW8jsHAb-olzo1KdCjAF0euMlzHTk");
        ParamChecks.checkNotNull(pushRegistry, "2Iond0J9kmq-xy_jsujKMMqJ0pfJu-E5O_eV3rQ_GOo");
        this.client = client;
        this.storage = storage;
        this.keyStore = keyStore;
        this.pushRegistry = pushRegistry;
    }

    /**
     * Holds at most one pending session. startSession replaces it, while clearPendingSession and a
     * successful completeSession set it back to null.
     */
    public StorageCallback currentSession;

    @Override
    public StorageCallback startSession(String string) {
        ParamChecks.checkNotNull(string, "WQLAQA4v2nbffwD6J1spQCy2LtzLvXzHD1PIVsqg5bw");
        StorageCallback session = new StorageCallback(string);
        currentSession = session;
        return session;
    }

    @Override
    public void clearPendingSession() {
        currentSession = null;
    }

    @Override
    public StorageCallback getPendingSession() {
        return currentSession;
    }

    @Override
    public boolean hasEntry(String string) {
        ParamChecks.checkNotNull(string, "WQLAQA4v2nbffwD6J1spQCy2LtzLvXzHD1PIVsqg5bw");
        return storage.contains(string);
    }

    @Override
    public SecureEntry completeSession(String string) {
        ParamChecks.checkNotNull(string, "K1Afknxke5V72BeksUwu4eBZ-EQQExVzjMntXNX4AIA");
        Object result;
        try {
            StorageCallback session = currentSession;
            // Without a prior startSession there is nothing to complete, so this becomes a failure
            // with the NO_SESSION message.
            if (session == null) {
                throw new IllegalStateException(PrefKeys.NO_SESSION.message());
            }
            session.attach(string);
            storage.setCallback(session);
            storage.flush();
            result = new OwnerStorage(session, storage);
            // The pending session is dropped only after the flush succeeds, so on failure it stays
            // pending and its id reaches the error report below.
            currentSession = null;
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        if (!(result instanceof Result.Failure)) {
            Logger.info("$AMS0$");
        }
        Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        if (error != null) {
            Logger.error("$AMS1$", error);
            ErrorReporter reporter = ErrorReporter.INSTANCE;
            Serializable prefix = PrefKeys.SESSION_FAILED.message();
            StorageCallback pending = currentSession;
            // When no session was pending, the id is null, and the report text becomes the prefix
            // followed by " null".
            String sessionId = pending != null ? pending.getId() : null;
            reporter.report(prefix + " " + sessionId, error);
        }
        // Rethrows the caught exception after it has been logged and reported; on success the
        // OwnerStorage result is returned as the entry.
        ResultKt.throwOnFailure(result);
        return (SecureEntry) result;
    }

    @Override
    public List<SecureEntry> getEntries() {
        return storage.getEntries();
    }

    @Override
    public SecureEntry getPrimaryEntry() {
        return storage.getCurrent();
    }

    @Override
    public SecureEntry findById(String string) {
        ParamChecks.checkNotNull(string, "WQLAQA4v2nbffwD6J1spQCy2LtzLvXzHD1PIVsqg5bw");
        // Linear scan that returns the first entry whose identifier equals the argument, or null
        // when none does.
        Iterator<SecureEntry> iterator = storage.getEntries().iterator();
        while (iterator.hasNext()) {
            SecureEntry entry = iterator.next();
            if (ParamChecks.areEqual(entry.getIdentifier(), string)) {
                return entry;
            }
        }
        return null;
    }

    @Override
    public SecureEntry findByTokenName(String string) {
        ParamChecks.checkNotNull(string, "RIY7A-mQm3EA4FsCUmkJo0b9dFUYP2YZ4P5hmMiZgeA");
        Iterator<SecureEntry> iterator = storage.getEntries().iterator();
        while (iterator.hasNext()) {
            SecureEntry entry = iterator.next();
            DeviceOwner owner = entry;
            // Each entry's identifier is turned into a key alias through prefixAlias, and that
            // alias's encoded public key is compared with the argument; the first match wins.
            String uid = keyStore.prefixAlias(owner.getIdentifier());
            if (ParamChecks.areEqual(keyStore.getEncodedPublicKey(uid), string)) {
                return entry;
            }
        }
        return null;
    }

    @Override
    public void removeEntry(String string) {
        ParamChecks.checkNotNull(string, "WQLAQA4v2nbffwD6J1spQCy2LtzLvXzHD1PIVsqg5bw");
        Object result;
        try {
            Logger.info("$AMS5$ ".concat(string));
            List<SecureEntry> entryList = storage.getEntries();
            // Removing the only remaining entry (or having none) wipes everything instead.
            if (!entryList.isEmpty()
                    && (entryList.size() != 1
                    || !ParamChecks.areEqual(entryList.get(0).getIdentifier(), string))) {
                // Entries [A, B] with id A take this branch, and so do entries [B] with id A,
                // since the single entry differs; entries [A] with id A, or no entries, go to
                // resetAll.
                storage.load(string);
                keyStore.deleteKeyForAlias(string);
            } else {
                resetAll();
            }

            Logger.info("$AMS6$ ".concat(string));
            result = Unit.INSTANCE;
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        // Failures are logged only, so callers get no signal that removal failed.
        Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        if (error != null) {
            Logger.error("$AMS7$ ".concat(string), error);
        }
    }

    @Override
    public boolean hasKey() {
        // Reports true exactly when the key store yields a private key.
        return keyStore.getPrivateKey() != null;
    }

    @Override
    public void resetAll() {
        Object result;
        try {
            Logger.info("$AMS2$");
            // Steps run in order inside one try: keys, then the five owner fields, then registry,
            // client and push release. A throw at any step skips all later ones and is only
            // logged.
            keyStore.resetKeys();

            storage.remove(StorageKeys.OwnerField.DEVICE_INFO.key());
            storage.remove(StorageKeys.OwnerField.AGREED_ENCRYPTION_PREFERENCE.key());
            storage.remove(StorageKeys.OwnerField.PUSH_TOKEN.key());
            storage.remove(StorageKeys.OwnerField.ACTIVATION.key());
            storage.remove(StorageKeys.OwnerField.MTLS_KEYSTORE.key());
            // One sync after all five removals.
            storage.sync();

            ObjectRegistry.getInstance().releaseAll();
            client.refresh();
            pushRegistry.release();

            Logger.info("$AMS3$");
            result = Unit.INSTANCE;
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        if (error != null) {
            Logger.error("$AMS4$", error);
        }
    }

    /** The store's hasEntry writes the given id as the default owner of the activation record. */
    @Override
    public boolean setDefaultOwner(String id) {
        // storage.hasEntry is called only when findById finds the id among the entries; otherwise
        // this returns false without touching storage.
        return findById(id) != null && storage.hasEntry(id);
    }
}
