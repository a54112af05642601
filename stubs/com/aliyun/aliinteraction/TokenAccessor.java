// In-process replacement of the live-room interaction SDK and its room server: not its code. See README.
package com.aliyun.aliinteraction;

import com.aliyun.aliinteraction.base.Callback;

/** Gives the engine a token for the user that logs in. */
public interface TokenAccessor {
    void getToken(String userId, Callback<IToken> callback);
}
