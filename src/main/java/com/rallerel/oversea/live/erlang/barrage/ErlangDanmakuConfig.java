/*
 * Maps the barrage font size level read from BarrageSettingsManager to text, background and avatar
 * sizes from BarrageSizes. Each method reads the level afresh on every call, so a changed setting
 * applies on the next lookup with no cached state. Levels 0, 1, 3 and 4 get their own sizes; 2, -1
 * and any other value fall to the default.
 */
package com.rallerel.oversea.live.erlang.barrage;

import com.cyvenor.aop.RunCatching;

import dimens.BarrageSizes;

import app.barrage.settings.BarrageSettingsManager;

import org.jetbrains.annotations.NotNull;

/*
 *  弹幕尺寸配置
 */
public final class ErlangDanmakuConfig {

    /**
     * Shared instance used for these lookups; the class holds no other fields.
     */
    @NotNull
    public static final ErlangDanmakuConfig INSTANCE = new ErlangDanmakuConfig();

    /**
     * 控制弹幕大小：按字号等级返回对应尺寸
     */
    @RunCatching
    public final int getActualTextSize(){
        int level = BarrageSettingsManager.Companion.getInstance().getFontSizeLevel();
        // The default label sits among the cases, but Java matches case labels first, so level 1
        // or 0 still reaches its own branch; for example level 7 returns TEXT_SIZE_DEFAULT.
        switch (level) {
            case 4:
                return BarrageSizes.TEXT_SIZE_LEVEL_4;
            case 3:
                return BarrageSizes.TEXT_SIZE_LEVEL_3;
            case 2:
            case -1:
            default:
                return BarrageSizes.TEXT_SIZE_DEFAULT;
            case 1:
                return BarrageSizes.TEXT_SIZE_LEVEL_1;
            case 0:
                return BarrageSizes.TEXT_SIZE_LEVEL_0;
        }
    }

    @RunCatching
    public final int getNormalBackGroundSize() {
        int level = BarrageSettingsManager.Companion.getInstance().getFontSizeLevel();
        switch (level) {
            case 4:
                return BarrageSizes.BG_SIZE_LEVEL_4;
            case 3:
                return BarrageSizes.BG_SIZE_LEVEL_3;
            case 2:
            case -1:
            default:
                return BarrageSizes.BG_SIZE_DEFAULT;
            case 1:
                return BarrageSizes.BG_SIZE_LEVEL_1;
            case 0:
                return BarrageSizes.BG_SIZE_LEVEL_0;
        }
    }

    @RunCatching
    public final int getAvatarBackgroundSize() {
        int level = BarrageSettingsManager.Companion.getInstance().getFontSizeLevel();
        switch (level) {
            case 4:
                return BarrageSizes.AVATAR_SIZE_LEVEL_4;
            case 3:
                return BarrageSizes.AVATAR_SIZE_LEVEL_3;
            case 2:
            case -1:
                return BarrageSizes.AVATAR_SIZE_DEFAULT;
            case 1:
                return BarrageSizes.AVATAR_SIZE_LEVEL_1;
            case 0:
                return BarrageSizes.AVATAR_SIZE_LEVEL_0;
            default:
                return BarrageSizes.AVATAR_SIZE_DEFAULT;
        }

    }

}
