/*
 * Checks what a started MainActivity sets up for the Dart side and how it answers the
 * com.cysania.SystemUtils channel. The first test asserts that three method channels have
 * handlers, that three platform view types are registered, and that the top activity follows
 * whichever activity resumed last. The second hides and then shows the status bar, checking the
 * window flags and system UI visibility bits each time.
 */
package com.cysania.ynzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class MainActivityTest extends StartedApp {
    @Test
    public void startAttachesHandlersAndViewsAndFollowsTopActivity() {
        assertTrue(dart.channelsWithHandlers().containsAll(
                Arrays.asList("com.cysania.SystemUtils", "com.cysania.LoginView", "com.cysania.Alipay")));
        assertTrue(dart.getPlatformViewRegistry().viewTypes().containsAll(Arrays.asList(
                "plugins.my_video_player/view", "plugins.LoginViewPlayer/view", "plugins.live_video/view")));
        // Right after start-up, MainActivity itself is the activity that resumed last.
        assertSame(activity, activity.getTopActivity().get());

        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        // setup resumes the other activity, and that moves the top activity to it.
        assertSame(other, activity.getTopActivity().get());
    }

    @Test
    public void statusBarHidesAndShows() {
        Window window = activity.getWindow();
        assertEquals("success", dart.invoke("com.cysania.SystemUtils", "hideStatusBar", null).status);
        assertNotEquals(0, window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Masking with the three bits checks that they are all set while ignoring any other bits.
        int immersive = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
        assertEquals(immersive, window.getDecorView().getSystemUiVisibility() & immersive);

        assertEquals("success", dart.invoke("com.cysania.SystemUtils", "showStatusBar", null).status);
        assertEquals(0, window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Here the whole value is compared, so no other visibility bit may be left set.
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN,
                window.getDecorView().getSystemUiVisibility());
        // A method the channel does not handle answers notImplemented.
        assertEquals("notImplemented", dart.invoke("com.cysania.SystemUtils", "rotate", null).status);
    }
}
