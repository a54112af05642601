/*
 * Bridges Flutter to the JVerificationInterface one-tap login. The constructor registers this
 * object as the channel's handler and starts a prefetch at once. A "loginAuth" call opens the
 * customized auth page if the prefetch has already returned. If it has not, the call sets
 * isPreAuth, and the prefetch callback opens the page when it arrives. The auth page's event
 * listener keeps isChecked in step with the agreement checkbox, and the "切换账号" text and the icon
 * button check that flag before acting. Prefetch and login outcomes go back to Flutter as
 * preLoginCall and preCodeCall invocations.
 */
package com.example.zhuangzhe_app.pages.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyLoginBtClickCallback;
import cn.jiguang.verifysdk.api.JVerifyLoginBtClickListener;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.PrivacyBean;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.cysania.ynzz.MainActivity;
import com.cysania.ynzz.R;
import com.example.zhuangzhe_app.pages.DiaLog.LoadingDialog;
import com.example.zhuangzhe_app.pages.commons.DisplayUtil;
import com.example.zhuangzhe_app.pages.commons.ViewUtils;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles calls on the "com.cysania.LoginView" channel and drives the one-tap login flow: prefetch,
 * then the auth page, with results sent back to Flutter on the same channel.
 */
public class LoginMethodHandler implements MethodChannel.MethodCallHandler {
    /**
     * Its getTopActivity() supplies the context for toasts and dialogs, so they appear over the
     * auth page rather than under it.
     */
    private MainActivity activity;
    private FlutterEngine flutterEngine;
    private MethodChannel methodChannel;
    /**
     * Must match the channel name the Flutter side opens; both incoming calls and outgoing results
     * use this one channel.
     */
    private String CHANNEL = "com.cysania.LoginView";
    /**
     * Method names this class invokes on Flutter: the prefetch result map {code, desc} and the
     * login result map {code, token}.
     */
    private String preLoginCall = "preLoginCall";
    private String preCodeCall = "preCodeCall";
    private Toast toast;
    /**
     * Written only by the auth page event listener; read by the "切换账号" and icon click handlers,
     * which refuse to proceed while it is false.
     */
    private boolean isChecked = false; // 是否勾选了用户协议
    private String yszcUrl="https://cdn.app.example/temp/images/20230705/d30ffa62343642c680d5c98a3ffd0c1d.htm";
    private String yhxyUrl="https://cdn.app.example/temp/images/20230625/796c99e3f9a1409b8a3515fc352bdfef.htm";

    /**
     * Replaced on every auth page event with a dialog bound to the top activity, so the one shown
     * after a login result sits over the auth page.
     */
    private LoadingDialog loadingDialog;

    /**
     * Set to true once any prefetch result arrives, whatever its code; after that, loginAuth
     * builds the page directly instead of prefetching.
     */
    private boolean isPreLogin = false;
    /**
     * True while a prefetch is outstanding, so loginAuth does not start a second one.
     */
    private boolean isAwaitPreLogin = false;
    /**
     * Records that loginAuth was requested before the prefetch returned; the prefetch callback
     * checks it and opens the page then.
     */
    private boolean isPreAuth = false;

    /**
     * Filled from a walk of the top activity's view tree; addDialogIfUnCheck and
     * removeDialogIfChecked index into it by position.
     */
    private List<View> views;

