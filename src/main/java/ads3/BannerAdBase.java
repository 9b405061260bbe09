/*
 * Drives one banner slot that can hold several channel ads: loadAds builds a loader per ad, or a
 * single loader when a styled ad is found, and startRenderChain then either requests react ads for
 * the related ids or attaches the first loader. React responses arrive in onReactStart, which
 * picks the first result id matching a loader, and onAdError retries further down that list. With
 * several ads outside react mode a main-looper timer rolls through the loaders. Render results go
 * to the listener of callback4 and the combined status through the shared RenderStateTracker;
 * finish and onAdStart cancel the timer and destroy every loader.
 */
package ads3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.NoticeControlEvent;
import com.teltenix.ads.api.manager.ReactEventDispatcher;
import com.teltenix.ads.api.manager.ReactItemCache;
import com.teltenix.ads.api.render.AdWidgetInfo;
import com.teltenix.model.VASTAd;
import com.teltenix.model.VASTChannelAd;
import com.teltenix.net.bean.ThirdSdkReportInfo;

import ads.loader.AdPlayerController;
import ads.loader.AdView;
import ads.loader.ChannelAdLoader;
import ads.loader.CommonPlusVastLoader;
import ads.loader.ReactAdLoader;

import ad.vast.AdRequest2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.ads2.AdHelper;
import app.ads2.ScreenModeManager;
import app.report9.ResponseHandler;
import app.util6.CollectionUtils;

public abstract class BannerAdBase extends ReactAdLoader implements CommonPlusVastLoader.AdEventCallback, ScreenModeManager.ModeListener, AdLoader2 {

    public static final String TAG49 = "BannerAdBaseBiz";

    /**
     * The ad list last passed to loadAds; a null or empty list ends loading through onAdError with
     * code 700001.
     */
    public List<VASTChannelAd> channelAds;
    /**
     * Loader being shown; it is reset before another is attached, and startRenderChain leaves it
     * at the last loader until a react response or fallbackToFirst replaces it.
     */
    public CommonPlusVastLoader currentView;
    /**
     * Loaders built by loadAds in list order and indexed by rollIndex; null after finish or
     * onAdStart destroys them, and in react mode onAdError removes failed ones.
     */
    public List<CommonPlusVastLoader> adViews2;

    /**
     * True only when no styled ad was found and the list holds two or more ads; enables rolling
     * and the impression checks.
     */
    public boolean multiAd = false;

    /**
     * Set by pickRenderableAd when the chosen ad's static resource style is "17"; such views get
     * no top margin.
     */
    public boolean is17Style = false;

    public boolean requestSent = false;

    /**
     * Position in adViews2 of the ad shown while rolling; wraps to 0 after the last loader.
     */
    public int rollIndex = 0;

    /**
     * Tracker shared with other slots; once it is marked rendering, noticeStatus and
     * noticeStatusFor change nothing.
     */
    public RenderStateTracker renderState;

    public SubAdListener subListener;

    /**
     * Outer callback supplying the listener, request and player controller; while it is null,
     * getListener and getRequest give null and getAdCallback gives this object.
     */
    public ads.loader.CommonPlusVastLoader.AdEventCallback callback4;

    public static final int MSG_ROLL_TIMER = 505;

    public RenderHandler timer = new RenderHandler(this);

    /**
     * Loader remembered by onRollChanged in react mode; onAdError reattaches it when the last
     * loader fails.
     */
    public CommonPlusVastLoader lastView;

    public long startTime;

    /**
     * Set by notifyRender so only the first render result of an ad is reported; cleared by loadAds
     * and onAdCreate.
     */
    public boolean filtered;


    public BannerAdBase(Context context) {
        super(context);
    }

    private void applyTargetInfo(VASTChannelAd channelAd, ResponseHandler handler, CommonPlusVastLoader loader) {
        if (handler != null) {
            ThirdSdkReportInfo chainCostInfo = new ThirdSdkReportInfo();
            chainCostInfo.mgSerRequestTime = handler.getDuration();
            chainCostInfo.isReport = false;
            chainCostInfo.thirdUrl = channelAd.getOrginTargetURI();
            loader.chainCostInfo = chainCostInfo;
        }

    }

