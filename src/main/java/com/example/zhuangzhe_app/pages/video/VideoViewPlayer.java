/*
 * Wraps a native video player as a Flutter platform view driven over its own method channel. The
 * constructor builds the player and a controller carrying default, prepare and title components,
 * then opens a channel named from the creation argument. Dart sends setUrl to load a source, then
 * playback commands such as start, pause, seekTo or release. getView hands the player to Flutter,
 * and dispose releases it and detaches the channel.
 */
package com.example.zhuangzhe_app.pages.video;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.cysania.ynzz.R;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

public class VideoViewPlayer extends FlutterActivity implements PlatformView, MethodChannel.MethodCallHandler {
    final private static String TAG = "VideoPlayerView";
    /**
     * Static, so each new instance overwrites it. Every instance keeps its own channel object,
     * built from the value current at its construction.
     */
    private static String CHANNEL;
    Activity activity;

    private final VideoView videoView;
    private final PrepareView prepareView;
    private final TitleView titleView;
    private final StandardVideoController videoController;
    private BaseVideoView.OnStateChangeListener onStateChangeListener;
    private final ImageView thumb;

    private MethodChannel methodChannel;


    VideoViewPlayer(String args, FlutterPlugin.FlutterPluginBinding fpBinding, ActivityPluginBinding apBinding) {
        activity = apBinding.getActivity();
        CHANNEL = "my_video_player_" + args;
        // 创建视频播放器视图
        videoController = new StandardVideoController(activity);
        videoView = new VideoView(activity);
        // 设置监听
        onStateChangeListener = new onStateChangeListener(videoView);
        // 设置视频播放器控制器配置
        videoController.addDefaultControlComponent("", false);
        // 视频能够自动适应父视图控件大小
        videoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoView.setVideoController(videoController);
        videoView.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT);

        // 视频播放器准备视图
        prepareView = new PrepareView(activity);
        videoController.addControlComponent(prepareView);

        // 视频播放器标题视图
        titleView = new TitleView(activity);
        videoController.addControlComponent(titleView);

        // The thumbnail ImageView is looked up by id inside the prepare view's layout, and setUrl
        // later loads the cover image into it.
        thumb = prepareView.findViewById(R.id.thumb);

        // 创建通信管道
        methodChannel = new MethodChannel(fpBinding.getBinaryMessenger(), CHANNEL);
        // Registration comes last, so no call reaches onMethodCall before every view and component
        // field is set.
        methodChannel.setMethodCallHandler(this);
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        Log.e(TAG, "call.method>>" + call.method);
        switch (call.method) {
            case "setUrl":
                // setUrl expects a map with the keys url, title and thumbUrl. The url is passed
                // through ProxyVideoCacheManager.getVideoUrl, and the player plays whatever
                // address that returns.
                String videoUrl = call.argument("url");
                String title = call.argument("title");
                String thumbUrl = call.argument("thumbUrl");
                titleView.setTitle(title);
                // 设置文件源地址
                videoView.setUrl(ProxyVideoCacheManager.getVideoUrl(this.activity, videoUrl));
                Glide.with(activity).load(thumbUrl).into(thumb);
                // Added on every setUrl call and removed once in dispose.
                videoView.addOnStateChangeListener(onStateChangeListener);
                result.success(null);
                break;
            case "start":
                videoView.start();
                result.success(null);
                break;
            case "pause":
                videoView.pause();
                result.success(null);
                break;
            case "getProgress":
                result.success(videoView.getCurrentPosition());
                break;
            case "release":
                // This frees the player but keeps the channel open; dispose does the same release
                // and also detaches the channel.
                videoView.pause();
                videoView.release();
                result.success(null);
                break;
            case "stopFullScreen":
                videoController.onBackPressed();
                result.success(null);
                break;
            case "seekTo":
                // The argument must be a bare integer. The cast unboxes an Integer, so a value the
                // codec sends as a Long because it exceeds 32 bits throws ClassCastException.
                int time = (int) call.arguments;
                videoView.seekTo(time);
                result.success(null);
                break;
            case "isFullScreen":
                result.success(videoView.isFullScreen());
                break;
            case "skipPositionWhenPlay":
                int time2 = (int) call.arguments;
                Log.e(TAG, "开始播放就seek到预先设置好的位置" + time2);
                // Takes the same bare-integer argument as seekTo and hands it to the player's
                // skipPositionWhenPlay.
                videoView.skipPositionWhenPlay(time2);
                result.success(null);
                break;
            default:
                result.notImplemented();
                break;
        }
    }

    @Override
    public View getView() {
        return videoView;
    }

    @Override
    public void dispose() {
        Log.e(TAG, "dispose>>");
        videoView.pause();
        videoView.release();
        // The handler is cleared before the reference is dropped, so later messages on this
        // channel name no longer reach this instance.
        methodChannel.setMethodCallHandler(null);
        methodChannel = null;
        videoView.removeOnStateChangeListener(onStateChangeListener);
    }

    /**
     * Holds a reference to its player, but both callbacks have empty bodies, so adding it in
     * setUrl changes no playback behaviour.
     */
    public static class onStateChangeListener implements BaseVideoView.OnStateChangeListener {
        VideoView videoView;

        onStateChangeListener(VideoView videoView) {
            this.videoView = videoView;
        }

        @Override
        public void onPlayerStateChanged(int playerState) {
        }

        @Override
        public void onPlayStateChanged(int playState) {
        }
    }

}
