/*
 * Keeps an SDK configuration backed by a file and a hash stored in preferences. The constructor
 * queues a background load and counts the latch down whether or not it succeeds, and saveConfig
 * waits on that latch so a save never races the load. A save whose JSON hashes to the stored value
 * is skipped.
 */
package unnamed;

import io.codevo.odea.octopus.internal.PreferenceStore;
import io.codevo.odea.octopus.internal.ThreadPools;

import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

public final class OisConfigStore {

    public final PreferenceStore settings;
    public final FileStore fileStore;
    public SdkCore.SdkConfig config;
    public final CountDownLatch loadedLatch;

    public OisConfigStore(final PreferenceStore preferenceStore, final FileStore fileStore) {
        this.loadedLatch = new CountDownLatch(1);
        this.settings = preferenceStore;
        this.fileStore = fileStore;
        ThreadPools.scheduledExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any read or parse failure leaves config null rather than half-built.
                    byte[] data = fileStore.read("ois.lpr");
                    config = new SdkCore.SdkConfig();
                    config.onResult(new JSONObject(new String(data)));

                } catch (Exception e) {
                    config = null;
                } finally {
                    loadedLatch.countDown();
                }
            }
        });
    }

    public final synchronized void saveConfig(SdkCore.SdkConfig config) {
        if (config == null) {
            return;
        }
        try {
            loadedLatch.await();
        } catch (InterruptedException e) {
            // Restores the interrupt flag and goes on with the save instead of aborting it.
            Thread.currentThread().interrupt();
        }
        PreferenceStore preferences = settings;
        // Defaults to -1 when no hash has been stored yet.
        Integer storedHash = preferences.prefs.getInt((String) PrefKeys.oisHashKey.deserialize(), -1);
        String json = config.toJson().toString();
        int hash = Strings.hash(json);
        if (hash == storedHash.intValue()) {
            return;
        }
        Logger2.log("#OIS01#", null);
        this.config = config;
        byte[] data = json.getBytes();
        try {
            fileStore.write("ois.lpr", data);
            // The hash is stored only after the file write returns, so a failed write keeps the
            // old hash and a later identical save is tried again.
            settings.prefs.edit().putInt((String) PrefKeys.oisHashKey.deserialize(), hash).apply();
        } catch (Exception e) {
            Logger2.logError("#OIS02#", e);
        }
    }
}
