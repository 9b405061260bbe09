/*
 * Registered on a WindmillAdView through setStateListener; it switches the info ad type, follows
 * drag offsets by X and Y, and reports whether the ad is visible.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.ad.windmill;

import com.rallerel.oversea.play.velvivex.module.playinfo.ad.VelviVexInfoAdHelper;

import org.jetbrains.annotations.NotNull;

public interface WindmillAdController {

    void updateInfoAd(@NotNull VelviVexInfoAdHelper.InfoAdType adType, boolean isAdStateOpen, boolean needAutoStartNext, boolean needResetStartStartTime);

    void onMove(float offsetPX, float offsetPY, boolean delayHide);

    boolean isAdVisible();

}
