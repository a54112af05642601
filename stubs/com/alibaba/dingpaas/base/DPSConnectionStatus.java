// Replacement, in this process, of the live-room SDK and its server (README).
package com.alibaba.dingpaas.base;

public enum DPSConnectionStatus {
    CS_AUTHED
}
