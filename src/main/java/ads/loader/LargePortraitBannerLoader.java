/*
 * Loads a banner ad schedule and hands its channel ads to a CommonPlusVastLoader presenter, acting
 * as that presenter's event callback. bindAd clears any pending render and starts the request, and
 * a successful AdSchedule goes to setViewModelControl. That method picks MgmiCommonAdLoader or
 * ChannelAdLoader based on the first channel, then resets the presenter's layout. A render request
 * through onRenderView can arrive before the presenter has its ad view; pendingRender then defers
 * it until onRollChanged. finish, pause and resume pass through to whichever presenter is current.
 */
package ads.loader;

import android.content.Context;
import android.view.ViewGroup;

import app.ads2.AdHelper;
import app.report9.ResponseHandler;
import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.render.AdWidgetInfo;
import com.teltenix.model.AdSchedule;
import com.teltenix.model.VASTAd;
import com.teltenix.model.VASTChannelAd;
import com.teltenix.net.bean.ThirdSdkReportInfo;

import java.util.List;

public class LargePortraitBannerLoader extends BaseAdsLoader implements CommonPlusVastLoader.AdEventCallback {
    public static final String TAG = "LargePortraitBannerLoader";
    /**
     * Current presenter; replaced on each successful schedule and destroyed by finish.
     */
    public CommonPlusVastLoader bannerPresenter;
    public int retryCount = 0;
    public static final int MAX_ERROR_COUNT = 16;

    public LargePortraitBannerLoader(Context context) {
        super(context);
    }

    @Override
    public void bindAd(AdView adRequestInfo) {
        // Cleared first so that a render deferred for an earlier request is not replayed for this
        // one.
        pendingRender = false;
        startRequest(adRequestInfo, new AdLoadListener() {
            @Override
            public void onSuccess(AdSchedule vastInfo) {
                // Exceptions while building presenters are logged and dropped, so a failing
                // schedule neither crashes the caller nor reports an error.
                try {
                    setViewModelControl(vastInfo);
                } catch (Exception e) {
                    SourceKitLogger.v(TAG, "requestAds banner e0" + e.toString());
                }
            }

            @Override
            public void onFail() {
                SourceKitLogger.v(TAG, "requestAds banner fail");
                // A request failure reports code 700002, while a missing schedule or an empty
                // channel list reports 700001.
                onAdError(false, 700002);
            }
        }, TAG);
    }

    public final void bindRequestInfo(VASTChannelAd channelAd, ResponseHandler response, CommonPlusVastLoader bannerPresenter2) {
        // Cost info is attached only when a response is given: its duration becomes the server
        // request time, the channel's target URI the third-party URL, and isReport starts false.
        if (response != null) {
            ThirdSdkReportInfo thirdSdkReportInfo = new ThirdSdkReportInfo();
            thirdSdkReportInfo.mgSerRequestTime = response.getDuration();
            thirdSdkReportInfo.isReport = false;
            thirdSdkReportInfo.thirdUrl = channelAd.getOrginTargetURI();
            bannerPresenter2.chainCostInfo = thirdSdkReportInfo;
        }
    }

    @Override
    public void onAdStart(VASTAd currentAd) {

    }

    @Override
    public void onVisibilityChanged(boolean visibility) {

    }

    @Override
    public void notifyRequestSuccess() {
        // Success is sent with the ad id, and only when both the model and its listener exist.
        if (adModel != null && adModel.getAdsListener() != null) {
            adModel.getAdsListener().onAdListener(AdsListener.AdsEventType.AD_REQUEST_SUCCESS, new AdWidgetInfo(adModel.getAdId()));
        }
    }

    @Override
    public AdPlayerController getAdCallback() {
        return this;
    }

    @Override
    public void onRollChanged(int currentRole) {
        // Each roll change sends the success event again, then flushes a deferred render; the
        // presenter is marked valid before it renders into the model's view parent.
        notifyRequestSuccess();
        // 如果之前有pendingRender调用，现在触发渲染
        if (pendingRender && adModel != null && bannerPresenter != null) {
            pendingRender = false;
            bannerPresenter.setValid(true);
            bannerPresenter.onRender(adModel.getViewParent());
        }
    }