    public LoginMethodHandler(BinaryMessenger messenger,MainActivity activity,FlutterEngine flutterEngine){
        this.activity =activity;
        this.flutterEngine = flutterEngine;
        Log.e("Sqflite","初始化了---------------");
        // The channel must exist before loginInit runs, because the prefetch callback invokes
        // methodChannel.
        methodChannel = new MethodChannel(messenger,CHANNEL);
        methodChannel.setMethodCallHandler(this);
        loadingDialog = new LoadingDialog(this.activity);
        loginInit();

    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // Only the dismiss case answers result; loginAuth reports its outcome later through
        // preCodeCall, and loginErr only shows a toast.
        switch (call.method){
            case "loginAuth":
                Log.e("Sqflite","方法调用了-----");
                loginAuth(); // 拉动授权一键登录页面
                break;
            case "dismissLoginAuthActivity":/// 关闭授权登录页面
                JVerificationInterface.dismissLoginAuthActivity();
                result.success(true);
                break;
            case "loginErr": // 登录失败
                // The "msg" argument becomes the toast text in errDialog, which also closes the
                // loading dialog.
                String val = call.argument("msg");
                errDialog(val);
                break;
            default:
                Log.e("Sqflite","调用了");
                break;
        }
    }
    /**
     * Initializes the SDK, then requests a prefetch with a 5000 ms timeout. The result's code and
     * desc are forwarded to Flutter unchanged.
     */
    public  void  loginInit(){
        /// 预取号接口
        Log.e("Sqflite","调用预取号接口 -------");
        isAwaitPreLogin = true;
        JVerificationInterface.init(activity);
        JVerificationInterface.preLogin(activity, 5000, new PreLoginListener() {
            @Override
            public void onResult(int code, String desc) {
                isAwaitPreLogin = false;
                Map<String,Object> obj =new HashMap<>();
                obj.put("code",code);
                obj.put("desc",desc);
                Log.e("Sqflite","预取号成功2code -------"+code);
                Log.e("Sqflite","预取号成功2desc -------"+desc);
                Log.e("Sqflite","预取号成功2 -------");
                // This is set even when code reports a failure, so a later loginAuth proceeds
                // straight to the auth page.
                isPreLogin= true;
                Log.e("Sqflite","拉起一键登录授权页??? -------"+isPreAuth);
                if(isPreAuth){ // 如果判定是进行拉起授权页就执行下面的拉起授权页操作
                    Log.e("Sqflite","拉起一键登录授权页??? -------");
                    // Opens the page for a loginAuth call that arrived while this prefetch was
                    // still pending.
                    loginAuth();
                }
                // Channel invocations must run on the platform (main) thread, so the send is
                // posted to the main looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        methodChannel.invokeMethod(preLoginCall,obj);// 回调给Flutter层
                    }
                });
            }

