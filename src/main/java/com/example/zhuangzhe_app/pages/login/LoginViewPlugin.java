/*
 * Exposes a native login view to Flutter. The engine binding is kept when the plugin attaches to
 * the engine. When an activity attaches, a LoginViewFactory built from both bindings is registered
 * under the view type "plugins.LoginViewPlayer/view". The remaining lifecycle callbacks only log.
 */
package com.example.zhuangzhe_app.pages.login;

import android.util.Log;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

public class LoginViewPlugin implements FlutterPlugin, ActivityAware {
    final static private String TAG = "LoginViewPlugin";

    /**
     * Set in onAttachedToEngine and read without a check in onAttachedToActivity, so engine
     * attachment must come first or the registry lookup has no binding.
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
        Log.e(TAG, "注册预取号");
        // Each activity attachment builds a new factory holding that attachment's activity
        // binding.
        fpBinding.getPlatformViewRegistry().registerViewFactory("plugins.LoginViewPlayer/view", new LoginViewFactory(fpBinding, binding));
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
