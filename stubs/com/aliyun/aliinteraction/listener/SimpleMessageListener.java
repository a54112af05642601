// Replacement, in this process, of the live-room SDK and its server (README).
package com.aliyun.aliinteraction.listener;

import com.aliyun.aliinteraction.model.JoinGroupModel;
import com.aliyun.aliinteraction.model.LeaveGroupModel;
import com.aliyun.aliinteraction.model.LikeModel;
import com.aliyun.aliinteraction.model.Message;

public class SimpleMessageListener implements OnMessageListener {
    @Override
    public void onJoinGroup(Message<JoinGroupModel> message) {
    }

    @Override
    public void onLeaveGroup(Message<LeaveGroupModel> message) {
    }

    @Override
    public void onLikeReceived(Message<LikeModel> message) {
    }

    @Override
    public void onCustomMessageReceived(Message<String> message) {
    }
}
