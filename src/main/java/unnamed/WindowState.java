package unnamed;

/** State kept per view in WindowRegistry. */
public final class WindowState {
}
