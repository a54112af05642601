// Replacement, in this process, of the live-room SDK and its server (README).
package com.aliyun.aliinteraction;

public class EngineConfig {
    public String deviceId;
    public TokenAccessor tokenAccessor;
}
