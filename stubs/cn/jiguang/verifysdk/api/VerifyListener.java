// Stand-in for the one-tap sign-in SDK, a sign-in service (README).
package cn.jiguang.verifysdk.api;

/** The login answer: 6000 with a token, or another code with the reason in the token field. */
public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
