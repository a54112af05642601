// Replacement, in this process, of the live-room SDK and its server (README).
package com.aliyun.aliinteraction.model;

public class UserInfo {
    public String userId;
    public String userNick;
}
