package unnamed;

public final class KeyHolder {
    /**
     * Shared string config key. The stored name is passed to ConfigKey as is, with 0.
     */
    public static final ConfigKey<String> ENTRY = new ConfigKey<String>("AHiaBIG4O6OXc3bAoR0XUt4DoCBbpYPTWetWYcvtdWJh0MFJXjNOyg==", 0);
}
