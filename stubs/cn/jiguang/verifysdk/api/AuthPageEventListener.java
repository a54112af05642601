// Stand-in for the carrier one-tap sign-in SDK (a sign-in service): not its code. See README.
package cn.jiguang.verifysdk.api;

/** Auth page events: 2 opened, 6 privacy box checked, 7 unchecked. */
public interface AuthPageEventListener {
    void onEvent(int cmd, String msg);
}
