// In-process replacement of the live-room interaction SDK and its room server: not its code. See README.
package com.aliyun.aliinteraction.listener;

import com.alibaba.dingpaas.room.RoomNotificationModel;

/** Takes the room server's group events. */
public class SimpleRoomNotificationListener {
    public void onChatMessage(RoomNotificationModel model) {
    }
}
