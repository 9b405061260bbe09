/*
 * Reacts to ad events for the activity. A failed ad request triggers activity.getMangoPetInfo. A
 * half-screen jump reads the click URL, null when no widget info arrived: schema URLs are routed
 * through Router with the URL under schema_url, other non-empty URLs open the activity's
 * half-screen web fragment, and anything else opens nothing. The two checks are separate ifs.
 */
package com.cyvenor.ui.player;

import com.rallerel.imgo.util.UrlUtils;
import route.Router;
import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AdsListener;

class VodPlayerPageActivity$7 extends AdsListener {
    final VodPlayerPageActivity activity;

    VodPlayerPageActivity$7(VodPlayerPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdListener(AdsEventType type,
                             AdWidgetInfoImp adWidgetInfoImp) {
        if (type.equals(AdsEventType.AD_REQUEST_FAIL)) {
            activity.getMangoPetInfo();
        }
        if (type.equals(AdsEventType.JUMP_HARFSCREEN_SCHEMA)) {
            String url = adWidgetInfoImp == null ? null : adWidgetInfoImp.getClickUrl();
            if (UrlUtils.isSchemaUrl(url)) {
                new Router.RouterBuilder()
                        .withPath("/mgtv/ImgoOpenActivity")
                        .withString("schema_url", url)
                        .build()
                        .navigateFrom(activity);
            } else if (!UrlUtils.isEmpty((CharSequence) url)){
                activity.showHalfWebViewFragment(url, adWidgetInfoImp);
            }
        }
    }
}
