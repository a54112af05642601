/*
 * The platform view built by LoginViewFactory. Its constructor keeps the binding's current
 * activity and derives a channel name from the view id.
 */
package com.example.zhuangzhe_app.pages.login;

import android.app.Activity;
import android.view.View;

import io.flutter.Log;
import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

public class LoginViewPlayer extends FlutterActivity implements PlatformView {
    private MethodChannel methodChannel;

    /**
     * Static, so every instance shares it and the most recently constructed view sets its value.
     */
    private static String CHANNEL;
    final Activity activity;
    public LoginViewPlayer(String id ,FlutterPlugin.FlutterPluginBinding fpBinding,ActivityPluginBinding apBinding) {
        activity = apBinding.getActivity();
        // For example, an id of "3" gives "LoginView3".
        CHANNEL = "LoginView"+id;
        Log.e("Tag","调用预取号视图----->"+CHANNEL);
    }
    @Override
    public View getView() {
        return null;
    }

    @Override
    public void dispose() {

    }
}
