// Stand-in for the Flutter embedding's BinaryMessenger (the Flutter engine's Android library;
// no registry the build reaches serves it): the messenger channels are opened on; it carries no
// messages.
package io.flutter.plugin.common;

public interface BinaryMessenger {
}
