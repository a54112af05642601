/*
 * Base for the app's Robolectric tests. Before each test it builds MainActivity through its full
 * start-up and keeps the DartExecutor of its Flutter engine. Tests use that executor to invoke
 * channel methods as Dart would and to read the calls the app sent back. awaitCalls polls, because
 * answers can come from background threads.
 */
package com.cysania.ynzz;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** MainActivity started as a phone starts it, with the Dart side of its engine. */
@RunWith(RobolectricTestRunner.class)
public abstract class StartedApp {
    protected MainActivity activity;
    protected DartExecutor dart;

    @Before
    public void startApp() {
        // setup runs create, start and resume, so the channel handlers and view types are
        // registered before the test body runs.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        dart = activity.getFlutterEngine().getDartExecutor();
    }

    /** Runs the main looper until the app has sent count calls on channel, and returns them all. */
    protected List<MethodCall> awaitCalls(String channel, int count) throws InterruptedException {
        // Up to 1000 rounds with a 10 ms sleep each, roughly ten seconds, before the test fails.
        for (int i = 0; i < 1000; i++) {
            // Each round first runs everything queued on the main looper so pending work can send
            // its calls, and then sleeps to give background threads time.
            shadowOf(Looper.getMainLooper()).idle();
            List<MethodCall> calls = dart.received(channel);
            if (calls.size() >= count) {
                return calls;
            }
            Thread.sleep(10);
        }
        fail("fewer than " + count + " calls on " + channel + ": " + dart.received(channel));
        // fail always throws; this return only completes the method under Java's return rules.
        return null;
    }
}
