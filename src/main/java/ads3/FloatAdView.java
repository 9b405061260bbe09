/*
 * Drives a floating ad made of a main view and an optional icon view on top of BannerAdBase. When
 * an ad arrives it stores the ad and its callback, and for ads that pass isSpecialAd it builds a
 * FloatIconAdView whose callback forwards listener, request and controller lookups to the stored
 * callback. On onFinish the overlay is cleared and the main loader in currentView is rendered into
 * it, then the icon renderer into the banner view. For ads matched by
 * AdHelper.isThirdPartyAid9000318, roll changes, errors and resumes also report status for
 * "ADS_FLOAT_ICON".
 */
package ads3;

import android.content.Context;
import android.view.ViewGroup;

import com.renvivel.mgutil.SourceKitLogger;
import com.renvivel.mgutil.StringUtils;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.NoticeControlEvent;
import com.teltenix.ads.api.render.AdWidgetInfo;
import com.teltenix.model.VASTAd;
import com.teltenix.model.VASTChannelAd;

import ads.loader.AdPlayerController;
import ads.loader.AdView;
import ads.loader.CommonPlusVastLoader;
import ads.loader.FloatIconAdView;
import app.ads2.AdHelper;

public class FloatAdView extends BannerAdBase {

    /**
     * Ad from the latest onReactAdReady call; the third-party checks in onTrackUrl, onRollChanged,
     * onAdResume and onAdError read it.
     */
    public VASTChannelAd currentAd = null;
    /**
     * Holds the last value passed to onVisibilityChanged2.
     */
    public boolean fullScreen = false;
    public boolean iconOnly = false; // 当前只展示icon

    /**
     * Icon renderer for the current special ad. It is destroyed and replaced when the next special
     * ad arrives, and destroyed in finish.
     */
    public FloatIconAdView renderer2;

    public FloatAdView(Context context) {
        super(context);
    }

    @Override
    public void onChannelAdReady(VASTChannelAd ad, CommonPlusVastLoader.AdEventCallback callback) {
        // Channel ads have no separate loader, so any icon renderer built for them gets a null
        // loader.
        this.onReactAdReady(ad, null, callback);
    }

