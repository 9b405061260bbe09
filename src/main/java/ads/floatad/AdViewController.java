/*
 * Wraps one ad widget of type R and relays lifecycle, playback, orientation and display calls to
 * it. It also owns an optional full-size float web view, which it adds to the host container. It
 * tracks a screen mode string: the constructors seed it from the listener, notice events update
 * it, and resolveScreenMode reports it. The context is held weakly, so getContext can return null
 * once the context is collected. showFloatWebView needs both a live context and params from
 * setParams.
 */
package ads.floatad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.NoticeControlEvent;
import com.teltenix.ads.api.PositiveMutual;
import com.teltenix.ads.api.render.BaseWidgetView;
import com.teltenix.model.VASTAd;
import com.teltenix.model.creative.ADSourceInfo;
import com.teltenix.platform.view.FloatWebView;

import java.lang.ref.WeakReference;

import ads.loader.SubContainerLayout;
import ads.sdk.AdPlayer;
import app.ads2.SwitchState;
import app.resource.ResourceIds;
import app.util6.ViewUtils3;

public class AdViewController<R extends BaseWidgetView, T extends VASTAd> {
    /**
     * These are the values screenMode and resolveScreenMode work with; resolveScreenMode returns
     * "3" whenever the SwitchState singleton is enabled, whatever mode is stored.
     */
    public static final String STATE_FLOAT_MODE = "3";
    public static final String STATE_HALF_SCREEN = "2";
    public static final String STATE_FULL_SCREEN = "1";
    public AdsListener adsListener;
    public AdPlayer params;
    public int layoutMode = 0;
    public int state = 0;
    // 屏幕模式："1" 全屏，"2" 半屏，默认半屏
    public String screenMode = "2";
    /**
     * Held weakly so this controller does not by itself keep the context reachable; getContext
     * returns null after it is collected.
     */
    public WeakReference<Context> contextRef;
    public PositiveMutual mutual;
    public R widget;
    public ViewGroup container;
    public FloatWebView floatWebView;
    /**
     * Null unless the four-argument constructor or setAdData supplied it.
     */
    @Nullable
    public SubContainerLayout adData;
    
    /**
     * The three-argument form leaves adData null; both forms start with state 0.
     */
    public AdViewController(Context context, ViewGroup viewGroup, AdsListener ultroidAdsListener) {
        this.contextRef = new WeakReference(context);
        this.container = viewGroup;
        this.adsListener = ultroidAdsListener;
        this.state = 0;
        this.initScreenMode();
    }
    
    public AdViewController(Context context, ViewGroup viewGroup, AdsListener adsListener, SubContainerLayout data) {
        this.contextRef = new WeakReference(context);
        this.container = viewGroup;
        this.adsListener = adsListener;
        this.state = 0;
        this.adData = data;
        this.initScreenMode();
    }
    
    /**
     * Like most methods below, this forwards to the widget and does nothing when none is set, so
     * calls made before setWidget are dropped rather than queued.
     */
    public void setWidgetFlag(boolean flag) {
        if (this.widget != null) {
            this.widget.onVisibilityFlag(flag);
        }
    }
    
    public boolean isFloatWebViewVisible() {
        return this.floatWebView != null && this.floatWebView.getVisible();
    }
    
    /**
     * Reports the widget's isCloseable result, and false when no widget is set.
     */
    public boolean isWidgetPaused() {
        return this.widget != null && this.widget.isCloseable();
    }
    
    /**
     * Reports the widget's isSkippable result, and false when no widget is set.
     */
    public boolean isWidgetLoaded() {
        return this.widget != null && this.widget.isSkippable();
    }
    
    /**
     * FULLSCREEN sets mode "1"; HARLFSCREEN sets "2" and also hides the float web view; any other
     * event leaves the mode as it was. The event and str are forwarded to the widget in every
     * case, after the mode update.
     */
    public void handleNoticeEvent(NoticeControlEvent e, String str) {
        if (e.equals(NoticeControlEvent.FULLSCREEN)) {
            this.screenMode = "1";
        } else {
            if (e.equals(NoticeControlEvent.HARLFSCREEN)) {
                this.screenMode = "2";
                this.hideFloatWebView();
            }
        }
        if (this.widget != null) {
            this.widget.onNoticeEvent(e, str);
        }
    }
    
