// Replacement, in this process, of the live-room SDK and its server (README).
package com.aliyun.aliinteraction.model;

public class LikeModel {
    /** The group's likes so far. */
    public int likeCount;
}
