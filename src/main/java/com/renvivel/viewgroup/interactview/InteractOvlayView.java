/*
 * Hosts one overlay child view, chosen by the overlay's type string, together with a back-button
 * control layer, and attaches itself to a parent supplied by the caller. createOverlay clears any
 * earlier children, builds and binds the child for the type, adds the back layer, attaches this
 * view to the parent, shows pop content only after that attach, and then reports creation to the
 * state listener. Lifecycle calls (countdown tick, pause, resume, destroy) and queries (VIP,
 * dismiss) are forwarded to whichever child references are non-null. Since every reference is
 * cleared before a new child is built, at most one child is active after a create.
 */
package com.renvivel.viewgroup.interactview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.velroZo.bean.GlobalFactor;
import com.velroZo.bean.MediasItem;
import com.velroZo.bean.Overlay;
import com.velroZo.bean.ShareResult;
import com.renvivel.mgutil.SourceKitLogger;
import com.renvivel.viewgroup.interactview.Base.InteractLifeRelativeLayout;

import ck.InteractEventHandler;
import cl.WebPageListener;
import cm.FactorListener;
import fk.BubbleEventListener;
import fk.OverlayStateListener;
import km.R;
import rl.InteractEvent;
import zj.InteractExtras;

import java.util.List;

import tl.ViewUtils2;
import tl.TaskPollingManager;

/**
 * 互动视频控件-跳转浮层入口控件（总）
 * 处理关闭按钮的操作
 */
public class InteractOvlayView extends InteractLifeRelativeLayout<Overlay> {

    /**
     * After createOverlay with non-null data, at most one of these five references is non-null.
     * The forwarding methods below test each one for null to find the active child.
     */
    public InteractTemplateOverlayView templateView;
    public InteractCustomizeOverlayView customizeView;
    public InteractPopOverlayView popView;
    public InteractWebOverlayView webView;
    public SwitchViewPortOverlayView switchViewPortView;

    /**
     * Passed to every child at construction, and used by the back-button layer to send its click
     * event.
     */
    public InteractEventHandler eventHandler;
    /**
     * Raw type string from the last overlay created here. It decides which child is built and
     * whether pop content is shown after attach.
     */
    public String overlayType;
    /**
     * Told onOverlayCreated after a successful create and onOverlayRemoved in onDestroy. It is
     * stored even when createOverlay gets null data.
     */
    public OverlayStateListener callback;

    /**
     * Being clickable makes this full-size layer consume touches inside its bounds, so they do not
     * fall through to the views beneath it.
     */
    public InteractOvlayView(Context context, InteractEventHandler player) {
        super(context);
        eventHandler = player;
        setClickable(true);
    }


