// Replacement, in this process, of the live-room SDK and its server (README).
package com.alibaba.dingpaas.interaction;

public class ImJoinGroupReq {
    public String groupId;
    public String userNick;
    public int broadCastType;
    public boolean broadCastStatistics;
}
