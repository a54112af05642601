/*
 * Bridges a Flutter method channel to the Alipay SDK and to an RSA signing helper. "startAliPay"
 * runs PayTask.payV2 on a new thread and pushes the SDK's result map back to Dart as a
 * "vipPayCallback" call on the main thread, not through the call's Result. "sing" creates a key
 * pair using the algorithm name from the "privateKey" argument. It signs the "params" string with
 * SHA256withRSA and replies with the Base64 signature.
 */
package com.example.zhuangzhe_app.pages.Alipay;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.alipay.sdk.app.PayTask;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.SignatureException;
import java.util.Base64;
import java.util.Map;

public class MyAlipay implements MethodChannel.MethodCallHandler {
    private String CHANNEL = "com.cysania.Alipay";
    /**
     * Name of the Dart-side method that receives the payment result map.
     */
    private String VipPayCallback = "vipPayCallback";
    private MethodChannel methodChannel;
    /**
     * Handed to PayTask, which needs an Activity to show the payment UI.
     */
    private Activity activity;
    private static final int SDK_PAY_FLAG = 1;

    private static final int SDK_AUTH_FLAG = 2;

    /**
     * The handler registers itself on "com.cysania.Alipay", and payment results are pushed back over
     * this same channel.
     */
    public MyAlipay(BinaryMessenger binaryMessenger,Activity activity) {
        this.methodChannel = new MethodChannel(binaryMessenger,CHANNEL);
        this.methodChannel.setMethodCallHandler(this);
        this.activity = activity;
    }

    @Override
    public void onMethodCall(@NonNull MethodCall methodCall, @NonNull MethodChannel.Result result) {
        Object arguments = methodCall.arguments;
        switch (methodCall.method){
            case  "startAliPay":
                startPay((String)arguments,result);
                break;
            case "sing":
                Log.e("Sqflite", "获取签名方法调用了-------");
                // 生成密钥对
                try {
                    // A new 2048-bit key pair is generated on every call, so each signature comes
                    // from a different key that does not outlive the call.
                    KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(methodCall.argument("privateKey"));
                    keyPairGenerator.initialize(2048);
                    KeyPair keyPair = keyPairGenerator.generateKeyPair();

                    // 签名数据
                    String data = methodCall.argument("params");
                    PrivateKey key = keyPair.getPrivate();
                    Signature signature = Signature.getInstance("SHA256withRSA");
                    signature.initSign(key);
                    // getBytes() uses the platform default charset to produce the bytes that are
                    // signed.
                    signature.update(data.getBytes());
                    // java.util.Base64 exists only from API 26, hence the guard around encoding
                    // and replying.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        result.success(Base64.getEncoder().encodeToString(signature.sign()));
                    }
                } catch (NoSuchAlgorithmException e) {
                    // Checked crypto failures are rethrown unchecked out of onMethodCall.
                    throw new RuntimeException(e);
                } catch (SignatureException e) {
                    throw new RuntimeException(e);
                } catch (InvalidKeyException e) {
                    throw new RuntimeException(e);
                }
                break;
            // Unknown method names are ignored and get no reply.
            default: break;
        }
    }

    public void startPay(String orderInfo, final MethodChannel.Result result){
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // payV2 blocks until the payment flow ends, which is why it runs on its own
                // thread.
                Map<String, String> payResult = alipay.payV2(orderInfo,true);
                Log.i("msp", payResult.toString());


                // MethodChannel calls must be made on the platform main thread, so the result is
                // posted to the main looper before Dart is invoked.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        methodChannel.invokeMethod(VipPayCallback,payResult);
                    }
                });
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
