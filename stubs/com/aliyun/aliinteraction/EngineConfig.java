// In-process replacement of the live-room interaction SDK and its room server: not its code. See README.
package com.aliyun.aliinteraction;

public class EngineConfig {
    public String deviceId;
    public TokenAccessor tokenAccessor;
}
