package unnamed;

/**
 * What the Seal MFA SDK's init provider starts after it seeds the security providers. The class is
 * lost and its only caller tells nothing of its work (it takes no context and gives nothing back),
 * so initialize starts nothing.
 */
public final class StartupInitializer {
    public static final StartupInitializer INSTANCE = new StartupInitializer();

    private StartupInitializer() {
    }

    public void initialize() {
    }
}
