// Stand-in for the Flutter embedding's BasicMessageChannel (the Flutter engine's Android library;
// no registry the build reaches serves it): only the members the project calls.
package io.flutter.plugin.common;

public final class BasicMessageChannel<T> {

    /** Handles a message sent from the Dart side and answers through reply. */
    public interface MessageHandler<T> {
        void onMessage(T message, Reply<T> reply);
    }

    /** Carries one answer back to the sender of a message. */
    public interface Reply<T> {
        void reply(T reply);
    }
}
