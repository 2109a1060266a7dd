package unnamed;

import android.content.Context;

import io.codevo.odea.octopus.internal.PreferenceStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

/** Files of the Octopus SDK in the app's private files folder. */
public final class FileStore {
    public final Context context;
    public final PreferenceStore settings;

    public FileStore(Context context, PreferenceStore settings) {
        this.context = context;
        this.settings = settings;
    }

    private File file(String name) {
        return new File(context.getFilesDir(), name);
    }

    /** The file's bytes; a missing file throws IOException. */
    public byte[] read(String name) throws IOException {
        return Files.readAllBytes(file(name).toPath());
    }

    /** Replaces the file's content with the bytes. */
    public void write(String name, byte[] data) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file(name))) {
            out.write(data);
        }
    }
}
