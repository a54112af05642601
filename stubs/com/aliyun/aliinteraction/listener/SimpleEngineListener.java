// Replacement, in this process, of the live-room SDK and its server (README).
package com.aliyun.aliinteraction.listener;

import com.alibaba.dingpaas.base.DPSConnectionStatus;
import com.aliyun.aliinteraction.base.Error;

/** An engine listener that does nothing until overridden. */
public class SimpleEngineListener {
    public void onConnectionStatusChanged(DPSConnectionStatus status) {
    }

    public void onError(Error error) {
    }
}
