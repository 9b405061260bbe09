/*
 * A video ad view that changes only how clicks are handled. A click with no event goes through the
 * parent VideoAdView's path. A click with an event is only reported to the widget's ads listener
 * as an auto-player click.
 */
package ads.offline;

import android.content.Context;
import android.view.View;

import com.renvivel.mgutil.ClickEvent;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.container.AdContainer;
import com.teltenix.ads.api.render.AdWidgetInfo;

import app.util6.TickScheduler;

public class AutoPlayerAdView extends VideoAdView {
    public AutoPlayerAdView(Context context, AdContainer container, AdPlayerCallback videoAdPlayer, TickScheduler tickScheduler, String impressionId) {
        super(context,container,videoAdPlayer,tickScheduler,impressionId);
    }

    @Override
    public void onAdClick(View clickView, ClickEvent clickEvent) {
        if (clickEvent == null) {
            super.onAdClick(clickView, clickEvent);
        } else {
            // The listener is optional; when it is absent, a click that carries an event is
            // dropped without any further handling.
            if (getAdWidget().getAdsListener() != null) {
                getAdWidget().getAdsListener().onAdListener(AdsListener.AdsEventType.ON_CLICK_AUTOPLAYERVIEW, new AdWidgetInfo("ADS_TYPE_AUTO_PLAYER"));
            }
        }
    }
}
