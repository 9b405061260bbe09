/*
 * Turns drags on an auto-player ad container into click events. A drag that carries a touch
 * rectangle sends ON_CLICK_AUTOPLAYERVIEW tagged ADS_TYPE_AUTO_PLAYER to the render widget's
 * listener. A drag without one falls back to the PlayerAdView handling.
 */
package com.teltenix.ads.api.adview;

import android.content.Context;
import android.view.View;

import com.renvivel.mgutil.TickTimer;
import com.renvivel.mgutil.TouchRect;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.container.PlayerBaseContainer;
import com.teltenix.ads.api.render.AdWidgetInfo;

public class AutoPlayerAdView extends PlayerAdView {
    public AutoPlayerAdView(Context context, PlayerBaseContainer container, PlayerAdCallback loadCallback, TickTimer timer, String videoTitle) {
        super(context, container, loadCallback, timer, videoTitle);
    }

    @Override
    public void onContainerDrag(View v, TouchRect touchRect) {
        if (touchRect == null) {
            super.onContainerDrag(v, touchRect);
        } else {
            // With no listener set, the drag is dropped without any event.
            if (getRenderWidget().getListener() != null) {
                getRenderWidget().getListener().
                        onAdListener(AdsListener.AdsEventType.ON_CLICK_AUTOPLAYERVIEW,
                                new AdWidgetInfo("ADS_TYPE_AUTO_PLAYER"));
            }
        }
    }
}
