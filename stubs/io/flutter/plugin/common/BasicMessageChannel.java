// Stand-in for the Flutter embedding's BasicMessageChannel (the Flutter engine's Android library;
// no registry the build reaches serves it): only the members the project calls.
package io.flutter.plugin.common;

public final class BasicMessageChannel<T> {

    public final BinaryMessenger messenger;
    public final String name;
    public final MessageCodec<T> codec;
    /** The handler of messages from the Dart side; null when none is set. */
    public MessageHandler<T> handler;

    public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec<T> codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void setMessageHandler(MessageHandler<T> handler) {
        this.handler = handler;
    }

    /** Handles a message sent from the Dart side and answers through reply. */
    public interface MessageHandler<T> {
        void onMessage(T message, Reply<T> reply);
    }

    /** Carries one answer back to the sender of a message. */
    public interface Reply<T> {
        void reply(T reply);
    }
}
