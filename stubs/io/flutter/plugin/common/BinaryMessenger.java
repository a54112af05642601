// Stand-in for the Flutter embedding, the host (README).
package io.flutter.plugin.common;

/** Carries method calls between the app's channels and the Dart side. */
public interface BinaryMessenger {
    /**
     * Flutter's messenger moves encoded bytes, but here handlers and calls pass unencoded.
     */
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** Sends a call from the app to the Dart side. */
    void send(String channel, String method, Object arguments);
}
