// In-process replacement of the live-room interaction SDK and its room server: not its code. See README.
package com.alibaba.dingpaas.interaction;

public class ImSendMessageToGroupReq {
    public String groupId;
    public int type;
    public String data;
    public boolean skipAudit;
    public boolean skipMuteCheck;
}
