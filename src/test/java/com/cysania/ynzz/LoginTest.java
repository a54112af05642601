/*
 * Drives MainActivity's one-tap sign-in flow over the com.cysania.LoginView channel, against a
 * JVerificationInterface whose answers the tests set. openPage waits for the prefetch answer, asks
 * for the auth page and builds the LoginAuthActivity that was started. find and its helpers then
 * search that page's views by type, text or drawable, and lastCall reads the newest call to Dart.
 * The tests cover the prefetch answer, login answers, opening the page when the prefetch is late,
 * the privacy box gating the other sign-in routes, closing the page, and login errors.
 */
package com.cysania.ynzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.LoginAuthActivity;

import com.example.zhuangzhe_app.pages.commons.ViewUtils;

import io.flutter.plugin.common.MethodCall;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.function.Predicate;

public class LoginTest extends StartedApp {
    private static final String CHANNEL = "com.cysania.LoginView";

    /**
     * Set only by openPage. The helpers below read views from this page, so a test must call
     * openPage before using them.
     */
    private LoginAuthActivity page;

    @After
    public void resetSignIn() {
        // The SDK's answers are static and outlive a test, so a changed answer or a closed latch
        // would leak into the next test without this reset.
        JVerificationInterface.setLoginAnswer(6001, "no carrier network");
        JVerificationInterface.preLoginHold = new CountDownLatch(0);
    }

    @Test
    public void prefetchAnswerReachesDart() throws InterruptedException {
        MethodCall call = awaitCalls(CHANNEL, 1).get(0);
        assertEquals("preLoginCall", call.method);
        // The 7001 code from preLogin reaches Dart unchanged, with its text under desc.
        assertEquals(Map.of("code", 7001, "desc", "no carrier network"), call.arguments);
    }

    @Test
    public void loginAuthOpensPageAndLoginAnswerReachesDart() throws InterruptedException {
        openPage();
        for (String text : new String[]{"登录/注册", "本机号码登录", "切换账号"}) {
            // Passing text as the assertion message names the label that is missing when the check
            // fails.
            assertNotNull(text, text(text));
        }
        assertNotNull(wxIcon());

        login();
        // The default 6001 answer passes its text through as token, and the loading dialog opened
        // by the login stays up afterwards.
        assertEquals(Map.of("code", 6001, "token", "no carrier network"), lastCall().arguments);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // A 6000 answer is reported under a different method, preCodeCall, with code 200 and the
        // token.
        JVerificationInterface.setLoginAnswer(6000, "token-1");
        login();
        assertEquals("preCodeCall", lastCall().method);
        assertEquals(Map.of("code", 200, "token", "token-1"), lastCall().arguments);
    }

    @Test
    public void loginAuthBeforePrefetchAnswerOpensPageOnceItArrives() throws InterruptedException {
        // @Before already started the app with an open latch, so the app is started again here to
        // have this prefetch held back.
        JVerificationInterface.preLoginHold = new CountDownLatch(1);
        startApp();
        dart.invoke(CHANNEL, "loginAuth", null);
        shadowOf(Looper.getMainLooper()).idle();
        // While the prefetch is pending, loginAuth starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        JVerificationInterface.preLoginHold.countDown();
        // Once the latch opens, the prefetch answer arrives and the page request made earlier
        // starts the auth page.
        awaitCalls(CHANNEL, 1);
        assertEquals(LoginAuthActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void agreementGatesSwitchAccountAndWeChat() throws InterruptedException {
        openPage();
        // The number of calls sent so far, used as the base for counting what the taps below add.
        int sent = dart.received(CHANNEL).size();
        text("切换账号").performClick();
        assertEquals("请阅读并同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        wxIcon().performClick();
        // With the box unchecked, the WeChat tap only adds a second toast and sends nothing to
        // Dart.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(sent, dart.received(CHANNEL).size());

        // With the box checked, the WeChat tap goes through to Dart as wxLogin; after the box is
        // unchecked again, the next tap is blocked with a third toast.
        privacyBox().performClick(); // event 6
        wxIcon().performClick();
        assertEquals("wxLogin", lastCall().method);
        privacyBox().performClick(); // event 7
        wxIcon().performClick();
        assertEquals(3, ShadowToast.shownToastCount());
        // Only the one WeChat tap made with the box checked reached Dart.
        assertEquals(sent + 1, dart.received(CHANNEL).size());

        // With the box checked again, switch account pushes a Flutter route on flutter/navigation
        // and closes the auth page.
        privacyBox().performClick();
        text("切换账号").performClick();
        MethodCall route = dart.received("flutter/navigation").get(0);
        assertEquals("pushRoute /NativeLoinRegisterPage", route.toString());
        assertTrue(page.isFinishing());
    }

    @Test
    public void dismissClosesPageAndAnswersTrue() throws InterruptedException {
        openPage();
        // The channel answers true, and the page that openPage built is finishing.
        assertEquals(true, dart.invoke(CHANNEL, "dismissLoginAuthActivity", null).value);
        assertTrue(page.isFinishing());
    }

    @Test
    public void loginErrDismissesLoadingAndToastsMessage() throws InterruptedException {
        openPage();
        login();
        dart.invoke(CHANNEL, "loginErr", Map.of("msg", "登录失败"));
        // loginErr closes the loading dialog that the login opened and shows msg as a toast.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
    }

    /** Waits for the prefetch, asks for the auth page and launches it as the system would. */
    private void openPage() throws InterruptedException {
        // The auth page opens only after the prefetch answer (see the late-prefetch test), so wait
        // for that answer first.
        awaitCalls(CHANNEL, 1);
        dart.invoke(CHANNEL, "loginAuth", null);
        // Robolectric records the started intent instead of launching it, so the test builds
        // LoginAuthActivity from that intent and takes it through setup to the resumed state.
        page = Robolectric.buildActivity(LoginAuthActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    private void login() {
        // The login goes on only with the box checked. Clicking a box that is already checked
        // would uncheck it, so the box is clicked only when it is unchecked.
        if (!privacyBox().isChecked()) {
            privacyBox().performClick();
        }
        // CheckBox is a subclass of Button, so it is excluded to find the login button itself.
        find(view -> view instanceof Button && !(view instanceof CheckBox)).performClick();
    }

    private MethodCall lastCall() {
        List<MethodCall> calls = dart.received(CHANNEL);
        // Throws IndexOutOfBoundsException when nothing has been sent on the channel yet.
        return calls.get(calls.size() - 1);
    }

    private View find(Predicate<View> test) {
        // Returns the first match in the pre-order walk, or null when no view matches.
        return ViewUtils.getAllChildViews(page).stream().filter(test).findFirst().orElse(null);
    }

    private CheckBox privacyBox() {
        return (CheckBox) find(view -> view instanceof CheckBox);
    }

    private View text(String text) {
        // contentEquals compares against whatever CharSequence the view holds, which may be styled
        // text rather than a String.
        return find(view -> view instanceof TextView && text.contentEquals(((TextView) view).getText()));
    }

    /** The box around the WeChat image, which takes the taps. */
    private View wxIcon() {
        View image = find(view -> view instanceof ImageView
                && shadowOf(view.getBackground()).getCreatedFromResId() == R.drawable.wx_icon);
        // Returns null when no such image is on the page, so assertNotNull in the caller reports
        // it.
        return image == null ? null : (View) image.getParent();
    }
}