    @Override
    public void onReactAdReady(VASTChannelAd ad, CommonPlusVastLoader reactRender, CommonPlusVastLoader.AdEventCallback callback) {
        this.currentAd = ad;
        this.callback4 = callback;
        // Reset on every new ad, so the icon callback's onRollChanged reports a status until
        // something sets it again.
        iconOnly = false;

        // Only special ads get a new icon renderer; for other ads renderer2 is left as it is.
        if(isSpecialAd(ad)) {
            Context ctx = this.contextRef.get();
            // If the context is gone, the ad and callback are already stored but no icon renderer
            // is built.
            if(ctx == null) return;

            // The old renderer is destroyed before it is replaced, so the previous ad's icon view
            // is torn down first.
            if(renderer2 != null) {
                renderer2.destroy();
            }
            renderer2 = new FloatIconAdView(ctx, reactRender, ad, null);
            // The callback reads FloatAdView.this.callback4 on every call, so a later ad's
            // callback is used from then on, not the one captured here.
            renderer2.init(new CommonPlusVastLoader.AdEventCallback() {
                    @Override public AdsListener getListener() {
                        return FloatAdView.this.callback4 != null ? FloatAdView.this.callback4.getListener() : null;
                    }
                    @Override public AdView getRequest() {
                        return FloatAdView.this.callback4 != null ? FloatAdView.this.callback4.getRequest() : null;
                    }
                    @Override public void onFinish() {

                    }
                    // Returns the fixed id string "9000318" parsed by parseAdId, not a clock
                    // value.
                    @Override public long getTime() { return parseAdId("9000318"); }

                    @Override public void onAdStart(VASTAd vastAd) {

                    }
                    // An icon error is reported as AD_REQUEST_SUCCESS with status 2 under
                    // "ADS_FLOAT_ICON", the same report onAdError makes for third-party ads.
                    @Override public void onAdError(boolean pending, int code) {
                        FloatAdView.this.noticeStatusFor(AdsListener.AdsEventType.AD_REQUEST_SUCCESS, 2, "ADS_FLOAT_ICON");
                    }
                    // A pause counts as a failed icon render (2 maps to AD_RENDER_FAIL in
                    // reportRenderResult) and a resume as a success (1).
                    @Override public void onAdPause(VASTAd vastAd) {
                        FloatAdView.this.reportRenderResult(vastAd, 2, "ADS_FLOAT_ICON");
                    }
                    @Override public void onAdResume(VASTAd vastAd) {
                        FloatAdView.this.reportRenderResult(vastAd, 1, "ADS_FLOAT_ICON");
                    }

                    @Override
                    public void onRollChanged(int index) {
                        // In icon-only mode each roll clears the container and re-renders the icon
                        // into it; otherwise the roll is reported as status 1.
                        if(FloatAdView.this.iconOnly && FloatAdView.this.getIconContainer() != null) {
                            FloatAdView.this.getIconContainer().removeAllViews();
                            renderer2.onRender(FloatAdView.this.getIconContainer());
                        }else {
                            FloatAdView.this.noticeStatusFor(AdsListener.AdsEventType.AD_REQUEST_SUCCESS, 1, "ADS_FLOAT_ICON");
                        }
                    }

                    @Override
                    public AdPlayerController getAdCallback() {
                        // With no stored callback, this view itself serves as the
                        // AdPlayerController.
                        return FloatAdView.this.callback4 != null ? FloatAdView.this.callback4.getAdCallback() : FloatAdView.this;
                    }

                    @Override
                    public void onVisibilityChanged(boolean visible) {

                    }
                }, parseAdId(ad.getId()));
            // Attached to the banner view, which is null when there is no adModel.
            renderer2.onGroupAttached(getIconContainer());
        }
    }

    @Override
    public ViewGroup getParentView() {
        // The overlay of the ad model is the main parent; without a model the base class decides.
        return this.adModel != null ? this.adModel.getOverlay() : super.getParentView();
    }

    @Override
    public String getAdType() {
        return "ADS_FLOAT";
    }

    // 非 9000318 广告在 FLOAT 事件时销毁当前渲染器
    @Override
    public void onTrackUrl(String eventName) {
        if("FLOAT".equals(eventName) && !AdHelper.isThirdPartyAid9000318(this.currentAd)) {
            // Only the main loader in currentView is destroyed; the field still points to it and
            // renderer2 is not touched.
            CommonPlusVastLoader loader = this.currentView;
            if(loader != null) {
                loader.destroy();
            }
        }
    }

