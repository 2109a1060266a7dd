package unnamed;

/** Kotlin's parameter and lateinit checks, under the name the channel manager calls. */
public final class RuntimeChecks {
    private RuntimeChecks() {
    }

    public static void checkNotNullParameter(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }

    public static void throwNotInitialized(String name) {
        throw new kotlin.UninitializedPropertyAccessException("lateinit property " + name + " has not been initialized");
    }
}
