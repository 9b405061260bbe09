/*
 * Membership pop-up that attaches itself to a parent the caller supplies, either wrapping a web
 * page (showWebView) or as a plain pop-up over paused video (showVideoPop). Each show call records
 * why the pop-up appeared as an InteractVipType and keeps a close listener; the is... getters let
 * callers check that reason later. Before adding itself to the new parent it leaves any earlier
 * one, so one instance can move between containers. The close button removes the view and then
 * calls the listener.
 */
package com.velroZo.api.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.velroZo.api.layer.LayerCallback;
import com.velroZo.bean.IconButtonViewData;
import com.velroZo.bean.Vip;

import ck.InteractEventHandler;

import km.AdResourceIds.Id;
import km.AdResourceIds.LayoutIds;

import event.InteractEvent;

import app.util6.ViewUtils3;

@SuppressLint("ViewConstructor")
public class InteractVipView extends SkinnableFrameLayout {

    /**
     * Starts true and is changed only by showWebView, so after showVideoPop it keeps the value
     * from the last web call.
     */
    private boolean enabled = true;

    /**
     * Set only by showVideoPop, and kept from that call afterwards.
     */
    private String branchId;

    private View closeButton;

    private InteractVipType popType;

    private CloseListener closeListener;

    /**
     * Set only by showWebView, and kept from that call afterwards.
     */
    private IconButtonViewData focusData;

    public InteractVipView(Context context) {
        super(context);
        setupViews(context);
    }

    /**
     * Does nothing when the view is not attached; the parent is cast to ViewGroup.
     */
    public void dismiss() {
        if (getParent() != null) {
            ViewUtils3.removeView((ViewGroup) getParent(), this);
        }
    }

    private void setupViews(Context context) {
        // init layout
        LayoutInflater.from(context).inflate(LayoutIds.mgmi_interact_vip_pop_layout, this, true);
        closeButton = findViewById(Id.mgmi_back_button);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss runs first, so the listener sees the view already detached.
                dismiss();
                if (closeListener != null) {
                    closeListener.onClose();
                }
            }
        });
    }

    /**
     * The close button is shown here, while showVideoPop hides it. The page is opened only after
     * the view is attached, through controller with the layout's web view id, so controller must
     * be non-null.
     */
    public void showWebView(String url, InteractVipType popType,
                            ViewGroup parent, CloseListener closeListener,
                            IconButtonViewData focusData, InteractEventHandler controller, boolean enabled) {
        this.popType = popType;
        this.closeListener = closeListener;
        this.focusData = focusData;
        this.enabled = enabled;
        if (getParent() != null) {
            ViewUtils3.removeView((ViewGroup) getParent(), this);
        }
        if (closeButton != null) {
            closeButton.setVisibility(VISIBLE);
        }
        ViewUtils3.addViewSafely(parent, this);
        controller.openWebView(Id.interact_vip_webview, url);
    }

    public void showVideoPop(InteractVipType popType,
                             ViewGroup parent,
                             CloseListener closeListener,
                             LayerCallback layerCenter,
                             Vip vip, String branchId) {
        this.popType = popType;
        this.closeListener = closeListener;
        this.branchId = branchId;
        // A null vip returns after popType, closeListener and branchId are stored but before
        // pausing or attaching, so the getters reflect this call even though nothing is shown.
        if (vip == null) {
            return;
        }
        // Pause player
        if (layerCenter != null && layerCenter.isPlaying()) {
            layerCenter.dispatchEvent(new InteractEvent("pause_play", false), null, null);
        }
        if (getParent() != null) {
            ViewUtils3.removeView((ViewGroup) getParent(), this);
        }
        ViewUtils3.addViewSafely(parent, this);
        if (closeButton != null) {
            closeButton.setVisibility(GONE);
        }
        if (layerCenter != null) {
            // Called after the view has been added to the parent.
            layerCenter.onVipPopShown();
        }
    }

    // Getter

    public String getBranchId() {
        return branchId;
    }

    public IconButtonViewData getFocusData() {
        return focusData;
    }

    /**
     * The type getters all compare popType, which is null before any show call, so each of them
     * returns false until then.
     */
    public boolean isBackButtonClick() {
        return popType == InteractVipType.BackButtonClick;
    }

    public boolean isPopEnabled() {
        return enabled;
    }

    public boolean isPopStoryLine() {
        return popType == InteractVipType.PopStoryLine;
    }

    public boolean isPopVideo() {
        return popType == InteractVipType.PopVideo;
    }

    public boolean isSwitchBranch() {
        return popType == InteractVipType.Switchbranch;
    }

    public boolean isSwitchVideo() {
        return popType == InteractVipType.SwitchVideo;
    }

    public interface CloseListener {
        void onClose();
    }

    public enum InteractVipType {
        Switchbranch,
        SwitchVideo,
        PopVideo,
        PopStoryLine,
        BackButtonClick,
        Interact,
    }

}
