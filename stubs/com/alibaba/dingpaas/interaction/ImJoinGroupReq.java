// In-process replacement of the live-room interaction SDK and its room server: not its code. See README.
package com.alibaba.dingpaas.interaction;

public class ImJoinGroupReq {
    public String groupId;
    public String userNick;
    public int broadCastType;
    public boolean broadCastStatistics;
}
