// Stand-in for the carrier one-tap sign-in SDK (a sign-in service): not its code. See README.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.view.View;

public interface JVerifyUIClickCallback {
    void onClicked(Context context, View view);
}
