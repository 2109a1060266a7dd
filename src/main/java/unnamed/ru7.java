package unnamed;

/** Tells whether it has message info for a message class, and gives it (a lost protobuf name). */
public interface ru7 {
    boolean b(Class<?> messageType);

    ku7 a(Class<?> messageType);
}
