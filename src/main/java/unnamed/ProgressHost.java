package unnamed;

/** Whatever a chip read reports its progress to. */
public interface ProgressHost {
}
