// Replacement, in this process, of the live-room SDK and its server (README).
package com.aliyun.aliinteraction.model;

public class JoinGroupModel {
    public String userId;
    public String userNick;
}
