// Stand-in for the carrier one-tap sign-in SDK (a sign-in service): not its code. See README.
package cn.jiguang.verifysdk.api;

/** Goes on with the login that the login button started. */
public interface JVerifyLoginBtClickCallback {
    void login();
}
