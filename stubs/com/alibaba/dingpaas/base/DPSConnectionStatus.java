// In-process replacement of the live-room interaction SDK and its room server: not its code. See README.
package com.alibaba.dingpaas.base;

public enum DPSConnectionStatus {
    CS_AUTHED
}
