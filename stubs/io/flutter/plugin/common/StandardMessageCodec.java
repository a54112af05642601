// Stand-in for the Flutter embedding, the host (README).
package io.flutter.plugin.common;

/** Here values pass as Java objects, so the codec only names how creation params come. */
public final class StandardMessageCodec {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();

    private StandardMessageCodec() {
    }
}
