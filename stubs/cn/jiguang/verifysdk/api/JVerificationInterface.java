// Stand-in for the one-tap sign-in SDK, a sign-in service (README).
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.content.Intent;

import java.util.concurrent.CountDownLatch;

/**
 * The SDK's entry points. This machine has no carrier network: preLogin fails with 7001, and the
 * auth page's login answers 6001 unless a test's own call set another answer.
 */
public class JVerificationInterface {
    /** A test's own call may set this to hold preLogin's answer until the latch opens. */
    public static volatile CountDownLatch preLoginHold = new CountDownLatch(0);

    static JVerifyUIConfig uiConfig;
    static LoginSettings loginSettings;
    static VerifyListener verifyListener;
    static int answerCode = 6001;
    static String answerToken = "no carrier network";

    /** A test's own call: the code and token the next logins answer. */
    public static void setLoginAnswer(int code, String token) {
        answerCode = code;
        answerToken = token;
    }

    /**
     * Does nothing in this stub, whereas the SDK's init sets the SDK up for the calls that follow.
     */
    public static void init(Context context) {
    }

    /** Answers once, from a background thread. */
    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        new Thread(() -> {
            try {
                preLoginHold.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            listener.onResult(7001, "no carrier network");
        }, "preLogin").start();
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        uiConfig = config;
    }

    /** Opens the auth page with the last UI config. */
    public static void loginAuth(Context context, LoginSettings settings, VerifyListener listener) {
        loginSettings = settings;
        verifyListener = listener;
        context.startActivity(new Intent(context, LoginAuthActivity.class));
    }

    public static void dismissLoginAuthActivity() {
        LoginAuthActivity page = LoginAuthActivity.open.get();
        if (page != null) {
            page.finish();
        }
    }
}
