package unnamed;

/** Gives the path of a directory. */
public interface DirPathSource {
    String cacheDirPath();
}
