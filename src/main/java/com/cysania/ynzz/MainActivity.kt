/*
 * Hosts the Flutter UI, and once the engine exists, attaches native view plugins and channel
 * handlers to its messenger. An application-wide lifecycle listener is registered in onCreate and
 * removed in onDestroy, so it lives only as long as this activity.
 */
package com.cysania.ynzz

import android.app.Activity
import android.os.Bundle
import com.example.zhuangzhe_app.ListenerApplication
import com.example.zhuangzhe_app.pages.Alipay.MyAlipay
import com.example.zhuangzhe_app.pages.Live.LiveViewPlugin
import com.example.zhuangzhe_app.pages.login.LoginMethodHandler
import com.example.zhuangzhe_app.pages.login.LoginViewPlugin
import com.example.zhuangzhe_app.pages.system.SystemUtils
import com.example.zhuangzhe_app.pages.video.VideoViewPlugin
import io.flutter.embedding.android.FlutterActivity
import java.lang.ref.WeakReference

class MainActivity : FlutterActivity() {
    /**
     * Held weakly so the stored activity can still be garbage collected. It stays null until
     * setTopActivity is called.
     */
    private var topActivity: WeakReference<Activity>? = null
    private val lifecycleCallbacks = ListenerApplication(this)
    fun getTopActivity(): WeakReference<Activity>? {
        return topActivity
    }

    fun setTopActivity(topActivity: WeakReference<Activity>?) {
        this.topActivity = topActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate must run first because it sets up flutterEngine. The !! dereferences in
        // init throw if the engine is still null.
        super.onCreate(savedInstanceState)
        init()

        application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy stops the application from calling back into this
        // instance after it is destroyed.
        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
        super.onDestroy()
    }


    private fun init() {
        //设置视频内嵌插件
        flutterEngine!!.plugins.add(VideoViewPlugin())
        flutterEngine!!.plugins.add(LoginViewPlugin())
        flutterEngine!!.plugins.add(LiveViewPlugin())

        //系统工具
        SystemUtils(flutterEngine!!.dartExecutor.binaryMessenger, window)

        //登录
        LoginMethodHandler(flutterEngine!!.dartExecutor.binaryMessenger, this, flutterEngine)

        //支付宝
        MyAlipay(flutterEngine!!.dartExecutor.binaryMessenger, this)
    }

}
