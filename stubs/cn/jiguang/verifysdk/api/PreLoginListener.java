// Stand-in for the one-tap sign-in SDK, a sign-in service (README).
package cn.jiguang.verifysdk.api;

public interface PreLoginListener {
    void onResult(int code, String desc);
}
