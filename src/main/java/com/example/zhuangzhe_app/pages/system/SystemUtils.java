/*
 * Lets Flutter hide or show the system bars of one window over the channel
 * "com.cysania.SystemUtils". The constructor binds the channel to this handler. Each call is
 * dispatched by method name to act on the stored window and replies with null, and unknown names
 * get notImplemented.
 */
package com.example.zhuangzhe_app.pages.system;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class SystemUtils implements MethodChannel.MethodCallHandler {

    private String CHANNEL = "com.cysania.SystemUtils";

    private MethodChannel methodChannel;

    private Window window;

    /**
     * The window passed here is the one both bar methods act on for every later call.
     */
    public SystemUtils(BinaryMessenger messenger, Window window) {
        methodChannel = new MethodChannel(messenger, CHANNEL);
        methodChannel.setMethodCallHandler(this);
        this.window = window;
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {

        switch (call.method) {
            case "showStatusBar": {
                showStatusBar(window);
                result.success(null);
                break;
            }
            case "hideStatusBar": {
                hideStatusBar(window);
                result.success(null);
                break;
            }
            default: {
                Log.e("Sqflite", "调用了");
                result.notImplemented();
                break;
            }
        }
    }

    /**
     * Hides the status and navigation bars in sticky immersive mode, so a swipe shows them only
     * briefly. On Android 9 and later the layout also extends into the short-edge display cutout.
     * The attributes must be written back with setAttributes for the cutout mode to take effect.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    void hideStatusBar(Window window) {
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LOW_PROFILE);
        WindowManager.LayoutParams lp = window.getAttributes();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        window.setAttributes(lp);
    }

    /**
     * Drops the fullscreen flag and every navigation-hiding flag but keeps LAYOUT_STABLE and
     * LAYOUT_FULLSCREEN, so content still lays out behind the now visible status bar.
     */
    void showStatusBar(Window window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }
}
