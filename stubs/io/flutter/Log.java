// Stand-in for the Flutter embedding, the host (README).
package io.flutter;

/** Flutter's log front: hands on to android.util.Log. */
public final class Log {
    private Log() {
    }

    public static void e(String tag, String message) {
        android.util.Log.e(tag, message);
    }
}
