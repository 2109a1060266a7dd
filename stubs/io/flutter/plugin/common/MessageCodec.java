// Stand-in for the Flutter embedding's MessageCodec (the Flutter engine's Android library; no
// registry the build reaches serves it): the codec a channel is opened with.
package io.flutter.plugin.common;

public interface MessageCodec<T> {
}
