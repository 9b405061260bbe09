/*
 * A banner subclass for feed video ads whose widget is used as a FeedVideoWidgetView. Its
 * addViewTo also requires a static resource on the first ad and leaves a playing video alone. It
 * passes the current ad's video click data to the widget before attaching it. pauseAd and
 * startPlayback map to the widget's pause and resume.
 */
package ads.offline;

import android.content.Context;
import android.view.ViewGroup;

import com.teltenix.ads.api.render.BaseWidgetView;
import com.teltenix.ads.api.render.FeedVideoWidgetView;
import com.teltenix.model.Clicks;
import com.teltenix.model.VASTAd;
import com.teltenix.model.VASTChannelAd;

import ads.floatad.AdViewController;
import ads.loader.AdPlayerController;

import java.util.List;

public class FeedAdView extends BannerAdView {

    public FeedAdView(Context context, AdViewController controller, AdPlayerController interf) {
        super(context, controller, interf);
    }

    @Override
    public void pauseAd() {
        if (getAdWidget() != null) {
            // Requires the widget to be a FeedVideoWidgetView; a null widget is skipped.
            FeedVideoWidgetView widget = (FeedVideoWidgetView) getAdWidget().getWidget();
            if (widget != null) {
                widget.pause();
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 广告的资源视图加载
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 视频广告的显示
     */
    @Override
    public void addViewTo(ViewGroup container) {
        List<VASTChannelAd> channelAds = this.channelAds;
        if (channelAds == null || channelAds.isEmpty()) {
            return;
        }
        if (channelAds.get(0) == null) {
            return;
        }
        // Without a static resource on the first channel ad, nothing is attached.
        if (this.channelAds.get(0).getCurrentStaticResource() == null)
            return;


        BaseWidgetView widget = getAdWidget() != null ? getAdWidget().getWidget() : null;

        // A video that is already playing keeps its current container; the method returns before
        // setContainer.
        if (widget instanceof FeedVideoWidgetView) {
            if (((FeedVideoWidgetView) widget).isPlaying())
                return;
        }

        if (getAdWidget() != null && container != null) {
            getAdWidget().setContainer(container);
            VASTAd ad = getCurrentAd();
            // Click data is passed only when the current ad has a video click. getDeepLink is
            // called with the context before the scheme, download, H5 and mini-program fields go
            // to the widget.
            if (ad != null && ad.getCurrentStaticResource().getVideoClick() != null) {
                Clicks videoClicks = ad.getCurrentStaticResource().getVideoClick();
                videoClicks.getDeepLink(getContext());
                FeedVideoWidgetView feedVideoWidgetView = (FeedVideoWidgetView) getAdWidget().getWidget();
                if (feedVideoWidgetView != null) {
                    feedVideoWidgetView.setClickData(videoClicks, videoClicks.mSchemeUrl,
                            videoClicks.mDownloadUrl, videoClicks.mH5Url, videoClicks.MinigromAppid, videoClicks.MinigromPath);
                }
            }
            // Attachment happens whether or not any click data was set.
            getAdWidget().attachToContainer(container);
        }
    }

    @Override
    public void startPlayback() {
        if (getAdWidget() != null) {
            FeedVideoWidgetView widget = (FeedVideoWidgetView) getAdWidget().getWidget();
            if (widget != null) {
                widget.resume();
            }
        }
    }


}
