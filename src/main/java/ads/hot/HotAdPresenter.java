/*
 * Coordinates a recommendation hot view and its loader inside an ad host. currentView is the live
 * view, and hotView is a second reference kept when the current view has the overlay style.
 * createHotView replaces the current view and destroys any earlier view that is not being kept.
 * Pause, resume and destroy reach both currentView and the loader, and resuming is gated by
 * canResume, which reads LiveConfig, the suspended flag, the callback's playback and the
 * NoticeDispatcher. onStateChanged and setPausedState toggle suspended and move between resume and
 * pause, using resumed to avoid repeated calls.
 */
package ads.hot;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.renvivel.mgutil.ClickEvent;
import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.NoticeControlEvent;
import com.teltenix.ads.api.adview.RecommendHotView;
import com.teltenix.model.baike.BaikeHotPullBean;
import com.teltenix.model.baike.BaikeHotPushModel;

import ad.bidding.LiveConfig;

import ad.landing.AdContext;

import com.teltenix.reporter.ReportCallback;

import ads.loader.AdView;
import ads.loader.BaseAdsLoader;
import ads.loader.BaikeRecommendLoader;

import app.ads.viewmodel.AdsViewModel;

import app.ads2.NoticeDispatcher;

import app.util6.DeviceUtils;

import org.json.JSONObject;

/**
 * 百科热点组件的大管家,除了管理百科热点View的生命周期及数据请求外，还管控着百科的生命周期事件。
 */
public class HotAdPresenter implements HotAdController<BaikeHotPushModel> {

    /**
     * Kept overlay-style view; set by bindHotView and cleared by destroyHotView or resumeAndClear.
     */
    public AdController hotView;
    /**
     * Target of the forwarded lifecycle calls; replaced by createHotView and nulled by releaseView
     * and destroy.
     */
    public AdController currentView;
    public AdsViewModel callback;
    public AdView host;

    /**
     * Loader built in the constructor; destroy finishes and nulls it, and later calls then skip
     * it.
     */
    public BaseAdsLoader controller;

    /**
     * True only after tryResume passes canResume; pause and destroy clear it.
     */
    public boolean resumed = false;
    /**
     * Set by setPausedState and cleared by onStateChanged; while it is true, canResume returns
     * false.
     */
    public boolean suspended = false;

    public HotAdPresenter(Context context, AdView host) {
        // The loader receives this presenter and the host; initialize has an empty body.
        BaikeRecommendLoader loader = new BaikeRecommendLoader(context, this, host);
        controller = loader;
        this.host = host;
        initialize();
    }

    private boolean isHotViewActive() {
        // True only for a marquee-style RecommendHotView; canResume uses it together with
        // LiveConfig.closed.
        return currentView != null && currentView instanceof RecommendHotView && ((RecommendHotView) currentView).isMarqueeStyle();
    }

    public final void bindHotView() {
        // Only an overlay-style current view is kept; otherwise hotView keeps its old value.
        if (currentView != null && currentView instanceof RecommendHotView && ((RecommendHotView) currentView).isOverlayStyle()) {
            hotView = currentView;
        }
    }

    public HotAdPresenter createHotView(Context context, BaikeHotPullBean model) {
        // Does nothing unless context and model are non-null and the loader is a
        // BaikeRecommendLoader; returns this for chaining either way.
        if (context != null && model != null && controller instanceof BaikeRecommendLoader) {
            AdController previousHotView = hotView;
            // Binding first lets an overlay-style current view move into hotView, so it survives
            // the destroy step below.
            bindHotView();
            // An earlier kept view that was not bound again is destroyed, so only one kept view
            // exists.
            if (previousHotView != null && previousHotView != hotView) {
                previousHotView.destroy();
            }
            // The outgoing current view is destroyed unless it is now the kept hotView.
            if (currentView != null && currentView != hotView) {
                currentView.destroy();
            }
            currentView = new RecommendHotView(context, model, this);
        }
        return this;
    }

    public AdView getHost() {
        return host;
    }