    /**
     * Returns the first ad that AdHelper reports as having a styled channel resource and records
     * whether its style is "17"; null when none matches, which sends loadAds down the
     * one-loader-per-ad path.
     */
    private VASTChannelAd pickRenderableAd(List<VASTChannelAd> adList) {
        Iterator<VASTChannelAd> i = adList.iterator();

        while (i.hasNext()) {
            VASTChannelAd channelAd = i.next();
            if (AdHelper.hasStyledChannelResource(channelAd)) {
                this.is17Style = "17".equals(channelAd.getCurrentStaticResource().getStyle());
                return channelAd;
            }
        }

        return null;
    }

    /**
     * Delay is in seconds, e.g. rollTime 5 posts MSG_ROLL_TIMER after 5000 ms; any pending roll
     * message is removed first so only one is queued, and nothing happens outside rolling mode or
     * for rollTime 0 or less.
     */
    private void scheduleRoll(int rollTime) {
        if (this.canRoll() && rollTime > 0) {
            this.timer.removeMessages(505);
            this.timer.sendEmptyMessageDelayed(MSG_ROLL_TIMER, rollTime * 1000);
        }
    }

    // Collects the related ids; requests react ads when there are any, otherwise shows the first ad.
    private void startRenderChain() {
        try {
            if (this.currentView != null) {
                // The previous loader is reset before a new chain so it stops showing before
                // another is picked.
                this.currentView.resetLoader();
                this.currentView = null;
            }

            if (!CollectionUtils.isCollectionEmpty(this.adViews2)) {
                int size = this.adViews2.size();
                // reactIds is rebuilt on every chain and related ids of 0 or less are skipped,
                // e.g. loaders with related ids 12, 0 and 34 give "12" and "34".
                this.reactIds.clear();

                for(int i = 0; i < size; ++i) {
                    this.currentView = this.adViews2.get(i);
                    int relatedId = this.currentView.vastAd.getRelatedId();
                    if (relatedId > 0) {
                        this.reactIds.add("" + relatedId);
                    }
                }

                // The sub listener learns whether react ads are being requested; the answer to
                // requestReact comes back through onReactStart.
                if (this.reactIds.size() > 0) {
                    if (this.subListener != null) {
                        this.subListener.onSubAdChanged(this.getAdType(), true);
                    }

                    this.requestReact();
                } else {
                    if (this.subListener != null) {
                        this.subListener.onSubAdChanged(this.getAdType(), false);
                    }

                    this.fallbackToFirst();
                }
            }

            // state2 becomes 1 whether or not there were any loaders.
            this.state2 = 1;
        } catch (Exception e) {
            // Any exception while building the chain is reported as a render failure (code 2) for
            // this ad type.
            SourceKitLogger.e(TAG49, "startRenderChain error " + e);
            this.notifyRender(null, 2, this.getAdType());
        }

    }

    // Rolling between ads is only used for several ads outside react mode.
    private boolean canRoll() {
        return this.multiAd && !this.isReactAd;
    }

    public void onChannelAdReady(VASTChannelAd channelAd, ads.loader.CommonPlusVastLoader.AdEventCallback callback) {
    }

    public void onReactAdReady(VASTChannelAd channelAd, CommonPlusVastLoader baseView, ads.loader.CommonPlusVastLoader.AdEventCallback callback) {
    }

    /**
     * Parses an ad id as a long; null, empty or non-numeric ids give 0, e.g. "123" gives 123 and
     * "abc" gives 0.
     */
    public long parseAdId(String id) {
        long adId = 0L;

        try {
            if (!TextUtils.isEmpty(id)) {
                adId = Long.valueOf(id);
            }
        } catch (Throwable e) {
        }

        return adId;
    }

    public abstract String getAdType();

