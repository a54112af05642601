// Replacement, in this process, of the live-room SDK and its server (README).
package com.aliyun.aliinteraction.listener;

import com.alibaba.dingpaas.room.RoomNotificationModel;

/** Takes the room server's group events. */
public class SimpleRoomNotificationListener {
    public void onChatMessage(RoomNotificationModel model) {
    }
}
