/*
 * Covers the app's video pieces: the my_video_player platform view answering on a channel named
 * after its id, ProxyVideoCacheManager copying a file url into the cache, and the LoginViewPlayer
 * view type. playable registers a url with Robolectric's ShadowMediaPlayer so the player can
 * prepare it. The main looper is then idled to let playback and seeking advance.
 */
package com.cysania.ynzz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.zhuangzhe_app.pages.login.LoginViewPlayer;
import com.example.zhuangzhe_app.pages.video.ProxyVideoCacheManager;

import io.flutter.plugin.platform.PlatformView;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import xyz.doikki.videoplayer.player.VideoView;

public class VideoTest extends StartedApp {
    /** The host's part: Robolectric's MediaPlayer plays url as a 10 s video. */
    static void playable(String url) {
        // MediaInfo(10000, 0) means a duration of 10000 ms and a preparation delay of 0 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(10000, 0));
    }

    @Test
    public void videoViewAnswersOnItsChannel() throws Exception {
        PlatformView view = dart.createView("plugins.my_video_player/view", 7, "7");
        // The channel name is my_video_player_ followed by the view id 7.
        String channel = "my_video_player_7";
        String url = File.createTempFile("seven", ".mp4").toURI().toString();
        playable(url);
        // setUrl takes a title alongside the url.
        assertEquals("success", dart.invoke(channel, "setUrl", Map.of("url", url, "title", "Seven")).status);
        assertEquals("success", dart.invoke(channel, "start", null).status);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue((long) dart.invoke(channel, "getProgress", null).value > 0);

        // Seeking to 6000 ms, inside the 10000 ms duration, puts progress at or past that point
        // once the looper has run.
        dart.invoke(channel, "seekTo", 6000);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue((long) dart.invoke(channel, "getProgress", null).value >= 6000);
        assertEquals(false, dart.invoke(channel, "isFullScreen", null).value);
        // A method the view does not handle answers notImplemented.
        assertEquals("notImplemented", dart.invoke(channel, "rewind", null).status);

        view.dispose();
        // dispose removes the view's channel handler and returns the player to idle.
        assertFalse(dart.channelsWithHandlers().contains(channel));
        assertEquals(VideoView.STATE_IDLE, ((VideoView) view.getView()).getCurrentPlayState());
    }

    @Test
    public void cacheAnswersLocalCopyOnceCopied() throws Exception {
        File video = File.createTempFile("clip", ".mp4");
        // The content only has to survive the copy intact, because it is compared byte for byte
        // below.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 1, 2, 3});
        String url = video.toURI().toString();
        // On the first call nothing is cached yet, so the url itself comes back and a background
        // copy starts.
        assertEquals(url, ProxyVideoCacheManager.getVideoUrl(activity, url));
        String cached = url;
        // Polls every 10 ms, for about five seconds at most, until the answer changes to the
        // cached path.
        for (int i = 0; i < 500 && cached.equals(url); i++) {
            Thread.sleep(10);
            cached = ProxyVideoCacheManager.getVideoUrl(activity, url);
        }
        assertNotEquals(url, cached);
        // Because copy renames the file into place only after writing everything, the path it
        // returns already holds the same bytes as the source.
        assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(new File(cached).toPath()));
        // Empty and null urls come back unchanged and start no copy.
        assertEquals("", ProxyVideoCacheManager.getVideoUrl(activity, ""));
        assertNull(ProxyVideoCacheManager.getVideoUrl(activity, null));
    }

    @Test
    public void loginViewIsCreatedAndNamed() throws Exception {
        PlatformView view = dart.createView("plugins.LoginViewPlayer/view", 3, "3");
        assertTrue(view instanceof LoginViewPlayer);
        // CHANNEL is a private static field, so it is read by reflection with null as the target.
        Field channel = LoginViewPlayer.class.getDeclaredField("CHANNEL");
        channel.setAccessible(true);
        // The name is LoginView followed by the view id 3.
        assertEquals("LoginView3", channel.get(null));
    }
}
