/*
 * Exercises the live video platform view with id 42 and its channel live_video42 from the Dart
 * side. One test plays a local file through setUrl and checks that it plays, reports progress and
 * goes idle on dispose. The other runs room messaging: likes and messages are refused before
 * startMessage, then joining, liking and sending each produce a call back to Dart, and a failed
 * join answers code 500. Nothing more is sent after dispose. Answers arrive asynchronously, so the
 * tests wait through awaitCalls or by idling the main looper.
 */
package com.cysania.ynzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.platform.PlatformView;

import org.junit.Test;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyz.doikki.videoplayer.player.VideoView;

public class LiveTest extends StartedApp {
    /**
     * Matches the view id 42 that both tests pass to createView.
     */
    private static final String CHANNEL = "live_video42";

    @Test
    public void setUrlPlaysAtOnce() throws Exception {
        PlatformView view = dart.createView("plugins.live_video/view", 42, "42");
        // An empty temp file is enough to get a file: url, and playable then makes Robolectric's
        // MediaPlayer treat that url as a 10-second video.
        String url = File.createTempFile("live", ".mp4").toURI().toString();
        VideoTest.playable(url);
        assertEquals("success", dart.invoke(CHANNEL, "setUrl", Map.of("url", url)).status);
        // Two seconds of main-looper time let preparing and starting run, so the view is playing
        // and its progress has moved past 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(VideoView.STATE_PLAYING, ((VideoView) view.getView()).getCurrentPlayState());
        assertTrue((long) dart.invoke(CHANNEL, "getProgress", null).value > 0);
        view.dispose();
        assertEquals(VideoView.STATE_IDLE, ((VideoView) view.getView()).getCurrentPlayState());
    }

    @Test
    public void roomJoinsLikesAndSends() throws InterruptedException {
        PlatformView view = dart.createView("plugins.live_video/view", 42, "42");
        // With no group joined, both methods answer with this text as their value instead of
        // calling back.
        assertEquals("not in a group", dart.invoke(CHANNEL, "clickLike", null).value);
        assertEquals("not in a group", dart.invoke(CHANNEL, "sendMessage", Map.of("content", "early")).value);
        Map<String, Object> start = new HashMap<>();
        start.put("token", "access-token");
        start.put("appId", "app");
        start.put("groupId", "room-42");
        start.put("userId", "u1");
        start.put("deviceId", "device");
        start.put("userName", "Ann");
        dart.invoke(CHANNEL, "startMessage", start);
        // Joining produces exactly two calls, in this order, and the indexes below rely on that
        // order.
        List<MethodCall> calls = awaitCalls(CHANNEL, 2);
        Map<?, ?> joined = (Map<?, ?>) calls.get(0).arguments;
        assertEquals("MessageCall", calls.get(0).method);
        assertEquals(2, joined.get("type"));
        assertEquals("Ann", joined.get("userName"));
        assertEquals("u1", joined.get("userId"));
        assertEquals(Map.of("userId", "u1", "userNick", "Ann"), joined.get("data"));
        assertEquals(Map.of("code", 200, "count", 1), calls.get(1).arguments);

        dart.invoke(CHANNEL, "clickLike", null);
        // The like answers code 200 with count 2, one more than the count sent after joining.
        assertEquals(Map.of("code", 200, "count", 2), awaitCalls(CHANNEL, 3).get(2).arguments);

        dart.invoke(CHANNEL, "sendMessage", Map.of("content", "hello"));
        MethodCall sent = awaitCalls(CHANNEL, 4).get(3);
        assertEquals(1, ((Map<?, ?>) sent.arguments).get("type"));
        assertEquals("hello", ((Map<?, ?>) sent.arguments).get("data"));

        // An empty groupId makes this second startMessage fail. Exactly one more call arrives, and
        // it carries code 500 with the failure text in count instead of a number.
        start.put("groupId", "");
        dart.invoke(CHANNEL, "startMessage", start);
        shadowOf(Looper.getMainLooper()).idle();
        calls = dart.received(CHANNEL);
        assertEquals(5, calls.size());
        assertEquals(Map.of("code", 500, "count", "点赞失败"), calls.get(4).arguments);

        // Neither this like, made after the failed join, nor dispose adds a call, so the total
        // stays at five.
        dart.invoke(CHANNEL, "clickLike", null);
        view.dispose();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, dart.received(CHANNEL).size());
    }
}
