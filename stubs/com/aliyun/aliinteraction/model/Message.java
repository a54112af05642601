// Replacement, in this process, of the live-room SDK and its server (README).
package com.aliyun.aliinteraction.model;

/** A group message; data is the parsed model of a system type, or the raw string of a custom one. */
public class Message<T> {
    public String messageId;
    public String groupId;
    public String senderId;
    public UserInfo senderInfo;
    public int type;
    public T data;
}
