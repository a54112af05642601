// Replacement, in this process, of the live-room SDK and its server (README).
package com.aliyun.aliinteraction;

import com.aliyun.aliinteraction.base.Callback;

/** Gives the engine a token for the user that logs in. */
public interface TokenAccessor {
    void getToken(String userId, Callback<IToken> callback);
}
