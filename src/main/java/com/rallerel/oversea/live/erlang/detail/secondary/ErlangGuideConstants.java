/*
 * Final class holding one string constant used as a key name.
 */
package com.rallerel.oversea.live.erlang.detail.secondary;

import org.jetbrains.annotations.NotNull;

public final class ErlangGuideConstants {
    /**
     * 引导提示语次数的key值
     */
    @NotNull
    public static final String CAMERA_GUIDE_COUNT_KEY = "ERLANG_CAMERA_GUIDE_COUNT";
}
