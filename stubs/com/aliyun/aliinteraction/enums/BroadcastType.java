// In-process replacement of the live-room interaction SDK and its room server: not its code. See README.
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
