package unnamed;

import android.content.Context;

import io.codevo.odea.sealmfa.PrefsFile;

import java.util.EnumMap;
import java.util.Map;

/**
 * The SDK's store files, one SecureStorage each, named by the file and the app key. SealMfa sets
 * context and appKey before the first get; until then get returns null.
 */
public final class PrefsRegistry {
    public static volatile Context context;
    public static volatile String appKey;
    private static final Map<PrefsFile, SecureStorage> stores = new EnumMap<>(PrefsFile.class);

    private PrefsRegistry() {
    }

    public static synchronized SecureStorage get(PrefsFile file) {
        if (context == null || appKey == null) {
            return null;
        }
        SecureStorage store = stores.get(file);
        if (store == null) {
            store = new SecureStorage(context.getSharedPreferences(file.fileName + appKey, Context.MODE_PRIVATE));
            stores.put(file, store);
        }
        return store;
    }
}
