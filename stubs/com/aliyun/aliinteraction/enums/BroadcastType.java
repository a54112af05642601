// Replacement, in this process, of the live-room SDK and its server (README).
package com.aliyun.aliinteraction.enums;

/** Who hears of a member's join. */
public enum BroadcastType {
    ALL(1);

    private final int value;

    BroadcastType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
