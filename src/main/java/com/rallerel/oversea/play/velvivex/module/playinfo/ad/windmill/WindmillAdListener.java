/*
 * Ad events, registered through WindmillAdView.setAdListener or
 * WindmillFloatIconHost.addFloatIcon: the ad was closed, or the info ad type and its open state
 * changed.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.ad.windmill;

import com.rallerel.oversea.play.velvivex.module.playinfo.ad.VelviVexInfoAdHelper;

import org.jetbrains.annotations.NotNull;

public interface WindmillAdListener {

    void onAdClosed();

    void onInfoAdChanged(@NotNull VelviVexInfoAdHelper.InfoAdType adType, boolean isAdStateOpen);
}