    @Override
    public void onAdPause(VASTAd currentAd) {

    }

    @Override
    public void finish() {
        super.finish();
        if (bannerPresenter != null) {
            bannerPresenter.destroy();
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (bannerPresenter != null) {
            bannerPresenter.pauseAd();
        }
    }

    @Override
    public AdsListener getListener() {
        if (adModel != null) {
            return adModel.getAdsListener();
        }
        return null;
    }

    @Override
    public AdView getRequest() {
        return adModel;
    }

    @Override
    public void onAdResume(VASTAd currentAd) {

    }

    @Override
    public long getTime() {
        // Duration from the ad config, or 0 when the model or its config is missing; it serves as
        // both the init time and the presenter duration.
        return adModel != null && adModel.getAdConfig() != null ? adModel.getAdConfig().getDuration() : 0;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onAdError(boolean oriException, int reason) {
        super.onAdError(oriException, reason);
    }

    @Override
    public void setViewModelControl(AdSchedule AdSchedule) {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        // A null schedule is rejected here, before any presenter is built.
        if (AdSchedule == null) {
            onAdError(false, 700001);
            return;
        }
        getCallback();
        List<VASTChannelAd> mChannels = AdSchedule.getChannelAds();
        if (mChannels != null && mChannels.size() > 0) {
            // Only the first channel decides which branch runs. The non-third-party branch builds
            // one MgmiCommonAdLoader for the whole list.
            if (isNotOfficialAd(mChannels.get(0))) {
                // The first channel also becomes the presenter's current channel, and no target
                // URI is passed.
                CommonPlusVastLoader bannerPresenter2 = new MgmiCommonAdLoader(context, mChannels, mChannels.get(0), null);
                bannerPresenter2.init(this, getTime());
                bannerPresenter2.setDuration(getTime());
                this.bannerPresenter = bannerPresenter2;
            } else {
                // Each channel gets its own presenter. The previous one is destroyed before it is
                // replaced, so only the last channel's presenter is kept.
                for (VASTChannelAd channelAd : mChannels) {
                    if (this.bannerPresenter != null) {
                        this.bannerPresenter.destroy();
                    }
                    CommonPlusVastLoader bannerPresenter2 = new ChannelAdLoader(context, mChannels, channelAd, channelAd.getOrginTargetURI());
                    // In full screen the presenter also gets the model's status as its roll type.
                    bannerPresenter2.init(this, getTime());
                    if (adModel.isFullScreen()) {
                        bannerPresenter2.setRollType(adModel.getStatus());
                    }
                    this.bannerPresenter = bannerPresenter2;
                }
            }
            // Runs after either branch and passes a null group to whichever presenter is now held.
            resetPresenterLayout();
        } else {
            onAdError(false, 700001);
        }
    }

    public final boolean isNotOfficialAd(VASTChannelAd vastChannelAd) {
        // True for any channel that AdHelper does not classify as third party.
        return !AdHelper.isThirdPartyAd(vastChannelAd);
    }

    public final boolean hasRetried() {
        // True once retryCount differs from zero.
        return retryCount != 0;
    }

    @Override
    public void resume() {
        super.resume();
        if (bannerPresenter != null) {
            bannerPresenter.skipAd();
        }
    }

    public final void resetPresenterLayout() {
        if (bannerPresenter != null) {
            bannerPresenter.onGroupAttached(null);
        }
    }

    // 用于延迟渲染
    public boolean pendingRender = false;

    @Override
    public void onRenderView(ViewGroup group) {
        // The group is stored on the model before the presenter is checked, whether the render
        // runs now or is deferred.
        super.onRenderView(group);
        adModel.setContainer(group);
        // A MgmiCommonAdLoader renders at once. Other presenters need an ad view, and without one the
        // render waits for onRollChanged.
        if (bannerPresenter != null && (bannerPresenter instanceof MgmiCommonAdLoader || bannerPresenter.getAdView() != null)) {
            pendingRender = false;
            bannerPresenter.onRender(group);
        } else {
            // adView还未初始化，标记待渲染
            pendingRender = true;
        }
    }
}
