// Replacement, in this process, of the live-room SDK and its server (README).
package com.alibaba.dingpaas.interaction;

public class ImSendMessageToGroupReq {
    public String groupId;
    public int type;
    public String data;
    public boolean skipAudit;
    public boolean skipMuteCheck;
}
