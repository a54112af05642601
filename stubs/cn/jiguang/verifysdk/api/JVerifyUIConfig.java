// Stand-in for the one-tap sign-in SDK, a sign-in service (README).
package cn.jiguang.verifysdk.api;

import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The auth page's look: the stand-in page shows the settings kept here and takes the rest. */
public class JVerifyUIConfig {
    String authBGImgPath;
    String logBtnText;
    String logBtnImgPath;
    int logBtnTextColor;
    JVerifyLoginBtClickListener loginActionListener;
    List<PrivacyBean> privacyBeans = new ArrayList<>();
    String privacyTextBefore = "";
    String privacyTextAfter = "";
    String checkedImgPath;
    String uncheckedImgPath;
    final Map<View, JVerifyUIClickCallback> customViews = new LinkedHashMap<>();

    public static class Builder {
        private final JVerifyUIConfig config = new JVerifyUIConfig();

        public Builder setAuthBGImgPath(String name) { config.authBGImgPath = name; return this; }
        public Builder setLogBtnText(String text) { config.logBtnText = text; return this; }
        public Builder setLogBtnImgPath(String name) { config.logBtnImgPath = name; return this; }
        public Builder setLogBtnTextColor(int color) { config.logBtnTextColor = color; return this; }
        public Builder setLoginActionListener(JVerifyLoginBtClickListener listener) { config.loginActionListener = listener; return this; }
        public Builder setPrivacyNameAndUrlBeanList(List<PrivacyBean> beans) { config.privacyBeans = beans; return this; }
        public Builder setPrivacyText(String before, String after) { config.privacyTextBefore = before; config.privacyTextAfter = after; return this; }
        public Builder setCheckedImgPath(String name) { config.checkedImgPath = name; return this; }
        public Builder setUncheckedImgPath(String name) { config.uncheckedImgPath = name; return this; }

        /** A tap on the view calls callback when one is given; without one the view's own listeners stay. */
        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            config.customViews.put(view, callback);
            return this;
        }

        /**
         * From here on, the setters in this stub ignore their argument and only return the
         * builder, so they change nothing on the page; the SDK applies these settings to the auth
         * page's layout and look.
         */
        public Builder setStatusBarHidden(boolean hidden) { return this; }
        public Builder setNavHidden(boolean hidden) { return this; }
        public Builder setLogoHidden(boolean hidden) { return this; }
        public Builder setSloganHidden(boolean hidden) { return this; }
        public Builder setNumberColor(int color) { return this; }
        public Builder setNumberSize(int size) { return this; }
        public Builder setNumberTextBold(boolean bold) { return this; }
        public Builder setNumFieldOffsetY(int dp) { return this; }
        public Builder setLogBtnTextBold(boolean bold) { return this; }
        public Builder setPrivacyCheckboxSize(int dp) { return this; }
        public Builder setPrivacyOffsetY(int dp) { return this; }
        public Builder setPrivacyTextSize(int size) { return this; }
        public Builder setLogBtnOffsetY(int dp) { return this; }
        public Builder setLogBtnHeight(int dp) { return this; }
        public Builder setLogBtnWidth(int dp) { return this; }
        public Builder setLogBtnTextSize(int size) { return this; }
        public Builder setPrivacyTextCenterGravity(boolean center) { return this; }
        public Builder setAppPrivacyColor(int baseColor, int linkColor) { return this; }
        public Builder setPrivacyMarginL(int dp) { return this; }
        public Builder setPrivacyMarginR(int dp) { return this; }
        public Builder setPrivacyCheckboxInCenter(boolean center) { return this; }
        public Builder enablePrivacyCheckDialog(boolean enable) { return this; }
        public Builder setPrivacyCheckDialogLogBtnImgPath(String name) { return this; }
        public Builder setPrivacyCheckDialogWidth(int dp) { return this; }
        public Builder setPrivacyCheckDialogHeight(int dp) { return this; }
        public Builder setPrivacyCheckDialogTitleTextSize(int size) { return this; }
        public Builder setPrivacyCheckDialogTitleTextColor(int color) { return this; }
        public Builder setPrivacyCheckDialogContentTextSize(int size) { return this; }
        public Builder setPrivacyCheckDialogContentTextGravity(int gravity) { return this; }

        public JVerifyUIConfig build() {
            return config;
        }
    }
}
