package unnamed;

import java.io.File;

/** File look-ups of the Octopus checks. */
public final class FileLookup {
    private FileLookup() {
    }

    /** True when a file of that name exists in one of the directories. */
    public static boolean existsInAny(String name, String[] directories) {
        for (String directory : directories) {
            if (new File(directory, name).exists()) {
                return true;
            }
        }
        return false;
    }
}