    public void loadUrl(int index, String url) {
        // Prefers the host's player and falls back to its player view; with no host, or neither
        // present, nothing happens.
        if (host != null) {
            if (host.getPlayer() != null) {
                host.getPlayer().loadUrlByImgoWeb(index, url);
            } else {
                if (host.getPlayerView() != null) {
                    host.getPlayerView().loadUrlByImgoWeb(index, url);
                }
            }
        }
    }

    public void setCallback(AdsViewModel callback) {
        this.callback = callback;
    }

    /**
     * Reads the size from the host's ads listener, falling back to the device screen via
     * AdContext; for example, type 1 with no listener returns the screen width.
     */
    public int getVideoSize(int type) {
        if (host != null) {
            AdsListener listener = host.getAdsListener();
            if (listener != null) {
                return type == 1 ? listener.getVideoWidth() : listener.getVideoHeight();
            }
        }
        return type == 1 ? DeviceUtils.getScreenWidth(AdContext.getContext()) : DeviceUtils.getScreenHeight(AdContext.getContext());
    }

    public boolean isReadyToShow() {
        // True only when the kept view is a compact-style RecommendHotView.
        if (hotView != null && hotView instanceof RecommendHotView) {
            return ((RecommendHotView) hotView).isCompactStyle();
        }
        return false;
    }

    public boolean isShowing() {
        boolean shown = false;
        // Checks hotView first, then currentView; either one showing gives true.
        if (hotView != null && hotView instanceof RecommendHotView) {
            shown = ((RecommendHotView) hotView).isShowing();
        }
        if (shown) {
            return true;
        }
        if (currentView != null && currentView instanceof RecommendHotView) {
            shown = ((RecommendHotView) currentView).isShowing();
        }
        return shown;
    }

    /**
     * Whether the hot view may be resumed at this moment.
     */
    public boolean canResume() {
        // Blocked while LiveConfig is loaded or not ready, or while this presenter is suspended;
        // onNotice sets ready on PAUSE and RESUME.
        if (LiveConfig.getInstance().loaded || suspended || !LiveConfig.getInstance().isReady()) {
            return false;
        }
        // Also blocked without a callback, while it is playing, or while a notice is visible.
        if (callback == null || callback.isPlaying() || NoticeDispatcher.getInstance().isVisible()) {
            return false;
        } else {
            // Lastly, a marquee-style view is held back while LiveConfig is closed; every other
            // case may resume.
            if (!(isHotViewActive() && LiveConfig.getInstance().closed)) {
                return true;
            }
        }
        return false;
    }

    public void tryResume() {
        if (canResume()){
            // resumed flips only when the check passes, so a rejected resume leaves it false and a
            // later onStateChanged retries.
            resumed = true;
            if (currentView != null) {
                currentView.resume();
            }
            if (controller != null) {
                controller.resume();
            }
        }
    }

    public void pauseVideo() {
        if (host != null) {
            if (host.getPlayer() != null) {
                host.getPlayer().pause3();
            } else {
                if (host.getPlayerView() != null) {
                    host.getPlayerView().pause3();
                }
            }
        }
    }

    @Override
    public boolean isAdFinished() {
        if (host != null) {
            AdsListener listener = host.getAdsListener();
            if (listener != null) {
                return listener.isAdFinished();
            }
        }
        return false;
    }

    /**
     * Resumes currentView, ignoring anything it throws, then drops the hotView reference without
     * destroying that view.
     */
    public void resumeAndClear(){
        if (currentView != null) {
            try{
                currentView.resume();
            } catch (Throwable t) {

            }
        }
        hotView = null;
    }

    public void destroyHotView() {
        // Only a RecommendHotView is destroyed and cleared; any other type stays referenced.
        if (hotView != null && hotView instanceof RecommendHotView) {
            hotView.destroy();
            hotView = null;
        }
    }

    public void reportEmpty() {
        // Asks the loader to schedule a pull with an empty JSON object.
        if (controller instanceof BaikeRecommendLoader) {
            ((BaikeRecommendLoader) controller).schedulePull(new JSONObject());
        }
    }

    @Override
    public void resume() {
        tryResume();
    }

    @Override
    public void pause() {
        // resumed is cleared first; the view is paused and the loader gets onAdPause.
        resumed = false;
        if (currentView != null) {
            currentView.pause();
        }
        if (controller != null) {
            controller.onAdPause();
        }
    }

