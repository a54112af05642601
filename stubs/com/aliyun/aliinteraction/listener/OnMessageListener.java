// Replacement, in this process, of the live-room SDK and its server (README).
package com.aliyun.aliinteraction.listener;

import com.aliyun.aliinteraction.model.JoinGroupModel;
import com.aliyun.aliinteraction.model.LeaveGroupModel;
import com.aliyun.aliinteraction.model.LikeModel;
import com.aliyun.aliinteraction.model.Message;

/** A group's messages: system ones by their type, custom ones with the raw data. */
public interface OnMessageListener {
    void onJoinGroup(Message<JoinGroupModel> message);

    void onLeaveGroup(Message<LeaveGroupModel> message);

    void onLikeReceived(Message<LikeModel> message);

    void onCustomMessageReceived(Message<String> message);
}
