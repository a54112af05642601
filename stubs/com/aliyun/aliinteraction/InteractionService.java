// Replacement, in this process, of the live-room SDK and its server (README).
package com.aliyun.aliinteraction;

import android.text.TextUtils;

import com.alibaba.dingpaas.interaction.ImJoinGroupReq;
import com.alibaba.dingpaas.interaction.ImJoinGroupRsp;
import com.alibaba.dingpaas.interaction.ImSendLikeReq;
import com.alibaba.dingpaas.interaction.ImSendLikeRsp;
import com.alibaba.dingpaas.interaction.ImSendMessageToGroupReq;
import com.alibaba.dingpaas.interaction.ImSendMessageToGroupRsp;
import com.alibaba.dingpaas.room.RoomNotificationModel;
import com.alibaba.fastjson.JSON;
import com.aliyun.aliinteraction.base.Callback;
import com.aliyun.aliinteraction.base.Error;
import com.aliyun.aliinteraction.model.JoinGroupModel;
import com.aliyun.aliinteraction.model.LikeModel;
import com.aliyun.aliinteraction.model.UserInfo;
import com.aliyun.aliinteraction.util.Util;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Group requests of the logged-in user, answered by the room server in this process: each group
 * keeps its members' nicks and its likes, and sends each event to the group's message listener.
 */
public class InteractionService {
    private final InteractionEngine engine;
    private final Map<String, Group> groups = new HashMap<>();

    InteractionService(InteractionEngine engine) {
        this.engine = engine;
    }

    public void joinGroup(ImJoinGroupReq req, Callback<ImJoinGroupRsp> callback) {
        if (TextUtils.isEmpty(req.groupId) || !engine.isLogin()) {
            Util.callError(callback, new Error(engine.isLogin() ? "empty group id" : "not logged in"));
            return;
        }
        Group group = groups.computeIfAbsent(req.groupId, id -> new Group());
        String userId = engine.getCurrentUserId();
        group.members.put(userId, req.userNick);
        callback.onSuccess(new ImJoinGroupRsp());
        JoinGroupModel model = new JoinGroupModel();
        model.userId = userId;
        model.userNick = req.userNick;
        send(req.groupId, MessageTypeMapping.TYPE_JOIN_GROUP, JSON.toJSONString(model), UUID.randomUUID().toString());
    }

    public void sendMessageToGroup(ImSendMessageToGroupReq req, Callback<ImSendMessageToGroupRsp> callback) {
        if (member(req.groupId, callback) == null) {
            return;
        }
        ImSendMessageToGroupRsp rsp = new ImSendMessageToGroupRsp();
        rsp.messageId = UUID.randomUUID().toString();
        callback.onSuccess(rsp);
        send(req.groupId, req.type, req.data, rsp.messageId);
    }

    public void sendLike(ImSendLikeReq req, Callback<ImSendLikeRsp> callback) {
        Group group = member(req.groupId, callback);
        if (group == null) {
            return;
        }
        group.likeCount += req.count;
        ImSendLikeRsp rsp = new ImSendLikeRsp();
        rsp.likeCount = group.likeCount;
        callback.onSuccess(rsp);
        LikeModel model = new LikeModel();
        model.likeCount = group.likeCount;
        send(req.groupId, MessageTypeMapping.TYPE_LIKE, JSON.toJSONString(model), UUID.randomUUID().toString());
    }

    /** The group when the logged-in user is in it; otherwise null, after an error to callback. */
    private <T> Group member(String groupId, Callback<T> callback) {
        Group group = groups.get(groupId);
        if (group == null || !group.members.containsKey(engine.getCurrentUserId())) {
            Util.callError(callback, new Error("not in group " + groupId));
            return null;
        }
        return group;
    }

    /** The room server's side: an event from the logged-in user to the group. */
    private void send(String groupId, int type, String data, String messageId) {
        String senderId = engine.getCurrentUserId();
        UserInfo sender = new UserInfo();
        sender.userId = senderId;
        sender.userNick = groups.get(groupId).members.get(senderId);
        RoomNotificationModel model = new RoomNotificationModel();
        model.type = type;
        model.data = data;
        model.messageId = messageId;
        model.roomId = groupId;
        model.senderId = senderId;
        model.senderInfo = JSON.toJSONString(sender);
        RoomNotificationListenerAdapter listener = engine.messageListeners.get(groupId);
        if (listener != null) {
            listener.onChatMessage(model);
        }
    }

    private static class Group {
        final Map<String, String> members = new HashMap<>();
        int likeCount;
    }
}
