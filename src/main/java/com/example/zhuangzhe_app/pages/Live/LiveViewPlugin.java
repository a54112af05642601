/*
 * Flutter plugin that makes the live video view available to Dart under the view type
 * "plugins.live_video/view". It keeps the engine binding from onAttachedToEngine, and when an
 * activity attaches it registers a LiveViewFactory built from both bindings. The remaining
 * lifecycle callbacks only log.
 */
package com.example.zhuangzhe_app.pages.Live;

import android.util.Log;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

public class LiveViewPlugin  implements FlutterPlugin, ActivityAware {
    FlutterPluginBinding fpBinding;
    private static final String TAG="LiveViewPlugin";
    @Override
    public void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
        this.fpBinding = flutterPluginBinding;
        Log.e(TAG,"onAttachedToEngine");
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        Log.e(TAG,"onDetachedFromEngine");
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        // Relies on fpBinding having been set in onAttachedToEngine first. Reattaching for a
        // configuration change does not register the factory again.
        fpBinding.getPlatformViewRegistry().registerViewFactory("plugins.live_video/view",
                new LiveViewFactory(fpBinding,binding));
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        Log.e(TAG,"onDetachedFromActivityForConfigChanges");
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        Log.e(TAG,"onReattachedToActivityForConfigChanges");
    }

    @Override
    public void onDetachedFromActivity() {
        Log.e(TAG,"onDetachedFromActivity");
    }
}