    /**
     * Returns true only for non-null data when no step throws. For null data nothing is removed or
     * attached and the result is false, although the base bind and the callback assignment have
     * already run.
     */
    public boolean createOverlay(Overlay data, ViewGroup parent, BubbleEventListener listener, OverlayStateListener callback, FactorListener progressListner, TaskPollingManager taskPollingManager,
                                 List<GlobalFactor> globalFactors, List<MediasItem> medias, InteractExtras extraData) {
        try {
            super.bind(data, listener, progressListner);
            this.callback = callback;
            if (data != null) {
                //移除所有旧UI
                removeAllViews();
                templateView = null;
                customizeView = null;
                switchViewPortView = null;
                popView = null;
                webView = null;
                overlayType = data.overlayType;
                // Three type strings share the template child. For example, "interrupt" builds an
                // InteractTemplateOverlayView. A type that matches no branch builds no child, but
                // it still gets the back layer, is attached and returns true.
                if ("countDown".equals(overlayType) || "interrupt".equals(overlayType) || "switchRole".equals(overlayType)) {
                    templateView = new InteractTemplateOverlayView(getContext(), eventHandler);
                    templateView.setTaskPollingManager(taskPollingManager);
                    ViewUtils2.addChildWithParams(this, templateView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    // extObject is whatever setExtObjec stored before this call, so it must be set
                    // before createOverlay for the child to receive it.
                    templateView.bindOverlay(data, listener, progressListner, globalFactors, extObject);
                } else if ("customOverlay".equals(overlayType) || "effectsOverlay".equals(overlayType)) {
                    customizeView = new InteractCustomizeOverlayView(getContext(), eventHandler);
                    customizeView.setTaskPollingManager(taskPollingManager);
                    ViewUtils2.addChildWithParams(this, customizeView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    customizeView.bindOverlay(data, listener, progressListner, globalFactors, extObject);
                } else if ("switchViewport".equals(overlayType)) {
                    switchViewPortView = new SwitchViewPortOverlayView(getContext(), eventHandler);
                    switchViewPortView.setTaskPollingManager(taskPollingManager);
                    ViewUtils2.addChildWithParams(this, switchViewPortView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    switchViewPortView.bindOverlay(data, listener, progressListner, globalFactors, extObject);
                } else if ("popOverlay".equals(overlayType)) {
                    popView = new InteractPopOverlayView(getContext(), eventHandler);
                    popView.setTaskPollingManager(taskPollingManager);
                    // Closing the pop first detaches this whole host from its parent, then
                    // notifies the listener the outer code set through setCloseIconClick.
                    popView.setCloseIconClick(new InteractPopOverlayView.CloseListener() {
                        @Override
                        public void onClose() {
                            ViewUtils2.removeChild((ViewGroup) getParent(), InteractOvlayView.this);
                            if (closeIconClick != null) {
                                closeIconClick.onClose();
                            }
                        }
                    });
                    // This only binds the data; the media content is rendered later by
                    // showContent, once the host is attached.
                    popView.bindOverlay(data, medias);
                    ViewUtils2.addChildWithParams(this, popView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                } else if ("pluginOverlay".equals(overlayType)) {
                    // Inside the listener, webView is this host's field, not a local variable. It
                    // is still null while the constructor runs, and it is cleared by onDestroy or
                    // by a later create, hence the null check.
                    webView = new InteractWebOverlayView(getContext(), eventHandler, new WebPageListener() {
                        @Override
                        public void onPageFinished(WebView webview, String url) {
                            super.onPageFinished(webview, url);
                            if (webView != null) {
                                webView.showOnAttach(false);
                            }
                        }
                    });
                    webView.setTaskPollingManager(taskPollingManager);
                    webView.bindOverlay(data, medias, listener, globalFactors, extraData, progressListner, extObject);
                    ViewUtils2.addChildWithParams(this, webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                }
                // The back layer is added after the chosen child, so it is drawn above it.
                addBackButton();
                ViewUtils2.addChildWithParams(parent, this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));

                // pop content is shown only after this view is attached to the parent
                if ("popOverlay".equals(overlayType)) {
                    popView.showContent(data, medias);
                }

                if (callback != null) {
                    callback.onOverlayCreated(data);
                }
                return true;
            }
        } catch (Exception e) {
            // Any exception is logged under this tag and the method returns false. Children added
            // before the failure stay in place.
            SourceKitLogger.log("mgmi", "create overlay error " + e.getMessage());
        }
        return false;
    }

    /**
     * The host itself never auto-shows, takes no interaction, has no delay or duration and never
     * ends; timing is left to its children.
     */
    @Override
    public boolean isAutoShowEnabled() {
        return false;
    }

    @Override
    public boolean isInteractEnabled() {
        return false;
    }

    @Override
    public float getShowDelay() {
        return 0;
    }

    @Override
    public boolean isInteractEnded() {
        return false;
    }

    @Override
    public float getTotalDuration() {
        return 0;
    }

    /**
     * The base handling runs first, then the same value goes to the customize, template, pop and
     * web children.
     */
    @Override
    public void onCountdownTick(int sliceTimeSec) {
        super.onCountdownTick(sliceTimeSec);
        if (customizeView != null) {
            customizeView.onCountdownTick(sliceTimeSec);
        }
        if (templateView != null) {
            templateView.onCountdownTick(sliceTimeSec);
        }

        if (popView != null) {
            popView.onCountdownTick(sliceTimeSec);
        }

        if (webView != null) {
            webView.onCountdownTick(sliceTimeSec);
        }
    }


    /**
     * Inflating with a null root means the layer gets addView's default layout params. Its back
     * image sends a "click_back_button" event with both extra arguments null.
     */
    public final void addBackButton() {
        View control = LayoutInflater.from(getContext()).inflate(R.layout.mgmi_high_control_layer, null, false);
        addView(control);
        control.findViewById(R.id.mgmi_backImage).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventHandler != null) {
                    eventHandler.handleEvent(new InteractEvent("click_back_button"), null, null);
                }
            }
        });
    }

