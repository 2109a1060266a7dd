package unnamed;

/** Handles a click that was recorded. */
public interface ClickHost {
    void handleClick(boolean clicked);
}