    /**
     * Parent view comes from the ad model; null when there is no model or the model has no parent.
     */
    public ViewGroup getParentView() {
        return this.adModel != null ? this.adModel.getViewParent() : null;
    }

    /**
     * Run by the roll timer: advances rollIndex and wraps it, e.g. with 3 loaders index 2 goes to
     * 0. The old loader is reset before the next is attached to the parent view, and when
     * attaching returns 3 another roll is scheduled after 1 second, moving on to the following
     * loader.
     */
    public void showNextAd() {
        ++this.rollIndex;
        if (this.adViews2 != null && this.adViews2.size() > 0) {
            if (this.rollIndex >= this.adViews2.size()) {
                this.rollIndex = 0;
            }

            if (this.currentView != null) {
                this.currentView.resetLoader();
            }

            this.currentView = this.adViews2.get(this.rollIndex);
            int result = this.currentView.onGroupAttached(this.getParentView());
            if (result == 3) {
                this.scheduleRoll(1);
            }
        }

    }

    /**
     * True once the shared tracker has sent its combined status; false when no tracker is set.
     */
    public boolean isRenderPending() {
        return this.renderState != null ? this.renderState.isRendering() : false;
    }

    /**
     * Compares the ad id with the AD_ID_SPECIAL value; a null ad gives false.
     */
    public boolean isSpecialAd(VASTChannelAd channelAd) {
        return channelAd != null ? "9000318".equals(channelAd.getId()) : false;
    }

    /**
     * Records this ad type's state in the shared tracker; once no tracked type is still 0 and a
     * listener exists, the tracker is marked rendering and one combined ADS_TYPE_MULTIPLE event
     * carrying all states is sent. Marking rendering makes later calls from any slot sharing the
     * tracker do nothing.
     */
    public void noticeStatus(AdsListener.AdsEventType eventType, int state) {
        if (!this.isRenderPending() && this.renderState != null) {
            this.renderState.updateState(this.getAdType(), state);
            if (this.renderState.isComplete() && this.adModel != null && this.adModel.getAdsListener() != null) {
                this.renderState.setRendering(true);

                AdWidgetInfo result = new AdWidgetInfo("ADS_TYPE_MULTIPLE");
                SourceKitLogger.e("RendState", "ADS_TYPE_MULTIPLE noticeRequestStatus ");
                result.setAdState(this.renderState.getStates());
                this.adModel.getAdsListener().onAdListener(eventType, result);
            }
        }

    }

    /**
     * Handles a react response addressed to this request key or to "from_all". Result ids are
     * searched from obj.index onward and the first one equal to a loader's related id selects that
     * loader; an index above the list size ends handling, while an index equal to it finds nothing
     * and falls back to the first loader.
     */
    @Override
    public void onReactStart(ReactEventDispatcher.ReactMessageBean obj) {
        super.onReactStart(obj);
        String bizKey = obj.from;
        if (this.requestKey.equals(bizKey) || "from_all".equals(bizKey)) {
            if (!CollectionUtils.isCollectionEmpty(this.adViews2)) {
                int count = this.adViews2.size();
                this.applyResultIds(obj);
                this.currentView = null;
                if (!CollectionUtils.isCollectionEmpty(this.resultIds)) {
                    int ridSize = this.resultIds.size();
                    int index = obj.index;
                    if (index > ridSize) {
                        return;
                    }

                    // retryCount keeps the start index so onAdError can resume one step later;
                    // e.g. with result ids "34" and "12" and index 1, only "12" is compared, so a
                    // loader with related id 34 is passed over.
                    this.retryCount = index;

                    search:
                    for(int i = index; i < ridSize; ++i) {
                        String relId = this.resultIds.get(i);

                        for(int j = 0; j < count; ++j) {
                            CommonPlusVastLoader loader = this.adViews2.get(j);
                            if (relId.equals("" + loader.vastAd.getRelatedId())) {
                                this.currentView = loader;
                                break search;
                            }
                        }
                    }
                }

                // No match drops react mode and shows the first loader without a parent.
                if (this.currentView == null) {
                    this.fallbackToFirst();
                } else {
                    this.setReactAd(true);
                    // With a parent view the chosen loader attaches to it; with a model but no
                    // parent it attaches with null.
                    if (this.adModel != null && this.getParentView() != null) {
                        if (this.currentView != null) {
                            this.currentView.onGroupAttached(this.getParentView());
                        }
                    } else if (this.adModel != null && this.currentView != null) {
                        this.currentView.onGroupAttached(null);
                    }
                }

            }
        }
    }

