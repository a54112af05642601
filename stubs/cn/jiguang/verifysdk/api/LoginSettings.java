// Stand-in for the carrier one-tap sign-in SDK (a sign-in service): not its code. See README.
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
