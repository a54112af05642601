// Stand-in for the one-tap sign-in SDK, a sign-in service (README).
package cn.jiguang.verifysdk.api;

import android.app.Activity;
import android.content.Context;

import java.util.List;

/** Called on a tap of the login button with the box checked; this base goes on with the login. */
public abstract class JVerifyLoginBtClickListener {
    public void onClicked(Context context, Activity activity, List<PrivacyBean> privacyBeans,
                          JVerifyLoginBtClickCallback callback) {
        callback.login();
    }
}
