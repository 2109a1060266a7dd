package x;

/** The nested-field builder of a message field: holds the message set through it. */
public final class MessageSlot<T> {
    public T message;

    public void setMessage(T message) {
        this.message = message;
    }
}
