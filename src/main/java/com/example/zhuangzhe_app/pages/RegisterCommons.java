/*
 * Answers the "SystemUtils" channel call with a null success after logging, and answers every
 * other method name with notImplemented.
 */
package com.example.zhuangzhe_app.pages;

import android.util.Log;

import androidx.annotation.NonNull;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class RegisterCommons implements MethodChannel.MethodCallHandler {

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        switch (call.method){
            case "SystemUtils":
                Log.e("Sqflite", "隐藏状态栏");
                result.success(null);
                break;
            default :
                Log.e("Sqflite", "调用了");
                // On the Dart side, notImplemented surfaces as a MissingPluginException.
                result.notImplemented();
                break;
        }
    }
}
