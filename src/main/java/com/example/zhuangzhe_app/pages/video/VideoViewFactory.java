/*
 * Builds one VideoViewPlayer per Flutter platform view. Each player gets the plugin and activity
 * bindings that were captured when the plugin registered this factory.
 */
package com.example.zhuangzhe_app.pages.video;

import android.content.Context;

import io.flutter.Log;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

public class VideoViewFactory extends PlatformViewFactory {

    final static private String TAG = "VideoViewFactory";

    private final ActivityPluginBinding apBinding;
    private final FlutterPlugin.FlutterPluginBinding fpBinding;

    public VideoViewFactory(FlutterPlugin.FlutterPluginBinding fpBinding, ActivityPluginBinding apBinding) {
        super(StandardMessageCodec.INSTANCE);
        Log.e(TAG, "VideoViewFactory");
        this.fpBinding = fpBinding;
        this.apBinding = apBinding;
    }

    @Override
    public PlatformView create(Context context, int id, Object o) {
        // Creation arguments arrive decoded by StandardMessageCodec, and their string form becomes
        // the player's channel suffix; for example, argument 7 gives the channel
        // "my_video_player_7".
        return new VideoViewPlayer(o.toString(), fpBinding, apBinding);
    }
}
