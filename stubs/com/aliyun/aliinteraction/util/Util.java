// Replacement, in this process, of the live-room SDK and its server (README).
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
