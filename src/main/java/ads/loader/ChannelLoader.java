/*
 * Builds and shows a channel ad inside a caller's ViewGroup. The first showAd call creates the
 * widget view through createWidgetView, choosing a slide-video view for styles "7" and "12" and a
 * banner view for the rest, then prepareResource looks the resource up in ResourceCache or
 * downloads it through the base class. A later showAd call clears the container and reports the
 * load finished, but only once the base reportImpression has marked the current ad as impressed.
 * Download and render results come back through the base class, which forwards them to the
 * LoaderCallback.
 */
package ads.loader;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import ad.landing.AdContext;
import ads.floatad.AdViewController;
import ads.floatad.AtmosphereAdView;
import ads.offline.BannerAdView;
import ads.offline.SlideVideoAdView;
import cache.ResourceCache;
import com.teltenix.ads.api.render.BannerWidgetView;
import com.teltenix.ads.api.render.BaseWidgetView;
import com.teltenix.ads.api.render.SlideVideoWidgetView;
import com.teltenix.model.VASTChannelAd;

import java.io.File;
import java.util.List;

public class ChannelLoader extends CommonPlusVastLoader2 {
    /**
     * The full channel ad list given to each widget view and to adView; the inherited channelAd is
     * the single ad being shown.
     */
    public List<VASTChannelAd> channelAds;
    /**
     * Read only when a video widget is built in createWidgetView, so a change takes effect on the
     * next widget creation.
     */
    public int senseLevel  = 0;


    public ChannelLoader(Context context, List<VASTChannelAd> channelAds, VASTChannelAd channelAd, String url) {
        super(context, channelAd, url);
        this.channelAds = channelAds;
    }

    @Override
    public void prepare() {
    }

    @Override
    public void attachAdView(ViewGroup v) {
        if (adView != null) {
            adView.showInGroup(v);
        }
    }

