/*
 * Butter Knife view binding for MainFragment. The constructor looks up sixteen views in the source
 * view by resource id and assigns them to the fragment's fields, and unbind sets those same fields
 * back to null. Every lookup uses the required form, so a missing id or a view of the wrong type
 * stops binding with an exception that names the field.
 */
package com.cyvenor.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.widget.MgFragmentTabHost;

public class MainFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a second call.
     */
    private MainFragment target;

    @UiThread
    public MainFragment_ViewBinding(MainFragment target, View source) {
        this.target = target;

        target.mTabHost = Utils.findRequiredViewAsType(source, R.id.main_tab_host, "field 'mTabHost'", MgFragmentTabHost.class);
        target.bottomTabBg = Utils.findRequiredView(source, R.id.bottom_tab_bg, "field 'bottomTabBg'");
        target.rlFloat = Utils.findRequiredViewAsType(source, R.id.rlFloat, "field 'rlFloat'", RelativeLayout.class);
        target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
        target.rlPromotionView = Utils.findRequiredViewAsType(source, R.id.rlPromotionView, "field 'rlPromotionView'", RelativeLayout.class);
        target.imgPromotiom = Utils.findRequiredViewAsType(source, R.id.imgPromotion, "field 'imgPromotiom'", ImageView.class);
        target.vClosePromotionView = Utils.findRequiredView(source, R.id.vClosePromotionView, "field 'vClosePromotionView'");
        target.tabHostIndex = Utils.findRequiredView(source, R.id.tab_host_index, "field 'tabHostIndex'");
        target.rlTab = Utils.findRequiredViewAsType(source, R.id.rlTab, "field 'rlTab'", RelativeLayout.class);
        target.tvTabBubble = Utils.findRequiredViewAsType(source, R.id.tvTabBubble, "field 'tvTabBubble'", TextView.class);
        target.mIvTabNotice = Utils.findRequiredViewAsType(source, R.id.iv_tab_notice, "field 'mIvTabNotice'", ImageView.class);
        target.mIvTipHeader = Utils.findRequiredViewAsType(source, R.id.iv_tip_header, "field 'mIvTipHeader'", ImageView.class);
        target.mLlCreditsToast = Utils.findRequiredViewAsType(source, R.id.ll_credits_toast, "field 'mLlCreditsToast'", LinearLayout.class);
        // This id comes from the com.cyvenor.apm R class rather than the app's R, and the source
        // layout must still contain a view with it.
        target.mTvCreditsToastTips = Utils.findRequiredViewAsType(source, com.cyvenor.apm.R.id.tv_credits_toast_tips, "field 'mTvCreditsToastTips'", TextView.class);
        target.mIvCreditsToastCloseBtn = Utils.findRequiredViewAsType(source, R.id.iv_credits_toast_close, "field 'mIvCreditsToastCloseBtn'", ImageView.class);
    }

    /**
     * Subclasses that override unbind must call this version so these fields are still cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        MainFragment target = this.target;
        // A second unbind fails here instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding keeps no reference to the fragment afterwards.
        this.target = null;

        target.mTabHost = null;
        target.bottomTabBg = null;
        target.rlFloat = null;
        target.llMain = null;
        target.tvInfo = null;
        target.rlPromotionView = null;
        target.imgPromotiom = null;
        target.vClosePromotionView = null;
        target.tabHostIndex = null;
        target.rlTab = null;
        target.tvTabBubble = null;
        target.mIvTabNotice = null;
        target.mIvTipHeader = null;
        target.mLlCreditsToast = null;
        target.mTvCreditsToastTips = null;
        target.mIvCreditsToastCloseBtn = null;
    }
}
