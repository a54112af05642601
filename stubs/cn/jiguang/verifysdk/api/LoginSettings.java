// Stand-in for the one-tap sign-in SDK, a sign-in service (README).
package cn.jiguang.verifysdk.api;

public class LoginSettings {
    boolean autoFinish = true;
    AuthPageEventListener authPageEventListener;

    /** False keeps the auth page open after the login answer. */
    public void setAutoFinish(boolean autoFinish) {
        this.autoFinish = autoFinish;
    }

    public void setAuthPageEventListener(AuthPageEventListener listener) {
        this.authPageEventListener = listener;
    }
}
