// Replacement, in this process, of the live-room SDK and its server (README).
package com.alibaba.dingpaas.room;

/** A group event as the room server sends it; data and senderInfo are JSON. */
public class RoomNotificationModel {
    public int type;
    public String data;
    public String messageId;
    public String roomId;
    public String senderId;
    public String senderInfo;
}
