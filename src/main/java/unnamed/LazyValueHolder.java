/*
 * Holds a volatile initialized flag and a volatile cached protobuf message.
 */
package unnamed;

public class LazyValueHolder {
    public volatile boolean initialized;
    public volatile kotlin.reflect.jvm.internal.impl.protobuf.MessageLite cachedValue;
}
