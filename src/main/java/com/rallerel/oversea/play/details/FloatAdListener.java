/*
 * Float ad listener that acts only on the half-screen jump event, sending the click URL either
 * outside the app or to a half-screen web page.
 */
package com.rallerel.oversea.play.details;

import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AdsListener;

import app.log4.LogController;
import app.util.StringUtils;
import app.scheme.OpenSchemeManager;

/**
 *
 * 浮层广告事件监听
 *
 */
public class FloatAdListener extends AdsListener {

    private final DetailsFragment fragment;

    public FloatAdListener(DetailsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onAdListener(AdsEventType adsEventType, AdWidgetInfoImp adWidgetInfoImp) {
        LogController.log_d("00", "DetailsFragment", "requestFloatAd.onAdListener: type=" + adsEventType);
        if (adsEventType.equals(AdsEventType.JUMP_HARFSCREEN_SCHEMA)) {
            String mJumpWeb = adWidgetInfoImp == null ? null : adWidgetInfoImp.getClickUrl();
            // Outside-scheme links go to OpenSchemeManager; other non-empty links open
            // half-screen, and empty ones are dropped.
            if (StringUtils.isOutsideScheme(mJumpWeb)) {
                OpenSchemeManager.openOutside(fragment.getContext(), mJumpWeb);
            } else if (!StringUtils.isEmpty(mJumpWeb)) {
                // 半屏展示
                fragment.showHalfWebFragment(mJumpWeb, adWidgetInfoImp);
            }
        }
    }
}
