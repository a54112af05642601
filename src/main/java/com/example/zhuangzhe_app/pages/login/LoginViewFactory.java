/*
 * Creates login platform views for Flutter. Each create call turns its creation arguments into a
 * string id and passes it, together with the two plugin bindings kept from construction, to a new
 * LoginViewPlayer.
 */
package com.example.zhuangzhe_app.pages.login;

import android.content.Context;
import android.util.Log;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

public class LoginViewFactory extends PlatformViewFactory {
    private final FlutterPlugin.FlutterPluginBinding fpBinding;
    private final ActivityPluginBinding apBinding;
    private static final String TAG = "LoginViewFactory";

    public LoginViewFactory(FlutterPlugin.FlutterPluginBinding fpBinding,ActivityPluginBinding apBinding) {
        // StandardMessageCodec decodes the creation parameters that Flutter sends with each view
        // request.
        super(StandardMessageCodec.INSTANCE);
        this.fpBinding = fpBinding;
        this.apBinding = apBinding;
    }

    @Override
    public PlatformView create(Context context, int viewId, Object args) {
        Log.e(TAG,"注册预取号2" );
        // args must be non-null here, since toString is called on it.
        return new LoginViewPlayer(args.toString(),fpBinding, apBinding);
    }


}
