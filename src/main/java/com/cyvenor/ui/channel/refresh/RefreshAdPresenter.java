/*
 * Drives a pull-to-refresh ad for a ChannelIndexFragment. request builds ad parameters and loads
 * them through one AdsLoaderView, renderView attaches that view to a container, and the notify and
 * expose methods forward user actions to it. Each public action builds an AspectJ JoinPoint and a
 * matching closure and runs it through LibTryCatchRuntimeAspect.excuteWithTryCatch; the work
 * itself is done by the static loadAd, renderAd, doPullToFullscreen, doClose and doExpose methods.
 * SDK callbacks arrive in AdsEventListener, which stores adInfo and tells the fragment to enable,
 * hide or close its second floor. The other controller calls do nothing until a loadAd has created
 * adController.
 */
package com.cyvenor.ui.channel.refresh;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.global.AppState;
import com.rallerel.imgo.global.GlobalState;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.util.Logger2;
import com.rallerel.imgo.util.ParseUtils;
import com.rallerel.imgo.util.PreferenceHelper;
import com.rallerel.imgo.util.UrlUtils;
import route.Router.RouterBuilder;
import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.NoticeControlEvent;
import com.teltenix.ads.api.loader.AdsLoaderView;
import com.teltenix.ads.api.loader.AdsViewBase;
import com.teltenix.params.AdRequestParams;
import com.teltenix.platform.loader.MgmiSdk;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.channel.selected.ChannelIndexFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.lang.ref.WeakReference;

public class RefreshAdPresenter {
    /**
     * One StaticPart per wrapped public method, filled once by initJoinPoints from the static
     * block and passed to Factory.makeJP on every call.
     */
    private static JoinPoint.StaticPart requestJoinPoint = null;
    private static JoinPoint.StaticPart renderViewJoinPoint = null;
    private static JoinPoint.StaticPart notifyPullToFullscreenJoinPoint = null;
    private static JoinPoint.StaticPart notifyCloseJoinPoint = null;
    private static JoinPoint.StaticPart onExposeJoinPoint = null;
    /**
     * Created by the first loadAd and reused on later ones. If MgmiSdk.loadAd returns null, it
     * stays null and every controller call below is skipped.
     */
    @Nullable
    private AdsLoaderView adController;
    /**
     * Volatile, so a value written from the listener callback is visible to the getters on any
     * thread. It is cleared at the start of each loadAd and on AD_REQUEST_FAIL.
     */
    @Nullable
    private volatile AdWidgetInfoImp adInfo;
    @NonNull
    private ChannelIndexFragment fragment;
    /**
     * Gates doExpose. It starts true and changes only through setExposeEnabled.
     */
    private boolean exposeEnabled = true;

    /**
     * Holds the presenter weakly, so a pending SDK callback does not keep the presenter and its
     * fragment reachable; callbacks that arrive after the presenter is collected are dropped.
     */
    private static class AdsEventListener extends AdsListener {
        /**
         * Set on JUMP_SCHEMA from adPreLoadUrl and read on AD_FINISH. Each loadAd attaches a new
         * listener, so the flag starts false for every request.
         */
        private boolean preloadSucceeded;
        private final WeakReference<RefreshAdPresenter> presenterRef;

        private AdsEventListener(RefreshAdPresenter presenter) {
            this.preloadSucceeded = false;
            this.presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void onAdListener(AdsEventType type, @Nullable AdWidgetInfoImp info) {
            RefreshAdPresenter presenter = this.presenterRef.get();
            if (presenter != null) {
                Logger2.debug("RefreshAdPresenter", type.name());
                String url;
                // adInfo is stored before enableSecondFloor runs, so hasAd and getTitle already
                // reflect the new ad by then.
                if (AdsEventType.AD_REQUEST_SUCCESS.equals(type)) {
                    presenter.adInfo = info;
                    presenter.fragment.enableSecondFloor();
                } else if (AdsEventType.CLOSE_AD.equals(type)) {
                    presenter.fragment.closeSecondFloor();
                } else if (AdsEventType.JUMP_SCHEMA.equals(type)) {
                    if (presenter.adInfo == null) {
                        url = "";
                    } else {
                        url = presenter.adInfo.getClickUrl();
                    }
                    if (!UrlUtils.isValidUrl(url)) {
                        this.preloadSucceeded = presenter.fragment.adPreLoadUrl(url);
                    }
                } else if (AdsEventType.AD_FINISH.equals(type)) {
                    if (presenter.adInfo == null) {
                        url = "";
                    } else {
                        url = presenter.adInfo.getClickUrl();
                    }
                    if (UrlUtils.isValidUrl(url)) {
                        GlobalState.getInstance().city = "chfloor2";
                        GlobalState.getInstance().resolution = "1";
                        new RouterBuilder().withPath("/mgtv/ImgoOpenActivity").withString("schema_url", url + "&fpa=chfloor2").build().navigateFrom(AppContextHolder.getContext());
                    } else if (this.preloadSucceeded) {
                        presenter.fragment.setAdVisible(false);
                    } else {
                        MLog.i("0", "RefreshAdPresenter", "预加载网页失败");
                        presenter.fragment.closeSecondFloor();
                    }
                } else if (AdsEventType.AD_REQUEST_FAIL.equals(type)) {
                    presenter.adInfo = null;
                    presenter.fragment.enableSecondFloor();
                }
            }
        }
    }

