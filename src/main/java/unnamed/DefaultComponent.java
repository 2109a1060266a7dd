package unnamed;

/** The component that RootDetector's factory creates. */
public final class DefaultComponent {
}
