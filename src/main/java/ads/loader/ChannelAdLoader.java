/*
 * Shows a channel ad in a host group. On first attach it builds a controller and a view-and-widget
 * pair chosen by the ad's style, then starts the roll or loads the ad's static resource. The view
 * created in createWidget is kept in adView and receives later layout, render, focus and close
 * events. onGroupAttached reports its outcome as an int code. loadStaticResource chooses between
 * showing a cached file, failing on a missing zip and opening the resource URL.
 */
package ads.loader;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltenix.ads.api.NoticeControlEvent;
import com.teltenix.ads.api.render.AdH5WidgetView;
import com.teltenix.ads.api.render.BannerWidgetView;
import com.teltenix.ads.api.render.BaseWidgetView;
import com.teltenix.ads.api.render.FeedVideoWidgetView;
import com.teltenix.model.VASTChannelAd;

import ad.landing.AdContext;
import ads.floatad.AdViewController;
import ads.floatad.AtmosphereAdView;
import ads.offline.BannerAdView;
import ads.offline.FeedAdView;
import ads.offline.H5BannerAdView;
import app.ads2.AdHelper;
import cache.ResourceCache;

import java.io.File;
import java.util.List;

public class ChannelAdLoader extends CommonPlusVastLoader {

    /**
     * Full list of channel ads; it is handed to the banner widget and the ad view and tested by
     * isValidList.
     */
    public List<VASTChannelAd> channelAds;

    public ChannelAdLoader(Context context, List<VASTChannelAd> channelAds, VASTChannelAd vastAd, String api) {
        super(context, vastAd, api);
        this.channelAds = channelAds;
    }

    public ChannelAdLoader(Context context, List<VASTChannelAd> channelAds, VASTChannelAd vastAd, String api, int mode) {
        super(context, vastAd, api, mode);
        this.channelAds = channelAds;
    }

    private void createWidget(Context context, VASTChannelAd vastAd) {
        // The controller receives the chosen widget's content view, and the ad view wraps the
        // controller.
        AdViewController favor = new AtmosphereAdView(context, getAdsListener());
        favor.setLayoutMode(loaderId);
        // Style 17/12 gets an H5 view and style 21 gets a feed video view. Any other style falls
        // through to the banner view, which is the only one given the whole list.
        if (AdHelper.isStyle21Ad(vastAd) || AdHelper.isStyle17Or12(vastAd)) {
            if (AdHelper.isStyle17Or12(vastAd)) {
                adView = new H5BannerAdView(context, favor, getCallback());
                AdH5WidgetView h5WidgetView = new AdH5WidgetView(context, vastAd, adView, getAdsListener());
                h5WidgetView.setAdFrom(loaderId);
                bindCloseListener(h5WidgetView);
                // Ads that pass isChannelAd9000201 have their playback driven from outside the
                // widget.
                if (AdHelper.isChannelAd9000201(vastAd)){
                    h5WidgetView.setControlPlayByOut(true);
                }
                // A non-zero roll type is used as the corner radius.
                if (getRollType() != 0) {
                    h5WidgetView.setCornerRadius(getRollType());
                }
                h5WidgetView.setRequest(getRequest());
                favor.setWidget(h5WidgetView.initContentView());
            } else {
                adView = new FeedAdView(context, favor, getCallback());
                BaseWidgetView<VASTChannelAd> widgetView = new FeedVideoWidgetView(context, vastAd, adView, getAdsListener());
                widgetView.setAdFrom(loaderId);
                if (getRollType() != 0) {
                    widgetView.setCornerRadius(getRollType());
                }
                favor.setWidget(widgetView.initContentView());
            }

        } else {
            adView = new BannerAdView(context, favor, getCallback());
            BannerWidgetView widgetView = new BannerWidgetView(context, vastAd, channelAds, adView, getAdsListener());
            widgetView.setAdFrom(loaderId);
            bindCloseListener(widgetView);
            if (getRollType() != 0) {
                widgetView.setCornerRadius(getRollType());
            }
            favor.setWidget(widgetView.initContentView());
        }
        // This setup comes after the branch, so all three view kinds get the same ids, listeners,
        // list and current ad; the slot id is getDuration() as a decimal string.
        adView.setRenderState(loaderId);
        adView.setWidgetId(getRequest().getAdId());
        adView.setSlotId(Long.toString(getDuration()));
        adView.setListener(getAdsListener());
        adView.setChannelAds(channelAds);
        adView.setCurrentAd(vastAd);
        adView.setAdStateListener(this);
    }

