// In-process replacement of the live-room interaction SDK and its room server: not its code. See README.
package com.aliyun.aliinteraction.util;

import com.aliyun.aliinteraction.base.Callback;
import com.aliyun.aliinteraction.base.Error;

public final class Util {
    private Util() {
    }

    /** A null callback is skipped. */
    public static void callSuccess(Callback<Void> callback) {
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    public static <T> void callError(Callback<T> callback, Error error) {
        if (callback != null) {
            callback.onError(error);
        }
    }
}
