package kotlin.reflect.jvm.internal.impl.descriptors;

/** A descriptor extension point of Kotlin reflection (a lost name). */
public interface f_2 {
}
