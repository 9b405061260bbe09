/*
 * A banner variant for a sliding video widget: pause and playback go to the widget's
 * SlideVideoWidgetView. Attaching to a container also hands the current ad's click data to that
 * widget. Attaching happens only when the first channel ad has a static resource and the slide
 * video is not already playing.
 */
package ads.offline;

import android.content.Context;
import android.view.ViewGroup;

import com.teltenix.ads.api.render.BaseWidgetView;
import com.teltenix.ads.api.render.SlideVideoWidgetView;
import com.teltenix.model.Clicks;
import com.teltenix.model.VASTAd;

import ads.floatad.AdViewController;
import ads.loader.AdPlayerController;

public class SlideVideoAdView extends BannerAdView {



    public SlideVideoAdView(Context context, AdViewController adcontroller, AdPlayerController adPlayerController) {
        super(context, adcontroller, adPlayerController);
    }

    /**
     * Does nothing when there is no widget or its view is null.
     */
    @Override
    public void pauseAd() {
        if (getAdWidget() != null) {
            SlideVideoWidgetView adWidget = (SlideVideoWidgetView) getAdWidget().getWidget();
            if (adWidget != null) {
                adWidget.pause();
            }
        }
    }

    @Override
    public void addViewTo(ViewGroup container){
        // Gate on the first channel ad: an empty list, a null first element or a missing static
        // resource leaves the view unattached.
        if(channelAds != null && !channelAds.isEmpty() && channelAds.get(0) != null && channelAds.get(0).getCurrentStaticResource() != null ) {
            BaseWidgetView view = getAdWidget() != null ? getAdWidget().getWidget() : null;
            // A slide video that is already playing is left as it is, and the method returns
            // without re-attaching.
            if (view instanceof SlideVideoWidgetView && ((SlideVideoWidgetView) view).isPlaying()) {
                return;
            }
            if (getAdWidget() != null && container != null) {
                getAdWidget().setContainer(container);
                VASTAd vastAd = getCurrentAd();
                if (vastAd != null && vastAd.getCurrentStaticResource().getVideoClick() != null) {
                    Clicks clicks = vastAd.getCurrentStaticResource().getVideoClick();
                    // getDeepLink is called with the context before the clicks fields are read for
                    // setClickParams; its return value is not used.
                    clicks.getDeepLink(getContext());
                    SlideVideoWidgetView widgetView = (SlideVideoWidgetView) getAdWidget().getWidget();
                    if (widgetView != null) {
                        widgetView.setClickParams(clicks, clicks.mSchemeUrl, clicks.mDownloadUrl
                                ,clicks.mH5Url,clicks.MinigromAppid,clicks.MinigromPath);
                    }
                }
                // Attachment still happens when the ad has no click data; only setClickParams is
                // skipped.
                getAdWidget().attachToContainer(container);
            }
        }

    }

    /**
     * Resumes the slide video view when one is present.
     */
    @Override
    public void startPlayback() {
        if (getAdWidget() != null) {
            SlideVideoWidgetView adWidget = (SlideVideoWidgetView) getAdWidget().getWidget();
            if (adWidget != null) {
                adWidget.resume();
            }
        }
    }
}
