/*
 * Ad event listener that acts only on JUMP_HARFSCREEN_SCHEMA events. It takes the click URL from
 * the widget info and, when that URL is non-empty, asks the activity to show a half-screen web
 * fragment with it.
 */
package com.cyvenor.ui.interactvod;

import com.rallerel.imgo.util.StringUtil2;
import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AdsListener;

/**
 * 广告
 */
class InteractVodActivity$12 extends AdsListener {
    final InteractVodActivity activity;

    InteractVodActivity$12(InteractVodActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdListener(AdsEventType type, AdWidgetInfoImp widgetInfo) {
        // Every other event type is ignored.
        if (type.equals(AdsEventType.JUMP_HARFSCREEN_SCHEMA)) {
            // A null widgetInfo gives a null url, which the empty check rejects.
            String url = widgetInfo == null ? null : widgetInfo.getClickUrl();
            if (!StringUtil2.isEmpty((CharSequence) url)) {
                activity.showHalfWebViewFragment(url, widgetInfo);
            }
        }

    }
}
