/*
 * Plays a live video stream inside a Flutter platform view and connects the viewer to an
 * interaction group for chat and likes, all driven from Dart over a per-view MethodChannel. Dart
 * first sends "setUrl" to start playback, then "startMessage" to log in. Once the engine reports
 * CS_AUTHED, the code joins the group and sends one like. After that, "clickLike" and
 * "sendMessage" become usable. Incoming group events and like results travel back to Dart as
 * "MessageCall" and "LikeCall" invocations, posted on the main looper. Dispose releases the
 * player, unregisters the engine listener and drops the channel, so callbacks that arrive later
 * are ignored.
 */
package com.example.zhuangzhe_app.pages.Live;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.dingpaas.base.DPSConnectionStatus;
import com.alibaba.dingpaas.interaction.ImJoinGroupReq;
import com.alibaba.dingpaas.interaction.ImJoinGroupRsp;
import com.alibaba.dingpaas.interaction.ImSendLikeReq;
import com.alibaba.dingpaas.interaction.ImSendLikeRsp;
import com.alibaba.dingpaas.interaction.ImSendMessageToGroupReq;
import com.alibaba.dingpaas.interaction.ImSendMessageToGroupRsp;
import com.alibaba.fastjson.JSON;
import com.aliyun.aliinteraction.EngineConfig;
import com.aliyun.aliinteraction.IToken;
import com.aliyun.aliinteraction.InteractionEngine;
import com.aliyun.aliinteraction.InteractionService;
import com.aliyun.aliinteraction.base.Callback;
import com.aliyun.aliinteraction.enums.BroadcastType;
import com.aliyun.aliinteraction.listener.SimpleEngineListener;
import com.aliyun.aliinteraction.listener.SimpleMessageListener;
import com.aliyun.aliinteraction.model.JoinGroupModel;
import com.aliyun.aliinteraction.model.LeaveGroupModel;
import com.aliyun.aliinteraction.model.LikeModel;
import com.aliyun.aliinteraction.model.Message;
import com.aliyun.aliinteraction.util.Util;
import com.bumptech.glide.Glide;
import com.cysania.ynzz.R;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import java.util.HashMap;
import java.util.Map;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videoplayer.ijk.IjkPlayerFactory;
import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class LiveViewPlayer extends FlutterActivity implements PlatformView, MethodChannel.MethodCallHandler {
    /**
     * Static, so every new view overwrites it. Each instance keeps the channel it built from the
     * value at construction time, for example "live_video" + "42" gives "live_video42".
     */
    private static String CHANNEL;
    private static final String MessageCall="MessageCall";
    private static final String LikeCall="LikeCall";
    private static final String TAG="LivePlayerView";
    Activity activity;
    private final VideoView videoView;
    private BaseVideoView.OnStateChangeListener onStateChangeListener;
    private final StandardVideoController videoController;
    private final PrepareView prepareView;
    private final ImageView thumb;
    private MethodChannel methodChannel;
    /**
     * Static and shared by all views. It is set on each CS_AUTHED event, and both like() and
     * sendMessage() use whichever value was stored last.
     */
    private static InteractionService interactionService;

    /**
     * Builds the player and its controls from the binding's activity, then opens the method
     * channel. Nothing plays until Dart calls "setUrl".
     */
    LiveViewPlayer(String vid,FlutterPlugin.FlutterPluginBinding fpBinding,ActivityPluginBinding apBinding) {
        super();
        activity=apBinding.getActivity();
        CHANNEL="live_video"+vid;
        // Global player configuration that applies to every VideoView created after it, not only
        // to this one.
        VideoViewManager.setConfig(VideoViewConfig.newBuilder()
                //使用IjkPlayer解码
                .setPlayerFactory(IjkPlayerFactory.create())
                //使用MediaPlayer解码
                .setPlayerFactory(AndroidMediaPlayerFactory.create())
                .build());
        videoController = new StandardVideoController(activity);
        videoView = new VideoView(activity);
        this.onStateChangeListener=new onStateChangeListener(videoView);

        videoController.addDefaultControlComponent("", true);
        videoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoView.setVideoController(videoController); //设置控制器
        videoView.setScreenScaleType( VideoView.SCREEN_SCALE_DEFAULT);
        prepareView = new PrepareView(activity); //创建开始播放界面
        videoController.addControlComponent(prepareView);
        TitleView titleView = new TitleView(activity);//创建标题界面
        videoController.addControlComponent(titleView);
        // The cover image view inside the prepare overlay; "setUrl" loads the thumbnail into it
        // with Glide.
        thumb = prepareView.findViewById(R.id.thumb);
        // The channel is created last, so every field a handler touches already exists when the
        // first call arrives.
        methodChannel = new MethodChannel(fpBinding.getBinaryMessenger(), CHANNEL);
        methodChannel.setMethodCallHandler(this);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        Log.e(TAG,"call.method>>"+call.method);
        switch (call.method){
            case "setUrl":{
                String url=call.argument("url");
                String thumbUrl=call.argument("thumbUrl");
                // Sets the URL and the per-view decoder factory before start(), so playback begins
                // with both in place.
                videoView.setUrl(url);
                videoView.setPlayerFactory(IjkPlayerFactory.create()); //设置使用的IjkPlayer解码
                Glide.with(activity).load(thumbUrl).into(thumb);  //设置封面
                videoView.addOnStateChangeListener(onStateChangeListener);
                videoView.start(); //开始播放，不调用则不自动播放
                result.success(null);
                break;
            }
            //startMessage
            case "startMessage":{
                String token=call.argument("token");
                String appId=call.argument("appId");
                String groupId=call.argument("groupId");
                String userId=call.argument("userId");
                String deviceId=call.argument("deviceId");
                // Stored before startMessage runs, because enterGroup later reads it as the
                // nickname for the join request; if Dart omits it, the nickname is null.
                userName=call.argument("userName");
                Log.e(TAG,"用户昵称===>"+userName);
                startMessage(token,appId,groupId,userId,deviceId);
                result.success(null);
                break;
            }
            case "clickLike":{
                Log.e(TAG,"点赞触发---------");
                // groupReq is assigned as soon as enterGroup begins, so this check only proves
                // that authentication has happened, not that the join succeeded.
                if (groupReq == null) {
                    result.error("clickLike", "not in a group", null);
                    break;
                }
                like();
                result.success(null);
                break;
            }
            case "sendMessage":{
                String content=call.argument("content");
                // sendMessageReq exists only after joinGroup succeeds. Before that, or after a
                // failed join, Dart gets this error.
                if (sendMessageReq == null) {
                    result.error("sendMessage", "not in a group", null);
                    break;
                }
                // Dart receives success as soon as the request is queued; the server's result is
                // only logged.
                sendMessage(content);
                result.success(null);
                break;
            }
            case "start":{
                result.success(null);
                break;
            }
            case "pause":{
                videoView.pause();
                result.success(null);
                break;
            }
            case "release":{
                // Pauses and then releases the view; a later "setUrl" is needed to play again.
                videoView.pause();
                videoView.release();
                result.success(null);
                break;
            }
            case "stopFullScreen":{
                videoController.onBackPressed();
                result.success(null);
                break;
            }
            case "getProgress":{
                result.success(videoView.getCurrentPosition());
                break;
            }
            case "seekTo":{
                // The argument must be a bare integer rather than a map; anything else throws a
                // ClassCastException or a NullPointerException before the seek.
                int position=(int)call.arguments;
                videoView.seekTo(position);
                result.success(null);
                break;
            }
            case "isFullScreen":{
                result.success(videoView.isFullScreen());
                break;
            }
            case "skipPositionWhenPlay": {
                int position=(int)call.arguments;
                Log.e(TAG,"开始播放就seek到预先设置好的位置"+position);
                videoView.skipPositionWhenPlay(position);
                result.success(null);
                break;
            }
            default:{
                result.notImplemented();
            }
        }
    }

    @Override
    public View getView() {
        return videoView;
    }

    @Override
    public void dispose() {
        Log.e(TAG,"dispose>>");
        videoView.pause();
        videoView.release();
        if (engineListener != null) {
            InteractionEngine.instance().unregister(engineListener);
        }
        methodChannel.setMethodCallHandler(null);
        methodChannel=null;
        videoView.removeOnStateChangeListener(onStateChangeListener);
    }

    /**
     * 消息互动部分
     * */
    ImSendMessageToGroupReq sendMessageReq;
    /**
     * Both requests are null until group setup runs. clickLike and sendMessage use them to tell
     * whether the view is ready.
     */
    ImJoinGroupReq groupReq;
    String userName;
    /**
     * Holds the listener most recently registered by startMessage, so a repeated start can
     * unregister it and dispose can remove it.
     */
    SimpleEngineListener engineListener;
    /**
     * Logs in with userId, and on authentication joins groupId and sends one like. The listener
     * replaces this view's earlier one and is unregistered at dispose.
     */
    void startMessage(String token, String appId, String groupId, String userId, String deviceId){
        // 初始化
        EngineConfig config = new EngineConfig();
        config.deviceId = deviceId;
        // Returns the same token as both the access token and the refresh token, and succeeds at
        // once without any network call.
        config.tokenAccessor = (scene, callback) -> callback.onSuccess(new IToken() {
            @Override
            public String getAccessToken() {
                return token;
            }

            @Override
            public String getRefreshToken() {
                return token;
            }
        });
        InteractionEngine engine = InteractionEngine.instance();
        // Re-initialises the shared engine on every call, with the device id taken from this call.
        engine.init(config);
        if (engineListener != null) {
            engine.unregister(engineListener);
        }
        engine.register(engineListener = new SimpleEngineListener(){
            @Override
            public void onConnectionStatusChanged(DPSConnectionStatus status) {
                // This can fire again on reconnection; each time it does, the group is joined
                // again and another like is sent.
                if (status == DPSConnectionStatus.CS_AUTHED) {
                    interactionService = engine.getInteractionService();
                    enterGroup(engine,groupId);
                    // Runs right after the join request is sent rather than after the join
                    // succeeds. It only needs groupReq.groupId, which enterGroup has already set.
                    like();
                }
            }
        });
        Log.e(TAG,"用户id-------------"+userId);
        engine.login(userId);
    }

    /**
     * Makes sure the engine is logged in as userId, then completes callback. Case by case: same
     * user logged in means immediate success; a different user means logout followed by login; not
     * logged in means login directly.
     */
    void longConnect(String userId, Callback<Void> callback) {
        Log.e(TAG,"开启消息互动5---------");
        InteractionEngine engine = InteractionEngine.instance();
        Log.e(TAG,"开启消息互动6---------");
        if (engine.isLogin()) {
            Log.e(TAG,"开启消息互动8---------");
            if (TextUtils.equals(userId, engine.getCurrentUserId())) {
                // The shared flag is cleared on every completion path. No line in this file ever
                // sets it to true.
                isLoginPending = false;
                Util.callSuccess(callback);
            } else { // 需要先退出账号，再重新登录
                engine.logout(new Callback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        performLogin(userId, callback);
                    }

                    @Override
                    public void onError(com.aliyun.aliinteraction.base.Error error) {
                        isLoginPending = false;
                        Util.callError(callback, error);
                    }
                });
            }
        } else {
            Log.e(TAG,"开启消息互动7---------");
            performLogin(userId, callback);
        }
    }

    private static boolean isLoginPending = false;

    /**
     * Registers a one-shot listener before calling login, so the CS_AUTHED or error event cannot
     * arrive before anything is listening. The listener unregisters itself on either outcome.
     */
    private static void performLogin(String userId, Callback<Void> callback) {
        InteractionEngine engine = InteractionEngine.instance();
        engine.register(new SimpleEngineListener() {
            @Override
            public void onConnectionStatusChanged(DPSConnectionStatus status) {
                if (status == DPSConnectionStatus.CS_AUTHED) { isLoginPending = false;
                    engine.unregister(this);
                    Util.callSuccess(callback);
                }
            }

            @Override
            public void onError(com.aliyun.aliinteraction.base.Error error) {
                isLoginPending = false;
                engine.unregister(this);
                Util.callError(callback, error);
            }
        });
        engine.login(userId);
    }

    void enterGroup(InteractionEngine engine, String groupId){
        // Assigned before the join finishes, so like() and the clickLike guard can use it
        // immediately.
        groupReq = new ImJoinGroupReq();
        groupReq.groupId = groupId;
        groupReq.userNick = userName;
        // Asks for broadcasts of all types, with statistics, so join events reach the message
        // listener below.
        groupReq.broadCastType = BroadcastType.ALL.getValue();
        groupReq.broadCastStatistics = true;

        // Engine callbacks may arrive off the main thread. Each forwarding branch posts to the
        // main looper, because MethodChannel.invokeMethod must run on the platform thread.
        engine.setMessageListener(groupId, new SimpleMessageListener(){
            @Override
            public void onJoinGroup(Message<JoinGroupModel> message) {
                Log.e(TAG,"进入群组回调-------"+message);
                Log.e(TAG,"进入群组回调-------"+message.senderInfo.userNick);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Map map=new HashMap();
                        // fastjson turns the join model into a JSON object. Type 2 marks a join
                        // event, while type 1 below marks a custom chat message whose data is a
                        // plain string.
                        map.put("data",JSON.toJSON(message.data));
                        map.put("type",2);
                        map.put("userName",message.senderInfo.userNick);
                        map.put("userId",message.senderInfo.userId);
                        if (methodChannel != null) methodChannel.invokeMethod(MessageCall,map);
                    }
                });
            }

            @Override
            public void onLikeReceived(Message<LikeModel> message) {
                super.onLikeReceived(message);
                Log.e(TAG,"监听点赞-------");
            }

            @Override
            public void onCustomMessageReceived(Message<String> message) {
                super.onCustomMessageReceived(message);
                Log.e(TAG,"监听消息回调 -------"+message.data+message.senderInfo);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Map map=new HashMap();
                        map.put("data",message.data);
                        map.put("type",1);
                        map.put("userName",message.senderInfo.userNick);
                        map.put("userId",message.senderInfo.userId);
                        if (methodChannel != null) methodChannel.invokeMethod(MessageCall,map);
                    }
                });
            }

            @Override
            public void onLeaveGroup(Message<LeaveGroupModel> message) {
                super.onLeaveGroup(message);
                Log.e(TAG,"监听消息回调 -------onLeaveGroup"+message.data);
            }
        });

        // Uses the static service stored on authentication, so it relies on the CS_AUTHED handler
        // running before this call.
        interactionService.joinGroup(groupReq, new Callback<ImJoinGroupRsp>() {
            @Override
            public void onSuccess(ImJoinGroupRsp imJoinGroupRsp) {
                Log.e(TAG,"加入组成功-------");
                // Created only on success and reused for every later send; only data is replaced
                // each time.
                sendMessageReq=new ImSendMessageToGroupReq();
                sendMessageReq.groupId=groupReq.groupId;
            }
            @Override
            public void onError(com.aliyun.aliinteraction.base.Error error) {
                Log.e(TAG,"加入组失败-------");
            }
        });

    }

    void sendMessage(String data){
        Log.e(TAG,"发送消息-------"+data);
        sendMessageReq.data=data;
        // Every message is sent with this fixed type and with the audit and mute checks left on.
        sendMessageReq.type=300001;
        sendMessageReq.skipAudit=false; //发送前是否跳过消息审核,false不跳过
        sendMessageReq.skipMuteCheck=false; //是否跳过群禁言,false不跳过

        interactionService.sendMessageToGroup(sendMessageReq, new Callback<ImSendMessageToGroupRsp>() {
            @Override
            public void onSuccess(ImSendMessageToGroupRsp sendMessageRsp) {
                Log.e(TAG,"发送消息成功-------"+sendMessageRsp.messageId);
            }
            @Override
            public void onError(com.aliyun.aliinteraction.base.Error error) {
                Log.e(TAG,"发送消息失败-------"+error.msg);
            }
        });
    }

    void like(){
        ImSendLikeReq likeReq=new ImSendLikeReq();
        likeReq.count=1;
        // Each call sends exactly one like to the group most recently prepared by enterGroup.
        likeReq.groupId=groupReq.groupId;
        interactionService.sendLike(likeReq, new Callback<ImSendLikeRsp>() {
            @Override
            public void onSuccess(ImSendLikeRsp imSendLikeRsp) {
                Log.e(TAG,"点赞成功-------"+imSendLikeRsp.likeCount);

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Map map=new HashMap();
                        // On success "count" is the total like count from the server; on failure,
                        // code 500 carries a text string in the same key. The Dart side must
                        // therefore accept both types.
                        map.put("code",200);
                        map.put("count",imSendLikeRsp.likeCount);
                        if (methodChannel != null) methodChannel.invokeMethod(LikeCall,map);
                    }
                });
            }
            @Override
            public void onError(com.aliyun.aliinteraction.base.Error error) {
                Log.e(TAG,"点赞失败-------"+error);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Map map=new HashMap();
                        map.put("code",500);
                        map.put("count","点赞失败");
                        if (methodChannel != null) methodChannel.invokeMethod(LikeCall,map);
                    }
                });
            }
        });
        Log.e(TAG,"点赞触发3---------");
    }

    /**
     * Holds the view it was built with, but both state callbacks are empty, so registering it
     * changes no behaviour.
     */
    public static class onStateChangeListener implements BaseVideoView.OnStateChangeListener{
        VideoView videoView;
        onStateChangeListener(VideoView videoView){
            this.videoView=videoView;
        }
        @Override
        public void onPlayStateChanged(int playState) {
        }

        @Override
        public void onPlayerStateChanged(int playerState) {
        }
    }

}