            @Override
            protected Object clone() throws CloneNotSupportedException {
                isAwaitPreLogin = false;
                Log.e("Sqflite","预取号失败 -------");
                return super.clone();

            }
        });
    }
    /**
     * If no prefetch result has arrived, it only records the request and starts a prefetch when
     * none is running. Otherwise it builds three custom text views, the icon row and the UI
     * config, installs them, and opens the auth page. Results come back through the
     * VerifyListener.
     */
    void loginAuth()
    {
        Log.e("Sqflite","拉起一键登录授权页1 -------");
        if(!isPreLogin){
            Log.e("Sqflite","拉起一键登录授权页2 -------");
            isPreAuth = true;
            Log.e("Sqflite","是否正在预取号 -------"+isAwaitPreLogin);
            if(!isAwaitPreLogin){
                loginInit();
            }

        }else{
            Log.e("Sqflite","拉起一键登录授权页3 -------");
            // 创建授权页上的自定义文本视图并设置其布局参数
            TextView wxLoad = new TextView(activity);
            wxLoad.setText("登录/注册");
            wxLoad.setTextSize(18);
            wxLoad.setTextColor(Color.WHITE);
            LinearLayout.LayoutParams wlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            wlp.setMargins(DisplayUtil.dpTopx(activity, 35), DisplayUtil.dpTopx(activity, 27), 0, 0);
            wxLoad.setLayoutParams(wlp);
            TextView numberLoad = new TextView(activity);
            numberLoad.setText("本机号码登录");
            numberLoad.setTextSize(18);
            numberLoad.setTextColor(Color.WHITE);
            LinearLayout.LayoutParams nlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            nlp.setMargins(0, DisplayUtil.dpTopx(activity, 248), 0, 0);
            numberLoad.setLayoutParams(nlp);
            numberLoad.setGravity(Gravity.CENTER_HORIZONTAL); // 设置居中
            TextView otherLoad = new TextView(activity);
            otherLoad.setText("切换账号");
            otherLoad.setTextSize(18);
            otherLoad.setTextColor(Color.WHITE);
            LinearLayout.LayoutParams olp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            olp.setMargins(0, DisplayUtil.dpTopx(activity, 438), 0, 0);
            otherLoad.setLayoutParams(olp);
            otherLoad.setGravity(Gravity.CENTER_HORIZONTAL); // 设置居中
            RelativeLayout wxIcon = createWxIcon();
            // Each entry is a display name, its document URL and a separator. The two entries fill
            // the agreement line after "我已阅读并同意".
            List<PrivacyBean> privacyConfig = new ArrayList<>();
            privacyConfig.add(new PrivacyBean("《用户协议》", yhxyUrl,"和"));
            privacyConfig.add(new PrivacyBean("《隐私政策》", yszcUrl,"、"));
            JVerifyUIConfig uiConfig = new JVerifyUIConfig.Builder()
                    .setStatusBarHidden(true)
                    .setAuthBGImgPath("login_background")
                    .setNavHidden(true)
                    .setLogoHidden(true)
                    .setSloganHidden(true)
                    .setNumberColor(Color.WHITE)
                    .setNumberSize(33)
                    .setNumberTextBold(true)
                    .setNumFieldOffsetY(282)
                    .setLogBtnText("一键登录/注册")
                    .setLogBtnImgPath("login_btn_back")
                    .setLogBtnTextColor(Color.WHITE)
                    .setLogBtnTextSize(18)
                    .setLogBtnTextBold(true)
                    .setLoginActionListener(new JVerifyLoginBtClickListener() {
                        @Override
                        public void onClicked(Context context, Activity activity, List<PrivacyBean> list, JVerifyLoginBtClickCallback jVerifyLoginBtClickCallback) {
                            // Calling super keeps the SDK's default handling of the login button;
                            // this override only adds a log line.
                            super.onClicked(context, activity, list, jVerifyLoginBtClickCallback);
                            Log.e("Sqflite","点击一件登录--------");
                        }
                    })
                    .setLogBtnWidth(304)
                    .setLogBtnHeight(52)
                    .setLogBtnOffsetY(361)
                    .setPrivacyTextCenterGravity(true)
                    .setPrivacyNameAndUrlBeanList(privacyConfig)
                    .setAppPrivacyColor(0xff666666, 0xfffd795b)
                    .setPrivacyText("我已阅读并同意","")
                    .setPrivacyTextSize(16)
                    .setPrivacyOffsetY(56)
                    .setPrivacyMarginL(21)
                    .setPrivacyMarginR(21)
                    .setCheckedImgPath("login_select")
                    .setUncheckedImgPath("login_no_select")
                    .setPrivacyCheckboxSize(16)
                    .setPrivacyCheckboxInCenter(true)
                    .enablePrivacyCheckDialog(true)
                    .setPrivacyCheckDialogLogBtnImgPath("login_btn_back")
                    .setPrivacyCheckDialogWidth(334)
                    .setPrivacyCheckDialogHeight(200)
                    .setPrivacyCheckDialogTitleTextSize(22)
                    .setPrivacyCheckDialogTitleTextColor(0xff333333)
                    .setPrivacyCheckDialogContentTextSize(18)
                    .setPrivacyCheckDialogContentTextGravity(Gravity.CENTER)
                    .addCustomView(wxLoad, false, new JVerifyUIClickCallback() {
                        @Override
                        public void onClicked(Context context, View view) {
                            Log.e("Sqflite","登录注册点击");
                        }
                    })
                    .addCustomView(numberLoad, false, new JVerifyUIClickCallback() {
                        @Override
                        public void onClicked(Context context, View view) {
                            Log.e("Sqflite","本机号码登录点击");
                        }
                    })
                    .addCustomView(otherLoad, false, new JVerifyUIClickCallback() {
                        @Override
                        public void onClicked(Context context, View view) {
                            // The same agreement check as the icon button, so the page can be left
                            // only after the checkbox is ticked.
                            if(!isChecked){
                                Toast.makeText(activity.getTopActivity().get(),"请阅读并同意用户协议和隐私政策",Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Pushes the Flutter route first, then finishes the top activity (the
                            // auth page) so that the route becomes visible.
                            flutterEngine.getNavigationChannel().pushRoute("/NativeLoinRegisterPage");
                            activity.getTopActivity().get().finish();
                            Log.e("Sqflite","切换账号点击"+(activity.getTopActivity().get() == activity));
                            Log.e("Sqflite","切换账号点击");
                        }
                    })
                    // No callback: the icon's own click listener keeps the agreement gate.
                    .addCustomView(wxIcon, false, null)
                    .build();
            LoginSettings settings = new LoginSettings();
            // With auto-finish off, the auth page stays open after a login result until Flutter
            // sends "dismissLoginAuthActivity".
            settings.setAutoFinish(false);//设置登录完成后是否自动关闭授权页
            // Every event rebinds toast and loadingDialog to the current top activity. The cmd
            // value drives isChecked: cmd 2 and cmd 7 set it to false, and cmd 6 sets it to true.
            // Any other cmd leaves it as it was.
            settings.setAuthPageEventListener(new AuthPageEventListener() {
                @Override
                public void onEvent(int cmd, String msg) {
                    Log.e("Sqflite","初始化authDialogInit？？？？---> "+cmd);
                    toast = new Toast(activity.getTopActivity().get()); // 设置轻提示弹窗
                    loadingDialog = new LoadingDialog(activity.getTopActivity().get());
                    Log.i("jiguang-log", "[login] code = " + cmd + " result = " + msg);
                    if (cmd == 2){
                        Log.e("Sqflite","进入登录页后添加监听？？？？---> ");
                        isChecked = false;
                    }else if(cmd == 6){
                        Log.e("Sqflite","用户勾选后移除监听？？？？---> ");
                        isChecked = true;
                    }else if(cmd == 7){
                        Log.e("Sqflite","用户取消勾选后添加监听？？？？---> ");
                        isChecked = false;
                    }
                }
            });
            // Must precede loginAuth so the page opens with this configuration.
            JVerificationInterface.setCustomUIWithConfig(uiConfig);
            JVerificationInterface.loginAuth(activity, settings, new VerifyListener() {
                @Override
                public void onResult(int code, String content, String operator) {
                    Map<String,Object> obj =new HashMap<>();
                    if (code == 6000) {
                        obj.put("code",200);
                        obj.put("token",content);
                        methodChannel.invokeMethod(preCodeCall,obj);
                        loadingDialog.show("加载中···");
                        Log.d("Sqflite", "code=" + code + ",operator=" + operator);
                    } else {
                        obj.put("code",code);
                        obj.put("token",content);
                        methodChannel.invokeMethod(preCodeCall,obj);
                        loadingDialog.show("加载中···");
                        Log.d("Sqflite", "code=" + code + ", message=" + content);
                    }
                }

                @Override
                protected Object clone() throws CloneNotSupportedException {
                    Map<String,Object> obj =new HashMap<>();
                    obj.put("code",300);
                    obj.put("token","拉起失败");
                    loadingDialog.dismiss();
                    errDialog("一键登录失败");
                    methodChannel.invokeMethod(preCodeCall,obj);
                    Log.e("Sqflite","拉起一键登录授权页失败");
                    return super.clone();
                }
            });
        }
    }

    /**
     * Collects every view in the top activity and logs the count and each item.
     */
    private void authDialogInit(){
        views = ViewUtils.getAllChildViews(activity.getTopActivity().get());
        Log.e("Sqflite","初始化authDialogInit---> ");
        Log.e("Sqflite","总数量---> "+views.size());
        for(int i =0;i<views.size();i++){
            Log.e("Sqflite","item---> "+ views.get(i));
        }
    }
    /**
     * Depends on the auth page's view order: it treats item 12 as a RelativeLayout and item 13 as
     * a TextView. Item 13 is made clickable even when isChecked is already true. The posted block
     * then stretches item 13 to item 12's size and centers its text, so a tap anywhere on that
     * area opens dialog(). Reading the sizes inside the post lets them reflect a completed layout.
     */
    private void addDialogIfUnCheck(){
        views = ViewUtils.getAllChildViews(activity.getTopActivity().get());
        views.get(13).setClickable(true);
        if(isChecked ) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                views.get(13).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoginMethodHandler.this.dialog();
                    }
                });
                RelativeLayout v = (RelativeLayout) views.get(12);
                int parentHeight = v.getHeight();
                int parentWidth = v.getWidth();
                ((TextView)views.get(13)).setWidth(parentWidth);
                ((TextView)views.get(13)).setHeight(parentHeight);
                ((TextView)views.get(13)).setGravity(Gravity.CENTER);
                views.get(13).setClickable(true);
                views.get(13).setFocusable(true);
                views.get(13).setEnabled(true);
            }
        });
    }

    /**
     * Undoes addDialogIfUnCheck: it clears item 13's listener and disables it. views must already
     * have been filled by an earlier call, or the lookup fails.
     */
    private void removeDialogIfChecked(){
        if(!isChecked) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                views.get(13).setOnClickListener(null);
                views.get(13).setClickable(false);
                views.get(13).setFocusable(false);
                views.get(13).setEnabled(false);
            }
        });
    }



    /**
     * Shows a message-only AlertDialog with no buttons over the top activity; it closes on back or
     * an outside tap.
     */
    private void dialog(){

        final AlertDialog.Builder builder = new AlertDialog.Builder(activity.getTopActivity().get());
        builder.setMessage("请同意页面底部隐私条款");
        final AlertDialog dialog = builder.create();
        dialog.show();
    }


    /**
     * Builds a 43 dp icon centered in a 64 dp rounded box. The box is centered in a full-width
     * container that sits 576 dp from the top. The container is what gets added to the auth page.
     */
    private RelativeLayout createWxIcon() {

        ImageView imageView = new ImageView(activity);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(DisplayUtil.dpTopx(activity,43),DisplayUtil.dpTopx(activity,43));
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setLayoutParams(lp);
        imageView.setBackgroundResource(R.drawable.wx_icon);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setBottom(0);

        RelativeLayout wxBox = new RelativeLayout(activity);
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(DisplayUtil.dpTopx(activity,64),DisplayUtil.dpTopx(activity,64));
        wxBox.setLayoutParams(lp2);
        // lp2 is the same object already set on wxBox, so this rule still applies at the next
        // layout.
        lp2.addRule(RelativeLayout.CENTER_IN_PARENT);
        wxBox.setBackgroundResource(R.drawable.radius_box);

        wxBox.addView(imageView);

        RelativeLayout container = new RelativeLayout(activity);
        container.addView(wxBox);
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        containerParams.setMargins(0, DisplayUtil.dpTopx(activity, 576), 0, 0);
        container.setLayoutParams(containerParams);

        // The listener sits on the box rather than the container, so only the 64 dp square reacts
        // to taps.
        wxBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks the call until the agreement checkbox is ticked; otherwise it sends
                // "wxLogin" to Flutter with an empty-string argument.
                if(!isChecked){
                    Toast.makeText(activity.getTopActivity().get(),"请阅读并同意用户协议和隐私政策",Toast.LENGTH_SHORT).show();
                    return;
                }
                methodChannel.invokeMethod("wxLogin","");
                Log.e("Sqflite","微信被点击了3333--------");
            }
        });
        return container;
    }
    /**
     * Closes the loading dialog shown after a login result, then shows val as a short toast on the
     * top activity.
     */
    private void errDialog(String val){
        loadingDialog.dismiss();
        Toast toast =  Toast.makeText(activity.getTopActivity().get(),val, Toast.LENGTH_SHORT);
        toast.setText(val);
        toast.show();
    }
    private  static int getScreenWidth(Context context) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            context.getDisplay();

        }
        return  0;

    }

    /**
     * Returns 0 below API 30, where display stays null. From API 30 on, it returns the height in
     * pixels that Display.getSize reports.
     */
    private  static int getScreenHeight(Context context) {

        //获取屏幕高度

        Display display =null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            display =context.getDisplay();
        }
        if(display == null) return  0;
        Point p = new Point();

        display.getSize(p);

        return p.y;

    }
    /**
     * Looks up the Android framework dimension "status_bar_height" by name. It returns its size in
     * pixels, or 0 if no such resource exists.
     */
    public int getStatusBarHeight(Context context){
        int resourceId =context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if(resourceId> 0){
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return  0;
    }
}