    @Override
    public void onVisibilityChanged2(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    @Override
    public void onAdCreate(String adId, ViewGroup root) {
        // Passing update=true runs the base dispatchView before the view is rendered.
        renderInto(adId, root, true);
    }

    @Override
    public void onRollChanged(int rollIndex) {
        super.onRollChanged(rollIndex);

        // Third-party ads also report an icon status of 1 on each roll, after the base class has
        // handled the roll.
        boolean thirdPartyAd = AdHelper.isThirdPartyAid9000318(this.currentAd);
        if(thirdPartyAd) {
            noticeStatusFor(AdsListener.AdsEventType.AD_REQUEST_SUCCESS, 1, "ADS_FLOAT_ICON");
        }
    }

    @Override
    public void onAdPause(VASTAd vastAd) {
        super.onAdPause(vastAd);
    }

    /**
     * The banner view of the ad model holds the icon. It is null without a model, so callers check
     * it first.
     */
    public ViewGroup getIconContainer() {
        return this.adModel != null ? this.adModel.getBannerView() : null;
    }

    /**
     * Maps rendResult 1 to AD_RENDER_SUCCESS and any other value to AD_RENDER_FAIL, so 2 gives a
     * failure. It copies the size from vastAd when present and does nothing when there is no
     * listener.
     */
    public void reportRenderResult(VASTAd vastAd, int rendResult, String adId) {
        AdsListener listener = this.getListener();
        if(listener != null) {
            AdsListener.AdsEventType eventType = (rendResult == 1) ? AdsListener.AdsEventType.AD_RENDER_SUCCESS : AdsListener.AdsEventType.AD_RENDER_FAIL;
            SourceKitLogger.info("mgmiad", "multi rendView " + adId + " eventType " + eventType);

            AdWidgetInfo pi = new AdWidgetInfo(adId);
            if (vastAd != null) {
                pi.setAdHeight(vastAd.getAdVHeight());
                pi.setAdWidth(vastAd.getAdVWidth());
            }
            listener.onAdListener(eventType, pi);
        }
    }

    @Override
    public void finish() {
        if(renderer2 != null) {
            renderer2.destroy();
        }
        super.finish();
    }

    /**
     * update decides whether the base dispatchView runs first. "FLOAT_ICON" routes to renderer2
     * and any other id to the loader in currentView. A missing renderer or loader skips rendering
     * silently.
     */
    public void renderInto(String adId, ViewGroup root, boolean update) {
        if(update) {
            super.dispatchView(adId, root);
        }

        if ("FLOAT_ICON".equals(adId)) {
            if(this.renderer2 != null) {
                this.renderer2.onRender(root);
            }
        } else {
            CommonPlusVastLoader animPlayer = this.currentView;
            if (animPlayer != null) {
                System.out.println("banner mult rendViewing " + root);
                // The top margin, computed from getVolume(), is applied only for the non-17 style
                // while active and with a non-null root.
                if(!is17Style && active && root != null) {
                    applyTopMargin(root, getVolume());
                }
                animPlayer.onRender(root);
            }
        }
    }

    @Override
    public void onAdResume(VASTAd vastAd) {
        super.onAdResume(vastAd);

        boolean thirdPartyAd = AdHelper.isThirdPartyAid9000318(this.currentAd);
        if(thirdPartyAd && this.renderer2 != null) {
            // Only third-party ads forward the current static resource URL to the icon renderer,
            // and only when a resource exists.
            if(vastAd.getCurrentStaticResource() != null) {
                this.renderer2.addCompanionImage(vastAd.getCurrentStaticResource().getUrl());
            }
        }
    }

    @Override
    public long getTime() {
        // This number is appended to adId to form requestKey in initRequest.
        return StringUtils.parseIntSafe("9000318");
    }

    @Override
    public void onFinish() {
        // The parent is cleared before the main render and the icon container before the icon
        // render, so repeated finishes do not stack views. update=false skips dispatchView. With
        // no parent, only a request success is signalled.
        if(getParentView() != null) {
            getParentView().removeAllViews();
            renderInto("FLOAT", getParentView(), false);
            if(getIconContainer() != null) {
                getIconContainer().removeAllViews();
                this.renderInto("FLOAT_ICON", getIconContainer(), false); // 图标展示
            }
        }else {
            super.notifyRequestSuccess();
        }
    }

    @Override
    public void onAdError(boolean pending, int code) {
        // The base handling runs first; third-party ads then add an icon status of 2.
        super.onAdError(pending, code);
        boolean thirdPartyAd = AdHelper.isThirdPartyAid9000318(this.currentAd);
        if(thirdPartyAd) {
            noticeStatusFor(AdsListener.AdsEventType.AD_REQUEST_SUCCESS, 2, "ADS_FLOAT_ICON");
        }
    }

    @Override
    public void onNoticeControl(NoticeControlEvent evt, String adUrl) {
        super.onNoticeControl(evt, adUrl);
        if(renderer2 != null) {
            // Control events reach both the main view, through super, and the icon renderer.
            renderer2.onNoticeControl(evt, adUrl);
        }
    }

    @Override
    public void initRequest(AdView view, String adId) {
        if(view != null) {
            // requestKey is adId followed by the number getTime() returns. With a null view the
            // previous key stays.
            this.requestKey = adId + getTime();
        }
    }
}
