// Stand-in for the Flutter embedding's StandardMessageCodec (the Flutter engine's Android library;
// no registry the build reaches serves it): the default codec; it encodes nothing here.
package io.flutter.plugin.common;

public class StandardMessageCodec implements MessageCodec<Object> {
}
