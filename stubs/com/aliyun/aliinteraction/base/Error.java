// Replacement, in this process, of the live-room SDK and its server (README).
package com.aliyun.aliinteraction.base;

public class Error {
    public final String msg;

    public Error(String msg) {
        this.msg = msg;
    }
}