    /**
     * Same as noticeStatus but records the state under the given tag instead of this object's ad
     * type.
     */
    public void noticeStatusFor(AdsListener.AdsEventType eventType, int state, String adTag) {
        if (!this.isRenderPending() && this.renderState != null) {
            this.renderState.updateState(adTag, state);
            if (this.renderState.isComplete() && this.adModel != null && this.adModel.getAdsListener() != null) {
                this.renderState.setRendering(true);

                AdWidgetInfo result = new AdWidgetInfo("ADS_TYPE_MULTIPLE");
                SourceKitLogger.e("RendState", "ADS_TYPE_MULTIPLE noticeRequestStatus ");
                result.setAdState(this.renderState.getStates());
                this.adModel.getAdsListener().onAdListener(eventType, result);
            }
        }

    }

    /**
     * Reports state 2 for this ad type; onAdError also calls this outside react mode, so an error
     * still fills this type's entry.
     */
    public void onRequestSuccess(boolean isFinish, int msgId) {
        this.noticeStatus(AdsListener.AdsEventType.AD_REQUEST_SUCCESS, 2);
    }

    /**
     * Sets filtered before notifying so onAdPause and onAdResume report nothing more until
     * onAdCreate or loadAds clears it. retCode 1 maps to render success and any other value to
     * render failure; the ad's width and height are attached when an ad is given.
     */
    public void notifyRender(VASTAd ad, int retCode, String tag) {
        this.filtered = true;
        AdsListener listener = this.getListener();
        if (listener != null) {
            AdsListener.AdsEventType eventType = retCode == 1 ? AdsListener.AdsEventType.AD_RENDER_SUCCESS : AdsListener.AdsEventType.AD_RENDER_FAIL;
            SourceKitLogger.e("mgmiad", "multi rendView " + tag + " eventType " + eventType);
            AdWidgetInfo adInfo = new AdWidgetInfo(tag);
            if (ad != null) {
                adInfo.setAdHeight(ad.getAdVHeight());
                adInfo.setAdWidth(ad.getAdVWidth());
            }

            listener.onAdListener(eventType, adInfo);
        }

    }

    /**
     * Runs only in multi-ad mode, for the channel id equal to 200048 and with more than one
     * loader. Loaders are walked in order, skipping null ones: if the first ad has not fired
     * impressions the walk stops, otherwise each later ad that has not fired them reports a
     * second-impression failure with code 500013.
     */
    public void checkImpressions(long channelId) {
        if (!this.multiAd) {
            return;
        }
        if (Integer.parseInt("200048") != channelId) {
            return;
        }

        if (!CollectionUtils.isCollectionEmpty(this.adViews2) && this.adViews2.size() > 1) {
            int i = 0;

            for(int size = this.adViews2.size() - 1; i <= size; ++i) {
                CommonPlusVastLoader loader = this.adViews2.get(i);
                if (loader != null) {
                    VASTAd ad = loader.getVastAd();
                    if (ad != null) {
                        if (i == 0 && !ad.hasFireImpressions()) {
                            break;
                        }

                        if (!ad.hasFireImpressions()) {
                            loader.reportSecondImpFailed(500013, "no imp because of reactAd");
                        }
                    }
                }
            }

        }
    }

