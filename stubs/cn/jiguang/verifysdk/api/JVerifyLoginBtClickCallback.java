// Stand-in for the one-tap sign-in SDK, a sign-in service (README).
package cn.jiguang.verifysdk.api;

/** Goes on with the login that the login button started. */
public interface JVerifyLoginBtClickCallback {
    void login();
}
