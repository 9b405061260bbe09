/*
 * Ad SDK listener for the floating ad that acts only on half-screen jump events. App-scheme URLs
 * open inside the app through SchemeOpener, other non-empty URLs open in the fragment's
 * half-screen web view, and every other event is only logged.
 */
package com.rallerel.oversea.play.vod.details;

import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AdsListener;

import app.log4.LogController;

import scheme.dispatch.SchemeOpener;

import app.util7.StringUtils2;

public class FloatAdListener extends AdsListener {
    public final DetailsFragment fragment;

    public FloatAdListener(DetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdListener(AdsEventType adsEventType, AdWidgetInfoImp adWidgetInfoImp) {
        LogController.log_d("00", "DetailsFragment", "requestFloatAd.onAdListener: type=" + adsEventType);
        if (adsEventType.equals(AdsEventType.JUMP_HARFSCREEN_SCHEMA)) {
            String url = adWidgetInfoImp == null ? null : adWidgetInfoImp.getClickUrl();
            // The app-scheme check runs first, so a URL that matches it is never shown in the
            // half-screen web view.
            if (StringUtils2.isAppScheme(url)) {
                // 内部跳转
                SchemeOpener.openInternalUrl(fragment.getContext(), url);
            } else if (!StringUtils2.isEmptyText(url)) {
                // H5跳转
                fragment.showHalfWebFragment(url, adWidgetInfoImp);
            }
        }
    }
}
