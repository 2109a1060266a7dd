package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's null and equality checks, handed on to the Kotlin runtime. */
public final class ParamChecks {
    private ParamChecks() {
    }

    public static void checkNotNull(Object value, String name) {
        Intrinsics.checkNotNull(value, name);
    }

    public static void checkParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
