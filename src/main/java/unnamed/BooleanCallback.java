package unnamed;

/** A callback taking one value (a Kotlin function of one argument). */
public interface BooleanCallback extends kotlin.jvm.functions.Function1<Object, Object> {
}
