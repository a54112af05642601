// In-process replacement of the live-room interaction SDK and its room server: not its code. See README.
package com.aliyun.aliinteraction;

public interface IToken {
    String getAccessToken();

    String getRefreshToken();
}
