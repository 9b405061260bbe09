/*
 * Gives each follow status and follow action an int code; the codes repeat across the two groups,
 * for example 1.
 */
package com.mirevio.caltebex.consts;

public enum FollowEnum {
    STATUE_UNFOLLOWED(0),    // 未关注
    STATUE_FOLLOWED(1),   // 已关注
    ACTION_TO_FOLLOW(1),   // 关注
    ACTION_CANCEL_FOLLOW(2);    // 取消关注

    private final int value;

    FollowEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