    @Override
    public void finish() {
        if (currentView != null) {
            currentView.finish();
        }
    }

    @Override
    public void destroy() {
        // Tears down the view, then the loader, then the kept view, then the dispatcher listener;
        // because the fields are nulled, a repeat call only clears the listener again.
        resumed = false;
        if (currentView != null) {
            currentView.destroy();
            currentView = null;
        }
        if (controller != null) {
            controller.finish();
            controller = null;
        }
        release();
        destroyHotView();
        NoticeDispatcher.getInstance().clearListener();
    }



    @Override
    public void reportDownload(String action, String url, ReportCallback callback) {

    }

    /**
     * Any state other than 20 clears suspended and resumes if not yet resumed; state 20 does so
     * only for a marquee-style view and is otherwise ignored.
     */
    @Override
    public void onStateChanged(int state) {
        // State 20 only applies to the marquee style
        if (state == 20) {
            if (currentView instanceof RecommendHotView) {
                if (((RecommendHotView) currentView).isMarqueeStyle()) {
                    suspended = false;
                    if (!resumed) {
                        resume();
                    }
                }
            }
            return;
        }
        suspended = false;
        if (!resumed) {
            resume();
        }
    }

    /**
     * Mirrors onStateChanged: it sets suspended and pauses only if currently resumed; for example,
     * state 20 with a non-marquee view changes nothing.
     */
    public void setPausedState(int state) {
        // State 20 only applies to the marquee style
        if (state == 20) {
            if (currentView instanceof RecommendHotView) {
                if (((RecommendHotView) currentView).isMarqueeStyle()) {
                    suspended = true;
                    if (resumed) {
                        pause();
                    }
                }
            }
            return;
        }
        suspended = true;
        if (resumed) {
            pause();
        }
    }

    @Override
    public void releaseView() {
        // Destroys only currentView; hotView and the loader are left alone.
        if (currentView != null) {
            currentView.destroy();
            currentView = null;
        }
    }

    public void onNotice(NoticeControlEvent event) {
        // CLEAR_ALL_MIDDER_AD destroys the whole presenter; otherwise event must be non-null,
        // because equals is then called on it.
        if (NoticeControlEvent.CLEAR_ALL_MIDDER_AD.equals(event)) {
            destroy();
            return;
        } else {
            if (event.equals(NoticeControlEvent.PAUSE)) {
                // PAUSE and RESUME flip LiveConfig's ready flag, which canResume reads, before
                // currentView gets the event.
                LiveConfig.getInstance().setReady(false);
            } else if (event.equals(NoticeControlEvent.RESUME)){
                LiveConfig.getInstance().setReady(true);
            }
            if (currentView != null) {
                currentView.onNotice(event);
            }
        }
    }

    @Override
    public void addTo(ViewGroup parent) {
        if (currentView != null) {
            currentView.addTo(parent);
        }
    }

    @Override
    public void removeFrom(ViewGroup parent) {
        if (currentView != null) {
            currentView.removeFrom(parent);
        }
    }

    public final void initialize() {

    }

    public final void release() {

    }

    @Override
    public void onItemClick(BaikeHotPushModel data, ClickEvent event) {

    }

    @Override
    public void setAdTitle(String title) {
        // Forwards the title to the loader's doPull; there is no effect once destroy has nulled
        // the loader.
        if (controller instanceof BaikeRecommendLoader) {
            ((BaikeRecommendLoader) controller).doPull(title);
        }
    }

    @Override
    public void onAdEvent(AdsListener.AdsEventType event, @Nullable AdWidgetInfoImp data) {
        // Every event first reaches the host's ads listener, if there is one.
        if (host != null) {
            AdsListener listener = host.getAdsListener();
            if (listener != null) {
                listener.onAdListener(event, data);
            }
        }
        // 悬浮广告消失时通知回调
        if (AdsListener.AdsEventType.DESPEAR_FLOAT_NOTIFY.equals(event)) {
            if (callback != null) {
                callback.refreshPatch();
            }
        }
    }
}
