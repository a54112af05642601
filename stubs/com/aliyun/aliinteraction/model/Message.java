// In-process replacement of the live-room interaction SDK and its room server: not its code. See README.
package com.aliyun.aliinteraction.model;

/** A group message; data is the parsed model of a system type, or the raw string of a custom one. */
public class Message<T> {
    public String messageId;
    public String groupId;
    public String senderId;
    public UserInfo senderInfo;
    public int type;
    public T data;

    @Override
    public String toString() {
        return "Message{type=" + type + ", groupId=" + groupId + ", senderId=" + senderId + ", data=" + data + "}";
    }
}
