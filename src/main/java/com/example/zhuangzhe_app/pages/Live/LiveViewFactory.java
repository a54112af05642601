/*
 * Creates LiveViewPlayer platform views for Flutter. Each view gets the creation argument as a
 * string, together with the plugin and activity bindings stored at construction.
 */
package com.example.zhuangzhe_app.pages.Live;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.Log;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

public class LiveViewFactory extends PlatformViewFactory {

    private static final String TAG = "LiveViewFactory";
    private final FlutterPlugin.FlutterPluginBinding fpBinding;
    private final ActivityPluginBinding apBinding;

    public LiveViewFactory(FlutterPlugin.FlutterPluginBinding flutterPluginBinding, ActivityPluginBinding activityPluginBinding) {
        // StandardMessageCodec decodes the creation parameters sent from Dart into the Object
        // passed to create.
        super(StandardMessageCodec.INSTANCE);
        Log.e(TAG,"LiveViewFactory");

        this.fpBinding = flutterPluginBinding;
        this.apBinding = activityPluginBinding;
    }

    @NonNull
    @Override
    public PlatformView create(@NonNull Context context, int i, @Nullable Object o) {
        // The context and view id i are not passed on; the player receives o.toString() and the
        // two stored bindings.
        return new LiveViewPlayer(o.toString(),this.fpBinding,this.apBinding);
    }
}
