// In-process replacement of the live-room interaction SDK and its room server: not its code. See README.
package com.aliyun.aliinteraction.model;

public class LikeModel {
    /** The group's likes so far. */
    public int likeCount;
}
