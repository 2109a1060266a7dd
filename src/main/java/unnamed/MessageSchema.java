/*
 * Per-message-type operations for creating, merging, checking, comparing, hashing, sizing and
 * writing messages of type T.
 */
package unnamed;

import java.io.IOException;

public interface MessageSchema<T> {
    void makeImmutable(T message);

    void mergeFrom(T message, T other);

    void mergeFrom(T message, ProtoReader reader, com.google.android.gms.internal.vision.e_2 extensionRegistry) throws IOException;

    boolean isInitialized(T message);

    boolean equals(T message, T other);

    int getSerializedSize(T message);

    void writeTo(Object message, ProtoWriter writer) throws IOException;

    int hashCode(T message);

    T newInstance();
}
