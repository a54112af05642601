// Stand-in for the one-tap sign-in SDK, a sign-in service (README).
package cn.jiguang.verifysdk.api;

/** Auth page events: 2 opened, 6 privacy box checked, 7 unchecked. */
public interface AuthPageEventListener {
    void onEvent(int cmd, String msg);
}
