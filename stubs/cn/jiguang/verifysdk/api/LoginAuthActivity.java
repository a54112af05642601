// Stand-in for the one-tap sign-in SDK, a sign-in service (README).
package cn.jiguang.verifysdk.api;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;

/**
 * The auth page that loginAuth opens: background, login button, privacy check box and the app's
 * custom views. Opening fires event 2, checking the box 6, unchecking it 7.
 */
public class LoginAuthActivity extends Activity {
    static WeakReference<LoginAuthActivity> open = new WeakReference<>(null);

    private JVerifyUIConfig config;
    private LoginSettings settings;
    private VerifyListener verifyListener;
    private CheckBox privacyBox;
    private boolean opened;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = JVerificationInterface.uiConfig;
        settings = JVerificationInterface.loginSettings;
        verifyListener = JVerificationInterface.verifyListener;
        open = new WeakReference<>(this);

        RelativeLayout page = new RelativeLayout(this);
        page.setBackgroundResource(drawable(config.authBGImgPath));

        Button loginButton = new Button(this);
        loginButton.setText(config.logBtnText);
        loginButton.setTextColor(config.logBtnTextColor);
        loginButton.setBackgroundResource(drawable(config.logBtnImgPath));
        loginButton.setOnClickListener(v -> onLoginClicked());
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(-2, -2);
        buttonParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        page.addView(loginButton, buttonParams);

        privacyBox = new CheckBox(this);
        privacyBox.setButtonDrawable(drawable(config.uncheckedImgPath));
        privacyBox.setOnCheckedChangeListener((box, checked) -> {
            box.setButtonDrawable(drawable(checked ? config.checkedImgPath : config.uncheckedImgPath));
            event(checked ? 6 : 7, checked ? "privacy checked" : "privacy unchecked");
        });
        // The document names are plain text and only the app's documents are listed; JVerification
        // also lists the carrier's own service terms and opens a document's url when its name is
        // tapped.
        StringBuilder privacy = new StringBuilder(config.privacyTextBefore);
        for (int i = 0; i < config.privacyBeans.size(); i++) {
            privacy.append(i > 0 ? config.privacyBeans.get(i - 1).separator : "").append(config.privacyBeans.get(i).name);
        }
        privacyBox.setText(privacy.append(config.privacyTextAfter));
        RelativeLayout.LayoutParams privacyParams = new RelativeLayout.LayoutParams(-2, -2);
        privacyParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        privacyParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        page.addView(privacyBox, privacyParams);

        config.customViews.forEach((view, callback) -> {
            page.addView(view);
            if (callback != null) {
                view.setOnClickListener(v -> callback.onClicked(this, v));
            }
        });
        setContentView(page);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!opened) {
            opened = true;
            event(2, "auth page opened");
        }
    }

    /** With the box unchecked nothing is answered. */
    private void onLoginClicked() {
        if (!privacyBox.isChecked()) {
            return;
        }
        JVerifyLoginBtClickCallback login = () -> {
            // The operator argument is always empty here, unlike JVerification, which names the
            // carrier that issued the token.
            verifyListener.onResult(JVerificationInterface.answerCode, JVerificationInterface.answerToken, "");
            if (settings.autoFinish) {
                finish();
            }
        };
        if (config.loginActionListener != null) {
            config.loginActionListener.onClicked(this, this, config.privacyBeans, login);
        } else {
            login.login();
        }
    }

    private void event(int cmd, String msg) {
        if (settings.authPageEventListener != null) {
            settings.authPageEventListener.onEvent(cmd, msg);
        }
    }

    private int drawable(String name) {
        return getResources().getIdentifier(name, "drawable", getPackageName());
    }
}
