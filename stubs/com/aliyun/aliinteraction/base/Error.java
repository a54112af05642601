// In-process replacement of the live-room interaction SDK and its room server: not its code. See README.
package com.aliyun.aliinteraction.base;

public class Error {
    public final String msg;

    public Error(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "Error{" + msg + "}";
    }
}