    /**
     * True only when AdHelper.firstIsStyle6 holds for the list; onGroupAttached then starts the
     * roll without reporting an impression there.
     */
    public static boolean isValidList(@NonNull List<VASTChannelAd> channelAds) {
        if (AdHelper.firstIsStyle6(channelAds)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same test as AdHelper.isStyle17Or12.
     */
    public static boolean isH5Ad(VASTChannelAd vastChannelAd) {
        if (AdHelper.isStyle17Or12(vastChannelAd)) {
            return true;
        } else {
            return false;
        }
    }

    public final void loadStaticResource(VASTChannelAd vastChannelAd) {
        // Does nothing unless the ad has at least one static resource and its current one has a
        // URL.
        if (vastChannelAd != null && vastChannelAd.getStaticResources() != null && vastChannelAd.getStaticResources().size() > 0 && !TextUtils.isEmpty(vastChannelAd.getCurrentStaticResource().getUrl())) {
            String path = null;
            String url = vastChannelAd.getCurrentStaticResource().getUrl();
            boolean isZipResource = vastChannelAd.getCurrentStaticResource().isZipResource();
            if (isZipResource) {
                try {
                    path = ResourceCache.getInstance().getCachedPath(url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 压缩素材未缓存到本地时上报错误
                if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                    // The failure path returns before the roll starts, so no impression is
                    // reported for a missing zip.
                    if (adView != null) {
                        adView.reportError(vastChannelAd.getCurrentStaticResource().getUrl(), 301010);
                    }
                    onAdFailed(false, 301010);
                    return;
                }
                // The roll time is read from the vastAd field; onGroupAttached passes that same ad
                // in.
                onRollStart(vastAd.getRoolTime());
                reportImpression(vastChannelAd);
            } else {
                try {
                    path = ResourceCache.getInstance().getCachedPath(vastChannelAd.getCurrentStaticResource().getUrl());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A cached non-zip file goes to checkImageAndReport. Without a usable cache, the
                // resource URL goes to openLandingPage instead.
                if (!TextUtils.isEmpty(path)) {
                    File file = new File(path);
                    if (file.exists()) {
                        checkImageAndReport(vastChannelAd, file);
                        return;
                    }
                }
                openLandingPage(vastChannelAd, AdContext.getContext(), vastChannelAd.getCurrentStaticResource().getUrl());
            }
        }
    }

    @Override
    public void onLayoutChanged(ViewGroup g, int x, int y) {
        BannerAdView view = adView;
        if (view != null) {
            view.layoutWidget(g, x, y);
        }
    }

    @Override
    public void onLoad() {

    }

    @Override
    public void onRender(ViewGroup g) {
        if (adView != null) {
            adView.showInGroup(g);
        }
    }

    @Override
    public int onGroupAttached(ViewGroup g) {
        // Returns 4 without a context. With an existing view it returns 1 after clearing the group
        // once impressions have fired without failure, and 3 when they have not fired or impFailed
        // is set. It returns 2 otherwise, including on first attach and for a null group.
        super.onGroupAttached(g);
        if (getContext() == null) {
            return 4;
        }
        if (adView != null) {
            if (adView.getCurrentAd().hasFireImpressions() && !impFailed) {
                if (g != null) {
                    // The group is emptied and onFinished is called, so an attach after
                    // impressions were sent does not add the view again.
                    g.removeAllViews();
                    onFinished();
                    return 1;
                }
            } else {
                return 3;
            }
        } else {
            // First attach: the view is built, then how the ad starts depends on its type.
            createWidget(contextRef.get(), vastAd);
            if (isValidList(channelAds)) {
                onRollStart(vastAd.getRoolTime());
            } else  if (isH5Ad(vastAd)){
                onRollStart(vastAd.getRoolTime());
                reportImpression(vastAd);
            } else {
                // Exceptions from loading the static resource are only printed; the attach still
                // returns 2.
                try {
                    loadStaticResource(vastAd);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        return 2;
    }

    @Override
    public void onWindowFocus(boolean windowFocus) {
        // Window focus is passed on to the view as a visibility change.
        BannerAdView view = adView;
        if (view != null) {
            view.onVisibilityChanged(windowFocus);
        }
    }

    @Override
    public void onNoticeControl(NoticeControlEvent type, @Nullable String value) {
        super.onNoticeControl(type, value);
        // Only CLOSE_LARGE_BANNER is handled here; other events go only to the superclass.
        if (type.equals(NoticeControlEvent.CLOSE_LARGE_BANNER)) {
            BannerAdView view = adView;
            if (view != null) {
                view.dismiss();
            }
        }
    }

}