    public interface Callback {
        void onCallback();
    }

    static {
        initJoinPoints();
    }

    /**
     * Builds one method-execution StaticPart per wrapped public method from its name, parameter
     * types and parameter names. The static block runs it before any of those methods can be
     * called.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("RefreshAdPresenter.java", RefreshAdPresenter.class);
        requestJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "request", "com.cyvenor.ui.channel.refresh.RefreshAdPresenter", "java.lang.String:boolean", "channelId:isAutoRefresh", "", "void"), 72);
        renderViewJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "renderView", "com.cyvenor.ui.channel.refresh.RefreshAdPresenter", "android.view.ViewGroup", "viewGroup", "", "void"), 96);
        notifyPullToFullscreenJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "notifyPullToFullscreen", "com.cyvenor.ui.channel.refresh.RefreshAdPresenter", "", "", "", "void"), 124);
        notifyCloseJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "notifyClose", "com.cyvenor.ui.channel.refresh.RefreshAdPresenter", "", "", "", "void"), 134);
        onExposeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onExpose", "com.cyvenor.ui.channel.refresh.RefreshAdPresenter", "", "", "", "void"), 144);
    }

    public RefreshAdPresenter(@NonNull ChannelIndexFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Packs this, the channel id, the boxed flag and a new JoinPoint into a RefreshRequestClosure
     * and lets the aspect run it, which ends in loadAd. Any throwable is passed up unchanged
     * through rethrow.
     */
    @WithTryCatchRuntime
    public void request(@NonNull String channelId, boolean isAutoRefresh) {
        try {
            JoinPoint makeJP = Factory.makeJP(requestJoinPoint, this, this, channelId, Conversions.booleanObject(isAutoRefresh));
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            // The array order must match the indexes RefreshRequestClosure.run reads; a swapped
            // entry would fail there with a ClassCastException.
            ProceedingJoinPoint linkClosureAndJoinPoint = new RefreshRequestClosure(new Object[]{this, channelId, Conversions.booleanObject(isAutoRefresh), makeJP}).linkClosureAndJoinPoint(69648);
            aspectOf.excuteWithTryCatch(linkClosureAndJoinPoint);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Clears adInfo first, so hasAd stays false until a new success callback arrives. It then
     * fills AdRequestParams from the stored rdc and rch preferences, marks the request manual when
     * it is not an auto refresh, and sets the parsed channel id, a fixed ad id and the app state.
     */
    static final void loadAd(RefreshAdPresenter presenter, String channelId, boolean isAutoRefresh, JoinPoint joinPoint) {
        presenter.adInfo = null;
        AdRequestParams requestParams = new AdRequestParams();
        requestParams.setRdc(PreferenceHelper.getString("pref_key_rdc", ""));
        requestParams.setRch(PreferenceHelper.getString("pref_key_rch", ""));
        requestParams.setManualRefresh(!isAutoRefresh);
        AdsViewBase adSlot = new AdsViewBase();
        // ParseUtils.parseInt turns the string id into the int the request takes, e.g. "100"
        // becomes 100.
        adSlot.setRequestParams(requestParams.setChannelId(ParseUtils.parseInt(channelId)).setAdId(9000112L).setAppState(AppState.getStatus()));
        adSlot.setAdType("ADS_TYPE_PULL_REFRESH");
        // A fresh listener per load resets preloadSucceeded for this request.
        adSlot.setAdsListener(new AdsEventListener(presenter));
        // The controller is created only once and then reloaded with each new slot; load is
        // skipped if creation returned null.
        if (presenter.adController == null) {
            presenter.adController = MgmiSdk.getInstance().loadAd(AppContextHolder.getContext(), adSlot);
        }
        if (presenter.adController != null) {
            presenter.adController.load(adSlot);
        }
    }

    @WithTryCatchRuntime
    public void renderView(@NonNull ViewGroup viewGroup) {
        try {
            JoinPoint makeJP = Factory.makeJP(renderViewJoinPoint, this, this, viewGroup);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            ProceedingJoinPoint linkClosureAndJoinPoint = new RefreshRenderClosure(new Object[]{this, viewGroup, makeJP}).linkClosureAndJoinPoint(69648);
            aspectOf.excuteWithTryCatch(linkClosureAndJoinPoint);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Attaches the controller's view to the given container. It is a no-op until loadAd has
     * created adController.
     */
    static final void renderAd(RefreshAdPresenter presenter, ViewGroup viewGroup, JoinPoint joinPoint) {
        if (presenter.adController != null) {
            presenter.adController.attachView(viewGroup);
        }
    }

    public boolean hasAd() {
        return this.adInfo != null;
    }

    @Nullable
    public String getTitle() {
        // Uses the ad's title text while adInfo is set, otherwise the refresh_ad_continue resource
        // string.
        return this.adInfo != null ? this.adInfo.getTitleText() : AppContextHolder.getContext().getString(R.string.refresh_ad_continue);
    }

    @Nullable
    public String getDescription() {
        // Uses the ad's description while adInfo is set, otherwise the refresh_ad_find_surprise
        // resource string.
        return this.adInfo != null ? this.adInfo.getDiscription() : AppContextHolder.getContext().getString(R.string.refresh_ad_find_surprise);
    }

    @WithTryCatchRuntime
    public void notifyPullToFullscreen() {
        try {
            JoinPoint makeJP = Factory.makeJP(notifyPullToFullscreenJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            ProceedingJoinPoint linkClosureAndJoinPoint = new RefreshFullscreenClosure(new Object[]{this, makeJP}).linkClosureAndJoinPoint(69648);
            aspectOf.excuteWithTryCatch(linkClosureAndJoinPoint);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Sends PULLTOFULLSCREEN with an empty payload, only when a controller exists.
     */
    static final void doPullToFullscreen(RefreshAdPresenter presenter, JoinPoint joinPoint) {
        if (presenter.adController != null) {
            presenter.adController.notifyEvent(NoticeControlEvent.PULLTOFULLSCREEN, "");
        }
    }

    @WithTryCatchRuntime
    public void notifyClose() {
        try {
            JoinPoint makeJP = Factory.makeJP(notifyCloseJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            ProceedingJoinPoint linkClosureAndJoinPoint = new RefreshCloseClosure(new Object[]{this, makeJP}).linkClosureAndJoinPoint(69648);
            aspectOf.excuteWithTryCatch(linkClosureAndJoinPoint);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Sends ON_CLICK_CLOSEAD with an empty payload, only when a controller exists.
     */
    static final void doClose(RefreshAdPresenter presenter, JoinPoint joinPoint) {
        if (presenter.adController != null) {
            presenter.adController.notifyEvent(NoticeControlEvent.ON_CLICK_CLOSEAD, "");
        }
    }

    @WithTryCatchRuntime
    public void onExpose() {
        try {
            JoinPoint makeJP = Factory.makeJP(onExposeJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            ProceedingJoinPoint linkClosureAndJoinPoint = new RefreshExposeClosure(new Object[]{this, makeJP}).linkClosureAndJoinPoint(69648);
            aspectOf.excuteWithTryCatch(linkClosureAndJoinPoint);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Reports exposure only when a controller exists and exposeEnabled has not been switched off.
     */
    static final void doExpose(RefreshAdPresenter presenter, JoinPoint joinPoint) {
        if (presenter.adController != null && presenter.exposeEnabled) {
            presenter.adController.expose();
        }
    }

    @Nullable
    public ChannelIndexFragment getFragment() {
        return this.fragment;
    }

    public boolean hasClickUrl() {
        // TextUtils.isEmpty is true for both null and "", so this holds only for an ad with a
        // non-empty click URL.
        return this.adInfo != null && !TextUtils.isEmpty(this.adInfo.getClickUrl());
    }

    public int getAwayAppType() {
        // Returns 0 when adInfo or its away-app type is null, so a missing type and the enum's
        // first constant both give 0.
        return (this.adInfo == null || this.adInfo.getAwayAppType() == null) ? 0 : this.adInfo.getAwayAppType().ordinal();
    }

    public void setExposeEnabled(boolean exposeEnabled) {
        this.exposeEnabled = exposeEnabled;
    }

    // Rethrows any throwable without declaring it as checked
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is; the RuntimeException
        // return type only lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
