/*
 * Banner-style channel ad view holding a list of VASTChannelAd entries. Rendering binds the render
 * widget to a root view and shows it only when the list's first entry is non-null. Closing,
 * whether through closeChannelAd, attach or release, sends CLOSE_AD to the widget listener. It
 * then sends a JUMP_SCHEMA event carrying a feedback address built from the current ad's first
 * feedback token. Clearing and detaching refresh the widget rather than remove it.
 */
package com.teltenix.ads.api.adview;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.renvivel.mgutil.StringUtil2;
import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.container.BaseContainer;
import com.teltenix.ads.api.loader.AdsLoaderView;
import com.teltenix.ads.api.loader.BannerAdsLoader;
import com.teltenix.ads.api.render.AdWidgetInfo;
import com.teltenix.model.VASTAd;
import com.teltenix.model.VASTChannelAd;
import com.teltenix.platform.loader.MgmiSdk;

import java.util.List;

public class ChannelAdView extends BaseAdView {

    /**
     * A null or empty list makes renderInto do nothing; more than one entry makes the view
     * exposable regardless of the base rule.
     */
    protected List<VASTChannelAd> channelAds;

    @Override
    public void attach(@NonNull VASTAd vastAd) {
        closeChannelAd((VASTChannelAd) vastAd);
    }

    @Override
    public void release(@NonNull Object object) {
        closeChannelAd((VASTChannelAd) object);
    }

    private AdsLoaderView loaderView;

    public ChannelAdView(Context context, BaseContainer container, AdsLoaderView loaderView) {
        super(context, container);
        this.loaderView = loaderView;
        // Marks the base view as a banner ad.
        isBannerAd = true;
    }

    public void setChannelAds(List<VASTChannelAd> channelAds) {
        this.channelAds = channelAds;
    }


    public void closeChannelAd(@NonNull VASTChannelAd vastAd) {
        //此时回调closed事件,通知移除view
        if (getRenderWidget().getListener() != null) {
            getRenderWidget().getListener().onAdListener(AdsListener.AdsEventType.CLOSE_AD, (AdWidgetInfoImp) null);
        }
        openFeedback();
    }

    private void openFeedback() {
        // currentAd must be a VASTChannelAd with a static resource; feedback is skipped when that
        // resource has no URL.
        if (((VASTChannelAd) currentAd).getCurrentStaticResource().getUrl() == null) {
            return;
        }
        //回传吐槽
        String token = null;
        List<String> trackingEventFb = ((VASTChannelAd) currentAd).getTrackingEventFb();
        // Only the first feedback tracking entry becomes the token; a null or empty list leaves it
        // null.
        if (null != trackingEventFb && trackingEventFb.size() > 0) {
            token = trackingEventFb.get(0);
        }
        // Version code 0 picks the first address variant, 10 the second, and any other value the
        // third; the encoded token is appended as the adUrl parameter.
        String url = MgmiSdk.getInstance().getVersionCode() == 0 ? "https://www.adfeedback.example/v/m/v/2017/tucao/?adUrl=" + StringUtil2.urlEncode(token) : MgmiSdk.getInstance().getVersionCode() == 10 ? "https://www.adfeedback.example/v/m/v/2017/tucao/enus/?adUrl=" + StringUtil2.urlEncode(token) :
                "https://www.adfeedback.example/v/m/v/2017/tucao/zhcht/?adUrl=" + StringUtil2.urlEncode(token);
        if (getRenderWidget().getListener() != null) {
            getRenderWidget().getListener().onAdListener(AdsListener.AdsEventType.JUMP_SCHEMA,
                    new AdWidgetInfo("ADS_BANNER").setClickUrl(url));
        }
    }


    private void showStyleSix(ViewGroup rootView) {
        if (getRenderWidget() != null) {
            getRenderWidget().showWidget(rootView);
        }
    }

    @Override
    protected boolean isExposable() {
        // Two or more channel ads always count as exposable; a single ad defers to the base rule.
        if (null != channelAds && channelAds.size() > 1) {
            return true;
        }
        return super.isExposable();
    }

    @Override
    public void renderInto(ViewGroup rootView) {
        if (null == channelAds || channelAds.isEmpty() || null == channelAds.get(0)) {
            return;
        }
        if (getRenderWidget() != null && rootView != null) {
            getRenderWidget().bindRootView(rootView);
            // Style-six lists go through showStyleSix, which performs the same showWidget call.
            if (BannerAdsLoader.isStyleSix(channelAds)) {
                showStyleSix(rootView);
            } else {
                getRenderWidget().showWidget(rootView);
            }
        }
    }

    @Override
    public void onDetach() {
        //请优先执行基类方法
        super.onDetach();
        if (getRenderWidget() != null) {
            getRenderWidget().refreshWidget();
        }
    }

    @Override
    protected void destroyAfterLoad() {
        // This CLOSE_AD event carries the loader view, unlike the null payload sent by
        // closeChannelAd; a render widget must exist here.
        AdsListener listener = getRenderWidget().getListener();
        if (listener != null) {
            listener.onAdListener(AdsListener.AdsEventType.CLOSE_AD,
                    new AdWidgetInfo("ADS_BANNER").setLoaderInterface(loaderView));
        }
    }

    @Override
    public void clearAdView() {
        // Only refreshes the widget; the base clearAdView is not called.
        if (getRenderWidget() != null) {
            getRenderWidget().refreshWidget();
        }
    }
}
