/*
 * Registers the native video player as the Flutter view type "plugins.my_video_player/view". The
 * engine binding is saved on engine attach. On activity attach, a VideoViewFactory built from both
 * bindings is registered. The config-change and detach callbacks only log.
 */
package com.example.zhuangzhe_app.pages.video;

import android.util.Log;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

public class VideoViewPlugin implements FlutterPlugin, ActivityAware {
    final static private String TAG = "VideoViewPlugin";

    /**
     * Read without a check by onAttachedToActivity, so engine attachment has to happen before
     * activity attachment.
     */
    FlutterPluginBinding fpBinding;

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
        fpBinding = flutterPluginBinding;
        Log.e(TAG, "onAttachedToEngine");

    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        Log.e(TAG, "onDetachedFromEngine");

    }

    @Override
    public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
        // Each activity attachment registers a new factory carrying that attachment's activity
        // binding, which every player it creates uses to reach the activity.
        fpBinding.getPlatformViewRegistry().registerViewFactory("plugins.my_video_player/view", new VideoViewFactory(fpBinding, binding));
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        Log.e(TAG, "onDetachedFromActivityForConfigChanges");

    }

    @Override
    public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {
        Log.e(TAG, "onReattachedToActivityForConfigChanges");

    }

    @Override
    public void onDetachedFromActivity() {
        Log.e(TAG, "onDetachedFromActivity");

    }
}
