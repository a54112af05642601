// Replacement, in this process, of the live-room SDK and its server (README).
package com.aliyun.aliinteraction.base;

public interface Callback<T> {
    void onSuccess(T data);

    void onError(Error error);
}