    /**
     * Same walk as checkImpressions but only in rolling mode: each later loader whose ad has not
     * fired impressions runs its exposure check, and nothing runs if the first ad has not fired
     * them.
     */
    public void fireImpressions() {
        if (!this.canRoll()) {
            return;
        }
        if (!CollectionUtils.isCollectionEmpty(this.adViews2)) {
            int i = 0;

            for(int size = this.adViews2.size() - 1; i <= size; ++i) {
                CommonPlusVastLoader loader = this.adViews2.get(i);
                if (loader != null) {
                    VASTAd ad = loader.getVastAd();
                    if (ad != null) {
                        if (i == 0 && !ad.hasFireImpressions()) {
                            break;
                        }

                        if (!ad.hasFireImpressions()) {
                            loader.reportExposureCheck();
                        }
                    }
                }
            }

        }
    }

    @Override
    public void onTrackUrl(String url) {
    }

    public void setRenderState(RenderStateTracker tracker) {
        this.renderState = tracker;
    }

    public void setSubListener(SubAdListener listener) {
        this.subListener = listener;
    }

    public void onVisibilityChanged2(boolean visible) {
    }

    /**
     * Hands the view to the ad model by tag, clears filtered so the coming render result is
     * reported, applies the top margin from getVolume when the ad is not style 17 and active is
     * set, then renders the current loader into it; view must be non-null since the trace reads
     * it.
     */
    @Override
    public void onAdCreate(String tag, ViewGroup view) {
        super.onAdCreate(tag, view);
        this.dispatchView(tag, view);
        System.out.println("Trace View  " + tag + " " + this.getAdType() + " " + view.isAttachedToWindow() + " " + view);
        this.filtered = false;
        if (this.currentView != null) {
            if (!this.is17Style && this.active) {
                this.applyTopMargin(view, this.getVolume());
            }

            this.currentView.onRender(view);
        }

    }

    public void setAdRequest(ResponseHandler handler) {
        this.callback = handler;
    }

    /**
     * FLOAT_ICON views become the model's root view, FLOAT views are added as overlays, and any
     * other tag, FEED included, becomes the banner container; without a model nothing happens.
     */
    public void dispatchView(String tag, ViewGroup view) {
        if (this.adModel != null) {
            if ("FLOAT_ICON".equals(tag)) {
                this.adModel.setRootView(view);
            } else {
                if ("FLOAT".equals(tag)) {
                    this.adModel.addOverlay(view);
                    return;
                }

                this.adModel.setBannerContainer(view);
            }
        }

    }