    /**
     * Outer listener, notified after the pop child's close has removed this host from its parent.
     */
    public InteractPopOverlayView.CloseListener closeIconClick;

    public void setCloseIconClick(InteractPopOverlayView.CloseListener closeIconClick) {
        this.closeIconClick = closeIconClick;
    }

    /**
     * Passed to the template, customize and web children in createOverlay.
     */
    public InteractExtData extObject;

    @Override
    public void setExtObjec(InteractExtData object) {
        this.extObject = object;
    }

    @Override
    public boolean isVipAvailable() {
        return false;
    }

    @Deprecated
    @Override
    public void closeVipLegacy() {

    }

    /**
     * Returns the answer of the first existing child, checked in the order template, customize,
     * switch-viewport. It returns true when none of those three exists, for example for a pop or
     * web overlay.
     */
    @Override
    public boolean isVipNotShowing() {
        if (templateView != null) {
            return templateView.isVipNotShowing();
        }
        if (customizeView != null) {
            return customizeView.isVipNotShowing();
        }

        if (switchViewPortView != null) {
            return switchViewPortView.isVipNotShowing();
        }
        return true;

    }

    /**
     * Reports removal with the bound data, then drops every child reference so later forwarded
     * calls do nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (callback != null) {
            callback.onOverlayRemoved(data);
        }
        if (customizeView != null) {
            customizeView = null;
        }
        if (switchViewPortView != null) {
            switchViewPortView = null;
        }
        if (templateView != null) {
            templateView = null;
        }

        if (popView != null) {
            popView = null;
        }

        if (webView != null) {
            webView = null;
        }

        if (switchViewPortView != null) {
            switchViewPortView = null;
        }
    }

    /**
     * Only the web child receives share results; other overlay types ignore them.
     */
    public void onShareResult(ShareResult event) {
        if (webView != null) {
            webView.onShareResult(event);
        }
    }

    /**
     * Forwards pause to each existing child; resume below mirrors this.
     */
    @Override
    public void onPause() {
        if (customizeView != null) {
            customizeView.onPause();
        }
        if (templateView != null) {
            templateView.onPause();
        }
        if (popView != null) {
            popView.onPause();
        }
        if (webView != null) {
            webView.onPause();
        }
        if (switchViewPortView != null) {
            switchViewPortView.onPause();
        }
    }

    @Override
    public void onResume() {
        if (customizeView != null) {
            customizeView.onResume();
        }
        if (templateView != null) {
            templateView.onResume();
        }
        if (popView != null) {
            popView.onResume();
        }
        if (webView != null) {
            webView.onResume();
        }

        if (switchViewPortView != null) {
            switchViewPortView.onResume();
        }
    }

    /**
     * Dismissal is blocked while a template, customize or switch-viewport child reports a pending
     * resume, or while the pop child is showing. With no child at all it returns true.
     */
    public boolean canDismiss() {
        if (templateView != null && templateView.isPendingResume()) {
            return false;
        }

        if (customizeView != null && customizeView.isPendingResume()) {
            return false;
        }

        if (switchViewPortView != null && switchViewPortView.isPendingResume()) {
            return false;
        }

        if (ViewUtils2.isShowing(popView)) {
            return false;
        }
        return true;
    }

    /**
     * Only the customize child is locked; for other overlay types this does nothing.
     */
    public void finishCustomize() {
        if (customizeView != null) {
            customizeView.lockTouch();
        }
    }


    public InteractPopOverlayView getInteractPopOverlayView() {
        return popView;
    }

    public InteractWebOverlayView getInteractWebOverlayView() {
        return webView;
    }

    /**
     * True only while the current overlay is of type "switchViewport".
     */
    public boolean hasSwitchViewPort() {
        return switchViewPortView != null;
    }


}
