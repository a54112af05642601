// Stand-in for the carrier one-tap sign-in SDK (a sign-in service): not its code. See README.
package cn.jiguang.verifysdk.api;

public interface PreLoginListener {
    void onResult(int code, String desc);
}
