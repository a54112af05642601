// Stand-in for the Flutter embedding, the host (README).
package io.flutter.plugin.platform;

import android.content.Context;

import io.flutter.plugin.common.StandardMessageCodec;

/** Builds the views of one view type. */
public abstract class PlatformViewFactory {
    /** Creation params arrive as Java objects, so the codec is not used. */
    protected PlatformViewFactory(StandardMessageCodec createArgsCodec) {
    }

    public abstract PlatformView create(Context context, int viewId, Object args);
}
