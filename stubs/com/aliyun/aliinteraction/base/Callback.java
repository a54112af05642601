// In-process replacement of the live-room interaction SDK and its room server: not its code. See README.
package com.aliyun.aliinteraction.base;

public interface Callback<T> {
    void onSuccess(T data);

    void onError(Error error);
}