    /**
     * 进入广告
     */
    @Override
    public int showAd(final ViewGroup vg) {
        // Clears the base ready flag before any early return below.
        super.showAd(vg);

        if (getContext() == null) {
            return RESULT_NO_CONTEXT;
        }

        // On later calls adView already exists from an earlier createWidgetView.
        if (adView != null) {
            // stop video playing.
            stopVideoPlayback();
            // check state before showAd.
            if (!adView.getCurrentAd().hasFireImpressions()) {
                // The impression flag is set by the base reportImpression, so until the resource
                // is ready and the impression has fired the caller gets RESULT_NOT_IMPRESSED and
                // can call again.
                return RESULT_NOT_IMPRESSED;
            }

            // With a null container nothing is removed and the call falls through to
            // RESULT_LOADING.
            if (vg != null) {
                vg.removeAllViews();
                onLoadFinished();
                return RESULT_SHOWN;
            }
        } else {
            // On the first call this sets adView, which prepareResource and the download callbacks
            // dereference, so it must run before preparation.
            createWidgetView(mContextRef.get(), channelAd);
            // Style "12" still gets a video widget above but skips resource preparation here; any
            // other style with a current static resource is prepared.
            if (channelAd.getCurrentStaticResource() != null
                    && !"12".equals(channelAd.getCurrentStaticResource().getStyle())) {
                // Preparation exceptions are printed and swallowed, so the caller still receives
                // RESULT_LOADING.
                try {
                    prepareResource(channelAd);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return RESULT_LOADING;
    }

    public int getSenseLevel() {
        return senseLevel;
    }

    public void setSenseLevel(int senseLevel) {
        this.senseLevel = senseLevel;
    }

    /**
     * Creates adView and its widget and wires them together. A current resource with style "7" or
     * "12" selects SlideVideoAdView with SlideVideoWidgetView; a missing resource, an empty style
     * or any other style selects BannerAdView with BannerWidgetView. Both branches register this
     * loader as adView's state listener, so render and ready events reach the base class
     * callbacks.
     */
    public void createWidgetView(Context context, VASTChannelAd currentAd) {
        AdViewController controller = new AtmosphereAdView(context);
        boolean isVideo = (currentAd.getCurrentStaticResource() != null)
                && !TextUtils.isEmpty(currentAd.getCurrentStaticResource().getStyle())
                && ("7".equals(currentAd.getCurrentStaticResource().getStyle())
                || "12".equals(currentAd.getCurrentStaticResource().getStyle()));
        if (isVideo) {//视频广告控制器
            adView = new SlideVideoAdView(context, controller, getCostInfo());
            // Suppression follows the ad's actual-exposure support; the banner branch does not set
            // it.
            adView.setSuppressed(currentAd.isSupportActualExposure());
            SlideVideoWidgetView widget = new SlideVideoWidgetView(context,currentAd, adView, getAdsListener());
            // A size level of 0 keeps the widget's default corner radius.
            if (getSizeLevel() != 0) {
                widget.setCornerRadius(getSizeLevel());
            }
            if ("12".equals(currentAd.getCurrentStaticResource().getStyle())) {
                widget.setRequest(getAdRequest());
            }
            widget.setSense(senseLevel);

            controller.setWidget(widget.initContentView());

            // The slot id is the callback's load time as text, or "0" when no callback is set.
            adView.setSlotId(Long.toString(getRequestTime()));
            adView.setListener(getAdsListener());
            adView.setChannelAds(channelAds);
            adView.setCurrentAd(currentAd);
            adView.setAdStateListener(this);
        } else {//图片广告控制器
            adView = new BannerAdView(context, controller, getCostInfo());
            BaseWidgetView widget = new BannerWidgetView(context,currentAd,channelAds, adView, getAdsListener());
            if (getSizeLevel() != 0) {
                widget.setCornerRadius(getSizeLevel());
            }

            controller.setWidget(widget.initContentView());

            adView.setSlotId(Long.toString(getRequestTime()));
            adView.setListener(getAdsListener());
            adView.setChannelAds(channelAds);
            adView.setCurrentAd(currentAd);
            adView.setAdStateListener(this);
        }
    }

    /**
     * 下载资源逻辑
     */
    private void prepareResource(VASTChannelAd channelAd) {
        // Nothing happens, and no callback is told, when the ad has no static resources or the
        // current resource URL is empty.
        if (channelAd != null && channelAd.getStaticResources() != null
                && channelAd.getStaticResources().size() > 0 && !TextUtils.isEmpty(channelAd.getCurrentStaticResource().getUrl())) {
            String channelResourceUrl = channelAd.getCurrentStaticResource().getUrl();
            boolean isZip = channelAd.getCurrentStaticResource().isZipResource();
            //check resource file if exists or not
            String resourcePath = "";
            // A zip resource is not downloaded here: it must already be in ResourceCache,
            // otherwise the load fails with 301010.
            if (isZip) {
                try {
                    // A lookup exception leaves resourcePath empty, which counts as missing below.
                    resourcePath = ResourceCache.getInstance().getCachedPath(channelResourceUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (TextUtils.isEmpty(resourcePath) || !new File(resourcePath).exists()) {
                    if (null != adView) {
                        adView.reportError(channelAd.getCurrentStaticResource().getUrl(), 301010);
                    }
                    notifyLoadFailed(false, 301010);
                } else {
                    // A cached zip is ready: request the roll time and fire the impression unless
                    // the ad supports actual exposure.
                    requestRoll(this.channelAd.getRoolTime());
                    if (adView.getCurrentAd() != null) {
                        if (!adView.getCurrentAd().isSupportActualExposure()) {
                            reportImpression(channelAd);
                        }
                    }
                }

            } else {
                try {
                    resourcePath = ResourceCache.getInstance().getCachedPath(channelAd.getCurrentStaticResource().getUrl());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An empty cache path or a missing file starts a download whose result returns
                // through onDownloadSucceeded or onDownloadFailed; an existing file goes straight
                // to renderFromFile.
                if (TextUtils.isEmpty(resourcePath)) {
                    startDownload(channelAd, AdContext.getContext(), channelAd.getCurrentStaticResource().getUrl());
                } else {
                    File file = new File(resourcePath);
                    if (file.exists()) {
                        renderFromFile(channelAd, file);
                    } else {
                        startDownload(channelAd, AdContext.getContext(), channelAd.getCurrentStaticResource().getUrl());
                    }
                }
            }
        }
    }

    /**
     * Pauses playback only when the widget is a SlideVideoWidgetView; banner widgets are left as
     * they are.
     */
    public void stopVideoPlayback() {
        if (null != adView
                && adView.getAdWidget() != null
                && adView.getAdWidget().getWidget() instanceof SlideVideoWidgetView) {
            ((SlideVideoWidgetView) adView.getAdWidget().getWidget()).pauseVideo();
        }
    }
}
