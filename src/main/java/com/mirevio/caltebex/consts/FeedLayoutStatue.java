/*
 * Maps feed layout states to fixed int codes and back; fromValue scans values() in order and
 * throws IllegalArgumentException for any code other than 0, 1 or 2.
 */
package com.mirevio.caltebex.consts;

public enum FeedLayoutStatue {
    TYPE_NORMAL(0),    // 正常显示
    TYPE_LOADING(1),   // 加载中显示
    TYPE_EMPTY(2);    // 空数据显示

    private final int value;

    FeedLayoutStatue(int value) {
        this.value = value;
    }

    public static FeedLayoutStatue fromValue (int value) {
        for (FeedLayoutStatue type : FeedLayoutStatue.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        throw new IllegalArgumentException("Invalid layout type value: " + value);
    }

    public int getValue() {
        return value;
    }
}