    @Deprecated
    public boolean showFloatWebView(String url, FloatWebView.OnWebViewHideListener listener) {
        // Returns false with no side effects when the context has been collected or setParams was
        // never called, because loadUrl below needs params.
        if (this.getContext() == null || this.params == null) {
            return false;
        }
        // The listener is told before the view is created or loading starts, with no payload.
        if (this.adsListener != null) {
            this.adsListener.onAdListener(AdsListener.AdsEventType.RENDER_FLOAT_WEBVIEW_NOTIFY, null);
        }
        // The view is inflated once and reused; the hide listener is attached only at that first
        // inflation.
        if (this.floatWebView == null) {
            ViewGroup webContainer = (ViewGroup) LayoutInflater.from(this.contextRef.get()).inflate(ResourceIds.Layout2.floatwebview, null);
            this.floatWebView = webContainer.findViewById(ResourceIds.Id.floatparent);
            this.floatWebView.setmOnWebViewHide(listener);
        }
        // It is detached from the container first because an Android view can have only one
        // parent, so a repeat call can re-add the same instance.
        ViewUtils3.removeChildView(this.container, this.floatWebView);
        // The web view fills the container.
        ViewUtils3.addViewWithParams(this.container, this.floatWebView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        this.floatWebView.loadUrl(this.params, url);
        return true;
    }
    
    public void setVolume3(float vol) {
        if (this.widget != null) {
            this.widget.onAlphaChanged(vol);
        }
    }

    public void closeView() {
        if (this.widget != null) {
            this.widget.onAdReady();
        }
    }
    public void onStart() {
        
    }
    
    public void switchToLandscape() {
        if (this.widget != null) {
            this.widget.onLandScape();
        }
    }
    
    public void switchToPortrait() {
        if (this.widget != null) {
            this.widget.onPortrait();
        }
    }
    
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.widget != null) {
            this.widget.onWindowFocusFlag(playWhenReady);
        }
    }
    
    public void refreshWidget() {
        if (this.widget != null) {
            this.widget.resetAndRender();
        }
    }
    
    public void onInit() {
    }
    
    public void pauseAd() {
        if (this.widget != null) {
            this.widget.pause();
        }
    }
    
    public void attachToContainer(ViewGroup container) {
        if (this.widget != null) {
            this.widget.attachToContainer(container);
        }
    }
    
    public void applyAdData(SubContainerLayout adExtension) {
        if (this.widget != null) {
            this.widget.bindContainer(adExtension);
        }
    }
    
    /**
     * Passes the current container as the origin along with the new target; the controller's own
     * container field is left unchanged.
     */
    public void reattach(ViewGroup targetView) {
        if (this.widget != null) {
            this.widget.attachWithOrigin(this.getContainer(), targetView);
        }
    }
    
    public void resumeAd() {
        if (this.widget != null) {
            this.widget.resume();
        }
    }
    
    public void restart() {
        if (this.widget != null) {
            this.widget.onDetach();
        }
    }
    
    public void setAdViewVisibility(int visibility) {
        if (this.widget != null) {
            this.widget.setAdViewVisibility(visibility);
        }
    }
    
    public AdsListener getAdsListener() {
        return this.adsListener;
    }
    
    /**
     * Keeps the controller and the current widget on the same listener; a widget assigned later
     * through setWidget does not receive it automatically.
     */
    public void setAdsListener(AdsListener adsListener) {
        this.adsListener = adsListener;
        if (this.getWidget() != null) {
            this.getWidget().setAdsListener(adsListener);
        }
    }
    
   public R getWidget() {
        return this.widget;
    }

    public View getClickArea() {
        if (this.widget != null) {
            return this.widget.getClickView();
        }
        return null;
    }
    
    public void setWidget(R baseWidgetView) {
        this.widget = baseWidgetView;
    }
    
    public void setAutoRender(boolean autoRender) {
        if (this.widget != null) {
            this.widget.setAutoRendView(autoRender);
        }
    }
    
    public int getLayoutMode() {
        return this.layoutMode;
    }
    
    public void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
    }
    
    public int getState() {
        return this.state;
    }
    
    public void setState(int state) {
        this.state = state;
    }
    
    public Context getContext() {
        return this.contextRef.get();
    }
    
    public AdPlayer getParams() {
        return this.params;
    }
    
    /**
     * Returns this for chaining, typed as the raw AdViewController.
     */
    public AdViewController setParams(AdPlayer params) {
        this.params = params;
        return this;
    }
    
    public PositiveMutual getMutual() {
        return this.mutual;
    }
    
    public void setMutual(PositiveMutual mutual) {
        this.mutual = mutual;
    }
    
    /**
     * The switch overrides the stored mode. For example, after a FULLSCREEN event stored "1", this
     * still returns "3" while SwitchState is enabled, and "1" once it is disabled.
     */
    public String resolveScreenMode() {
        if (SwitchState.getInstance().isEnabled()) {
            return STATE_FLOAT_MODE;
        }
        return this.screenMode;
    }
    
    public void setScreenMode(String screenMode) {
        this.screenMode = screenMode;
    }
    
    public void attachView(View view) {
        if (this.widget != null) {
            this.widget.onViewAttached(view);
        }
    }
    // 获取广告源信息
    public ADSourceInfo getAdSourceInfo() {
        if (this.widget != null) {
            return this.widget.getSourceInfo();
        }
        return null;
    }
    
    public SubContainerLayout getAdData() {
        return this.adData;
    }
    
    public void setAdData(SubContainerLayout adData) {
        this.adData = adData;
    }
    
    /**
     * Does in one call what onAdStart followed by onAdEnd do: it removes the widget from its
     * parent, then calls onResume3.
     */
    public void showAndStart() {
        if (this.widget != null) {
            this.widget.removeFromParent();
        }
        if (this.widget != null) {
            this.widget.onResume3();
        }
    }
    
    public ViewGroup getContainer() {
        return this.container;
    }
    
    public void setContainer(ViewGroup viewGroup) {
        this.container = viewGroup;
    }
    
    public void onAdShown() {
        if (this.widget != null) {
            this.widget.dismissAd();
        }
    }
    
    public void onVolumeChanged(float vol) {
    }
    
    public void onAdStart() {
        if (this.widget != null) {
            this.widget.removeFromParent();
        }
    }
    
    public void onProgress(int downLoadProgress) {
        if (this.widget != null) {
            this.widget.onDownloadProgress(downLoadProgress);
        }
    }
    
    public void onAdEnd() {
        if (this.widget != null) {
            this.widget.onResume3();
        }
    }
    
    public void onDetach() {
        if (this.widget != null) {
            this.widget.onDetach();
        }
    }
    
    public void onAdComplete() {
        if (this.widget != null) {
            this.widget.onAdClosed2();
        }
    }
    
    /**
     * Teardown order is remove from parent, destroy, then onResume3. The float web view is hidden
     * even when no widget was set. The widget reference itself is not cleared here.
     */
    public void destroyWidget() {
        if (this.widget != null) {
            this.widget.removeFromParent();
            this.widget.destroy();
            this.widget.onResume3();
        }
        this.hideFloatWebView();
    }
    
    /**
     * Does nothing until showFloatWebView has created the view.
     */
    public void hideFloatWebView() {
        if (this.floatWebView != null) {
            this.floatWebView.hideInternal();
        }
    }
    
    /**
     * Final because the constructors call it, so no subclass override can run before the
     * subclass's own fields exist. With a null listener the mode stays at the field default "2";
     * otherwise isFullScreen picks "1" or "2".
     */
    public final void initScreenMode() {
        if (this.adsListener != null && this.adsListener.isFullScreen()) {
            this.screenMode = STATE_FULL_SCREEN;
        } else {
            if (this.adsListener != null && !this.adsListener.isFullScreen()) {
                this.screenMode = STATE_HALF_SCREEN;
            }
        }
    }
    
    public View getWidgetView() {
        if (this.widget != null) {
            return this.widget.getView();
        }
        return null;
    }
}
