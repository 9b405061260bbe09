/*
 * Lists the business triggers for the player, each commented with its cause. It exposes them as a
 * Kotlin EnumEntries list.
 */
package com.rallerel.oversea.live.erlang.layer.player;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum BusinessSource {
    BUSINESS_ERROR,
    BUSINESS_USER_INFO_CHANGE, // 刷新用户信息
    BUSINESS_CHANGE_DEFINITION, // 切换分辨率

    BUSINESS_SWITCH_CAMERA, // 切换多机位
    BUSINESS_TIME_OUT; // 播放地址过期

    /**
     * Built once from values(), so getEntries returns this same list in declaration order on every
     * call.
     */
    private static final EnumEntries<BusinessSource> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<BusinessSource> getEntries() {
        return ENTRIES;
    }
}
