// Replacement, in this process, of the live-room SDK and its server (README).
package com.aliyun.aliinteraction;

public interface IToken {
    String getAccessToken();

    String getRefreshToken();
}
