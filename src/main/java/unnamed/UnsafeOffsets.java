package unnamed;

import java.lang.reflect.Field;

/**
 * The memory layout the Octopus SDK's native class scan walks: the offsets, read through
 * sun.misc.Unsafe, of an object's class pointer and of a class's access flags (ART's fields
 * Object.shadow$_klass_ and Class.accessFlags), and the base and stride of an object array.
 * A runtime without those fields (the JVM) gives -1 for them.
 */
public final class UnsafeOffsets {
    public static final long classOffset;
    public static final long classFlagsOffset;
    public static final long stride;
    public static final long base;

    static {
        Object unsafe = null;
        try {
            Class<?> type = Class.forName("sun.misc.Unsafe");
            Field field = type.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            unsafe = field.get(null);
        } catch (Throwable ignored) {
        }
        classOffset = fieldOffset(unsafe, Object.class, "shadow$_klass_");
        classFlagsOffset = fieldOffset(unsafe, Class.class, "accessFlags");
        stride = call(unsafe, "arrayIndexScale");
        base = call(unsafe, "arrayBaseOffset");
    }

    private UnsafeOffsets() {
    }

    private static long fieldOffset(Object unsafe, Class<?> owner, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            return (Long) unsafe.getClass().getMethod("objectFieldOffset", Field.class).invoke(unsafe, field);
        } catch (Throwable e) {
            return -1;
        }
    }

    private static long call(Object unsafe, String method) {
        try {
            return ((Number) unsafe.getClass().getMethod(method, Class.class).invoke(unsafe, Object[].class)).longValue();
        } catch (Throwable e) {
            return -1;
        }
    }
}
