/*
 * A banner subclass for H5 and native widgets. It positions H5 media within a given size, pauses
 * or resumes whatever widget is present, and pauses H5 content after bind. Its addViewTo leaves a
 * playing native widget alone and pauses an H5 widget before reattaching. It then passes the
 * current ad's video click data to whichever of the two widget types is present and attaches the
 * widget to the container.
 */
package ads.offline;

import android.content.Context;
import android.view.ViewGroup;

import com.teltenix.ads.api.render.AdH5WidgetView;
import com.teltenix.ads.api.render.AdNativeWidgetView;
import com.teltenix.ads.api.render.BaseWidgetView;
import com.teltenix.model.Clicks;
import com.teltenix.model.VASTAd;
import com.teltenix.model.VASTChannelAd;

import ads.floatad.AdViewController;
import ads.loader.AdPlayerController;

import java.util.List;

public class H5BannerAdView extends BannerAdView {

    public H5BannerAdView(Context context, AdViewController controller, AdPlayerController interf) {
        super(context, controller, interf);
    }

    @Override
    public void layoutWidget(ViewGroup container, int w, int h) {
        // Only H5 widgets reposition their media; other widgets ignore the size.
        if (getAdWidget() != null) {
            BaseWidgetView widget = getAdWidget().getWidget();
            if (widget instanceof AdH5WidgetView) {
                ((AdH5WidgetView) widget).updateMediaPosition(container, w, h);
            }
        }
    }

    @Override
    public void onVisibilityChanged(boolean visiable) {
    }

    @Override
    public void pauseAd() {
        // Works for any widget type through the BaseWidgetView pause.
        if (getAdWidget() != null) {
            BaseWidgetView widget = getAdWidget().getWidget();
            if (widget != null) {
                widget.pause();
            }
        }
    }



    @Override
    public void bind() {
        // After base binding, an H5 widget is paused. Any exception, including one from a missing
        // widget holder, is printed and swallowed.
        super.bind();
        try {
            BaseWidgetView widget = getAdWidget().getWidget();
            if (widget != null && widget instanceof AdH5WidgetView) {
                ((AdH5WidgetView) widget).pause();
            }
        }catch (Exception e){
            e.printStackTrace();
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

        BaseWidgetView widget = getAdWidget() != null ? getAdWidget().getWidget() : null;
        boolean isNativeWidget = widget instanceof AdNativeWidgetView;

        // A playing native widget ends the call. An H5 widget is paused, with errors printed, and
        // then goes on to be reattached.
        if (isNativeWidget ) {
            if (((AdNativeWidgetView) widget).isPlaying()) {
                return;
            }
        } else if (widget != null && widget instanceof AdH5WidgetView) {
            try {
                ((AdH5WidgetView) widget).pause();
            }catch (Exception exception){
                exception.printStackTrace();
            }
        }

        if (getAdWidget() != null && container != null) {
                    getAdWidget().setContainer(container);
            VASTAd ad = getCurrentAd();
            // The static resource is null-checked here, so an ad without one is still attached,
            // only without click data.
            if (ad != null && (ad.getCurrentStaticResource() != null) && ad.getCurrentStaticResource().getVideoClick() != null) {
                Clicks videoClicks = ad.getCurrentStaticResource().getVideoClick();
                videoClicks.getDeepLink(getContext());
                // widget was read before setContainer, so the click data goes to the widget that
                // was present when the call began.
                if (widget instanceof AdH5WidgetView) {
                    ((AdH5WidgetView) widget).setClickInfo(videoClicks, videoClicks.mSchemeUrl,
                            videoClicks.mDownloadUrl, videoClicks.mH5Url, videoClicks.MinigromAppid, videoClicks.MinigromPath);
                } else if (isNativeWidget) {
                    ((AdNativeWidgetView) widget).setClickInfo(videoClicks, videoClicks.mSchemeUrl,
                            videoClicks.mDownloadUrl, videoClicks.mH5Url, videoClicks.MinigromAppid, videoClicks.MinigromPath);
                }
            }
            getAdWidget().attachToContainer(container);
        }
    }

    @Override
    public void startPlayback() {
        // Resumes any widget type through BaseWidgetView.
        if (getAdWidget() != null) {
            BaseWidgetView widget = getAdWidget().getWidget();
            if (widget != null) {
                widget.resume();
            }
        }
    }

}