    /**
     * Sets topMargin on margin-capable layout params and reapplies the params so the change takes
     * effect; a view without params is left untouched.
     */
    public void applyTopMargin(ViewGroup view, int margin) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams)params).topMargin = margin;
        } else if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams)params).topMargin = margin;
        } else if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams)params).topMargin = margin;
        } else if (params instanceof ConstraintLayout.LayoutParams) {
            ((ConstraintLayout.LayoutParams)params).topMargin = margin;
        } else if (params instanceof RecyclerView.LayoutParams) {
            ((RecyclerView.LayoutParams)params).topMargin = margin;
        } else if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams)params).topMargin = margin;
        }

        if (params != null) {
            view.setLayoutParams(params);
        }

    }

    /**
     * Tears the slot down: cancels any pending roll, runs the parent finish, destroys and drops
     * every loader, unregisters from ReactItemCache and resets the request. It calls the parent
     * finish directly, so the impression calls in BannerAd.finish do not run here.
     */
    @Override
    public void onAdStart(VASTAd ad) {
        // Cancelling first keeps a queued roll from firing during teardown.
        if (this.timer != null) {
            this.timer.removeMessages(505);
        }

        super.finish();
        if (this.adViews2 != null) {
            Iterator<CommonPlusVastLoader> i = this.adViews2.iterator();

            while(i.hasNext()) {
                CommonPlusVastLoader loader = i.next();
                if (loader != null) {
                    loader.destroy();
                }
            }

            this.adViews2.clear();
            this.adViews2 = null;
            this.lastView = null;
        }

        ReactItemCache.getInstance().removeListener(this);
        this.resetRequest(true);
    }

    /**
     * Leaves react mode and shows the first loader without a parent; adViews2 must hold at least
     * one loader.
     */
    public void fallbackToFirst() {
        this.setReactAd(false);
        this.currentView = this.adViews2.get(0);
        this.currentView.onGroupAttached(null);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
    }

    /**
     * Reports state 1 for this ad type, unlike onRequestSuccess which reports 2.
     */
    @Override
    public void notifyRequestSuccess() {
        this.noticeStatus(AdsListener.AdsEventType.AD_REQUEST_SUCCESS, 1);
    }

    @Override
    public AdPlayerController getAdCallback() {
        return this.callback4 != null ? this.callback4.getAdCallback() : this;
    }

    /**
     * Once the combined status was sent, the parent view is cleared and rendered again, or state 1
     * is reported when there is no parent, and in react mode the shown loader is kept as lastView
     * for onAdError; before that point only state 1 is reported.
     */
    @Override
    public void onRollChanged(int nextInit) {
        if (this.isRenderPending()) {
            if (this.getParentView() != null) {
                this.getParentView().removeAllViews();
                this.onRenderView(this.getParentView());
            } else {
                this.notifyRequestSuccess();
            }

            if (this.isReactAd) {
                this.lastView = this.currentView;
            }
        } else {
            this.notifyRequestSuccess();
        }

    }

    /**
     * Schedules the next roll from the ad's roll time and reports a render failure, once per ad;
     * later calls while filtered only log.
     */
    @Override
    public void onAdPause(VASTAd ad) {
        if (this.canRoll()) {
            this.scheduleRoll(ad.getRoolTime());
        }

        if (!this.filtered) {
            this.notifyRender(ad, 2, this.getAdType());
        } else {
            Log.i("rendView", "rendview RenderFail filter");
        }

    }

    /**
     * Only half-screen mode is forwarded, as a HARLFSCREEN notice to the shown loader; screenMode
     * must be non-null.
     */
    @Override
    public void onModeChanged(String screenMode) {

        SourceKitLogger.log(TAG49,"Superbannerview getScreenState banner e0" + screenMode);
        if (screenMode.equals(ScreenModeManager.HALF_SCREEN_MODE)) {
            if (currentView != null) {
                SourceKitLogger.log(TAG49,"Superbannerview getScreenState banner e11111111" + screenMode);
                currentView.onNoticeControl(NoticeControlEvent.HARLFSCREEN, null);
            }
        }

    }

    /**
     * Resets the request and unregisters from ReactItemCache before cancelling the roll and
     * running the parent finish, then destroys every loader and sets adViews2 and lastView to
     * null.
     */
    @Override
    public void finish() {
        this.resetRequest(true);
        ReactItemCache.getInstance().removeListener(this);
        if (this.timer != null) {
            this.timer.removeMessages(505);
        }

        super.finish();
        SourceKitLogger.log(TAG49, "Superbannerview finish");

        if (this.adViews2 != null) {
            Iterator<CommonPlusVastLoader> i = this.adViews2.iterator();

            while(i.hasNext()) {
                CommonPlusVastLoader loader = i.next();
                if (loader != null) {
                    loader.destroy();
                }
            }

            this.adViews2.clear();
            this.adViews2 = null;
            this.lastView = null;
        }

    }

    /**
     * After the parent handling, the shown loader is asked to replay its ad.
     */
    @Override
    public void onAdPause() {
        super.onAdPause();
        if (this.currentView != null) {
            this.currentView.replayAd();
        }

    }

    /**
     * Without callback4 there is no listener, so notifyRender sends nothing.
     */
    @Override
    public AdsListener getListener() {
        return this.callback4 != null ? this.callback4.getListener() : null;
    }

    @Override
    public AdView getRequest() {
        return this.callback4 != null ? this.callback4.getRequest() : null;
    }

    /**
     * Counterpart of onAdPause(VASTAd): schedules the next roll from the ad's roll time and
     * reports a render success, once per ad.
     */
    @Override
    public void onAdResume(VASTAd ad) {
        if (this.canRoll()) {
            int rollTime = ad.getRoolTime();
            if (rollTime > 0) {
                this.scheduleRoll(rollTime);
            }
        }

        if (!this.filtered) {
            this.notifyRender(ad, 1, this.getAdType());
        } else {
            Log.i("rendView", "rendview RenderSuccess filter");
        }

    }

    /**
     * Base value is 0; BannerAd returns its own.
     */
    @Override
    public long getTime() {
        return 0L;
    }

    @Override
    public void onFinish() {
    }

    /**
     * Outside react mode an error still counts as request success, so the combined status can
     * complete. In react mode a failed last loader gives way to lastView when one is remembered;
     * otherwise the failed loader is removed and the search restarts one step past the last index.
     */
    @Override
    public void onAdError(boolean isFinish, int msgId) {
        // A roll one second later is requested on every error, but scheduleRoll ignores it outside
        // rolling mode.
        this.scheduleRoll(1);
        if (this.isReactAd) {
            ReactEventDispatcher.ReactMessageBean messageBean = new ReactEventDispatcher.ReactMessageBean();
            if (!CollectionUtils.isCollectionEmpty(this.resultIds)) {
                // lastView is reattached only when the failing loader is the last one in adViews2
                // and a parent view exists.
                if (this.adViews2 != null && this.adViews2.size() > 0 && this.adViews2.indexOf(this.currentView) == this.adViews2.size() - 1 && this.adModel != null && this.getParentView() != null && this.lastView != null) {
                    this.lastView.onGroupAttached(this.getParentView());
                    return;
                }

                // Addressed to this request key so onReactStart accepts it.
                messageBean.from = this.requestKey;
                // The search resumes one past the last start index, e.g. retryCount 0 restarts at
                // result 1, and the failed loader is removed first so it cannot match again.
                messageBean.index = this.retryCount + 1;
                messageBean.setRelatedIds(this.resultIds);
                this.adViews2.remove(this.currentView);
                this.onReactStart(messageBean);
            }
        } else {
            this.onRequestSuccess(isFinish, msgId);
        }

    }

    @Override
    public void loadAds(List<VASTChannelAd> channelAds, AdRequest2 responseHandler, ads.loader.CommonPlusVastLoader.AdEventCallback callback) {
        // Nothing is loaded once the context has been collected.
        Context context = this.contextRef.get();
        if (context == null) {
            return;
        }

        this.filtered = false;
        // A fresh list replaces any previous one; this method does not destroy the old loaders.
        this.adViews2 = new ArrayList<>();
        this.callback4 = callback;
        this.channelAds = channelAds;
        this.getCallback();
        // A null or empty list sets state2 to 1 and goes through onAdError with code 700001, which
        // outside react mode counts as request success.
        if (this.channelAds == null || this.channelAds.size() <= 0) {
            this.state2 = 1;
            this.onAdError(false, 700001);
            return;
        }

        VASTChannelAd showAd = this.pickRenderableAd(this.channelAds);
        // A styled ad gets one loader built with the whole list, and rolling is off.
        if (showAd != null) {
            this.multiAd = false;
            ChannelAdLoader channelAdLoader = new ChannelAdLoader(context, this.channelAds, showAd, null, 3);
            channelAdLoader.setErrorMessage(this.getAdType());
            // When hasStyleChange is false, expand support is set to that same result.
            if (!AdHelper.hasStyleChange(showAd)) {
                channelAdLoader.setExpandSupported(AdHelper.hasStyleChange(showAd));
            }

            channelAdLoader.init(this, this.parseAdId(showAd.getId()));
            // In full screen the loader takes its roll type from the model status; adModel must be
            // set here.
            if (this.adModel.isFullScreen()) {
                channelAdLoader.setRollType(this.adModel.getStatus());
            }

            this.adViews2.add(channelAdLoader);
            this.onChannelAdReady(showAd, this.callback4);
        } else {
            // Without a styled ad, each ad gets its own loader in list order, and rolling is on
            // with two or more ads.
            if (this.channelAds.size() > 1) {
                this.multiAd = true;
            } else {
                this.multiAd = false;
            }

            int index = 0;
            boolean firstSupportCC = false;
            Iterator<VASTChannelAd> iterator = this.channelAds.iterator();

            while(iterator.hasNext()) {
                VASTChannelAd channelAd = iterator.next();
                // Only the first ad of style 19 supports changing colour.
                if (channelAd != null && channelAd.getCurrentStaticResource() != null && "19".equalsIgnoreCase(channelAd.getCurrentStaticResource().getStyle())) {
                    // E.g. three style-19 ads give true, false, false.
                    channelAd.setSupportChangeColor(!firstSupportCC);
                    firstSupportCC = true;
                }

                CommonPlusVastLoader baseView = new ChannelAdLoader(context, this.channelAds, channelAd, channelAd.getOrginTargetURI(), 3);
                baseView.setErrorMessage(this.getAdType());
                baseView.init(this, this.parseAdId(channelAd.getId()));
                // Only the first loader gets the expand setting, by the same rule as the
                // single-loader path.
                if (index == 0 && !AdHelper.hasStyleChange(channelAd)) {
                    baseView.setExpandSupported(AdHelper.hasStyleChange(channelAd));
                }

                if (this.adModel.isFullScreen()) {
                    baseView.setRollType(this.adModel.getStatus());
                }

                this.adViews2.add(baseView);
                if (AdHelper.isReactChannelAd(channelAd)) {
                    // React ads are announced with the first loader, not their own.
                    this.onReactAdReady(channelAd, this.adViews2.get(0), this.callback4);
                } else {
                    this.onChannelAdReady(channelAd, this.callback4);
                }

                ++index;
            }
        }

        // Runs for both paths once every loader is in adViews2.
        this.startRenderChain();
    }

    /**
     * After the parent resume, the shown loader is told to skip its ad.
     */
    @Override
    public void resume() {
        super.resume();
        if (this.currentView != null) {
            this.currentView.skipAd();
        }

    }

    /**
     * Same margin rule as onAdCreate, but a null group gets no margin and the loader renders into
     * null.
     */
    @Override
    public void onRenderView(ViewGroup group) {
        super.onRenderView(group);
        if (this.currentView != null) {
            if (!this.is17Style && this.active && group != null) {
                this.applyTopMargin(group, this.getVolume());
            }

            this.currentView.onRender(group);
        }

    }

    /**
     * Notices go to every non-null loader, not only the shown one.
     */
    @Override
    public void onNoticeControl(NoticeControlEvent event, String extra) {
        super.onNoticeControl(event, extra);
        if (!CollectionUtils.isCollectionEmpty(this.adViews2)) {
            Iterator<CommonPlusVastLoader> iterator = this.adViews2.iterator();

            while(iterator.hasNext()) {
                CommonPlusVastLoader loader = iterator.next();
                if (loader != null) {
                    loader.onNoticeControl(event, extra);
                }
            }

        }
    }

    @Override
    public void initRequest(AdView adView, String key) {
    }

    // Shows the next ad when the roll timer fires.
    public static class RenderHandler extends Handler {
        /**
         * Weak reference so a queued roll message does not keep the banner reachable; once it is
         * collected, messages are ignored.
         */
        public WeakReference<BannerAdBase> owner;

        public RenderHandler(BannerAdBase activity) {
            // Bound to the main looper, so showNextAd runs on the UI thread.
            super(Looper.getMainLooper());
            this.owner = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (this.owner != null && this.owner.get() != null) {
                switch(msg.what) {
                    case BannerAdBase.MSG_ROLL_TIMER:
                        BannerAdBase rm = this.owner.get();
                        if (rm != null) {
                            rm.showNextAd();
                        }
                    default:
                }
            }
        }
    }

    /**
     * Told after each render chain whether react ads were requested for the given ad type.
     */
    public interface SubAdListener {
        void onSubAdChanged(String adType, boolean hasReactAds);
    }
}
