package unnamed;

import android.content.Context;

import io.codevo.odea.octopus.internal.PreferenceStore;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * The SDK's file store of package digests: the backend's list of packages to look for, kept under
 * StorageKeys.digestKey as [[packageName, millis], ...], and the digests computed per package.
 */
public final class DigestStorage {
    public final FileStore files;

    public DigestStorage(Context context, PreferenceStore settings) {
        this.files = new FileStore(context, settings);
    }

    public byte[] read(String name) throws IOException {
        return files.read(name);
    }

    public void write(String name, byte[] data) throws IOException {
        files.write(name, data);
    }

    /** The packages of the stored list; none when nothing was stored or it cannot be read. */
    public List<String> getPackageNames() {
        List<String> names = new ArrayList<>();
        try {
            JSONArray pairs = new JSONArray(new String(read((String) StorageKeys.digestKey.get()), StandardCharsets.UTF_8));
            for (int i = 0; i < pairs.length(); i++) {
                names.add(pairs.getJSONArray(i).getString(0));
            }
        } catch (Exception ignored) {
        }
        return names;
    }
}
