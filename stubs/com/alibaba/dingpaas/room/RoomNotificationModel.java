// In-process replacement of the live-room interaction SDK and its room server: not its code. See README.
package com.alibaba.dingpaas.room;

/** A group event as the room server sends it; data and senderInfo are JSON. */
public class RoomNotificationModel {
    public int type;
    public String data;
    public String messageId;
    public String roomId;
    public String senderId;
    public String senderInfo;

    @Override
    public String toString() {
        return "RoomNotificationModel{type=" + type + ", roomId=" + roomId + ", senderId=" + senderId + ", data=" + data + "}";
    }
}
