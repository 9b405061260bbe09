/*
 * Binds SelectedFragment's view fields from a source view with ButterKnife helpers and clears them
 * again in unbind. Three views, rlTopAd, rlTopAdClose and ivChannelLeft, also get debounced click
 * listeners that forward to the fragment's onClick. Their views are kept here so that unbind can
 * detach those listeners. Every lookup is required, so a layout lacking any of these ids fails
 * during construction. unbind works once; a second call throws IllegalStateException.
 */
package com.cyvenor.ui.channel.selected;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.ui.channel.component.ChannelDragLayout;
import com.cyvenor.ui.channel.pictext.MarqueeLayout;
import com.cyvenor.widget.MgViewPager;
import com.cyvenor.widget.smarttablayout.MGSmartTabLayout;

public class SelectedFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. Null afterwards marks the bindings as cleared.
     */
    private SelectedFragment target;
    /**
     * Kept only so unbind can remove the listener it set. The fragment field holds the cast copy
     * of the same view.
     */
    private View rlTopAdView;
    private View rlTopAdCloseView;
    private View ivChannelLeftView;

    @UiThread
    public SelectedFragment_ViewBinding(final SelectedFragment target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.rlTopAd, "field 'rlTopAd' and method 'onClick'");
        target.rlTopAd = Utils.castView(view, R.id.rlTopAd, "field 'rlTopAd'", RelativeLayout.class);
        this.rlTopAdView = view;
        // ButterKnife's debouncing listener ignores a click that follows another too closely. Only
        // doClick reaches the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ivTopAd is bound without a click listener, unlike the views around it.
        target.ivTopAd = Utils.findRequiredViewAsType(source, R.id.ivTopAd, "field 'ivTopAd'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rlTopAdClose, "field 'rlTopAdClose' and method 'onClick'");
        target.rlTopAdClose = Utils.castView(view, R.id.rlTopAdClose, "field 'rlTopAdClose'", FrameLayout.class);
        this.rlTopAdCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivChannelLeft, "field 'ivChannelLeft' and method 'onClick'");
        target.ivChannelLeft = Utils.castView(view, R.id.ivChannelLeft, "field 'ivChannelLeft'", ImageView.class);
        this.ivChannelLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlChannelLayout = Utils.findRequiredViewAsType(source, R.id.rlChannel, "field 'rlChannelLayout'", LinearLayout.class);
        target.stlChannel = Utils.findRequiredViewAsType(source, R.id.stlChannel, "field 'stlChannel'", MGSmartTabLayout.class);
        // vpPager, llEmpty, tvTitle and ivClose take their ids from other modules' R classes. The
        // lookup still only needs that id to exist in the inflated layout.
        target.vpPager = Utils.findRequiredViewAsType(source, com.cyvenor.personalcenter.R.id.vpPager, "field 'vpPager'", MgViewPager.class);
        target.llChannelManage = Utils.findRequiredViewAsType(source, R.id.llChannelManage, "field 'llChannelManage'", LinearLayout.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, com.rallerel.player.R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
        target.rlSearchWrap = Utils.findRequiredViewAsType(source, R.id.rl_searchwrap, "field 'rlSearchWrap'", RelativeLayout.class);
        target.searchMarquee = Utils.findRequiredViewAsType(source, R.id.search_marquee, "field 'searchMarquee'", MarqueeLayout.class);
        target.llRecord = Utils.findRequiredViewAsType(source, R.id.llRecord, "field 'llRecord'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, com.cyvenor.apm.R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvPlay = Utils.findRequiredViewAsType(source, R.id.tvPlay, "field 'tvPlay'", TextView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, com.rallerel.player.R.id.ivClose, "field 'ivClose'", ImageView.class);
        target.ivTitleBar = Utils.findRequiredViewAsType(source, R.id.rlTitleBar, "field 'ivTitleBar'", LinearLayout.class);
        // vHeadShadow and mStatusBarPlaceholder are bound as plain View, so no cast check applies
        // to them.
        target.vHeadShadow = Utils.findRequiredView(source, R.id.v_head_shadow, "field 'vHeadShadow'");
        target.ivChannelManager = Utils.findRequiredViewAsType(source, R.id.icon_channel_manage, "field 'ivChannelManager'", ImageView.class);
        target.llRight = Utils.findRequiredViewAsType(source, R.id.llRight, "field 'llRight'", LinearLayout.class);
        target.searchIcon = Utils.findRequiredViewAsType(source, R.id.searchIcon, "field 'searchIcon'", ImageView.class);
        target.mDragLayout = Utils.findRequiredViewAsType(source, R.id.layoutDragEnter, "field 'mDragLayout'", ChannelDragLayout.class);
        target.mStatusBarPlaceholder = Utils.findRequiredView(source, R.id.status_bar_placeholder, "field 'mStatusBarPlaceholder'");
        target.mHeadFrame = Utils.findRequiredViewAsType(source, R.id.head_frame, "field 'mHeadFrame'", LinearLayout.class);
        target.mFlContent = Utils.findRequiredViewAsType(source, R.id.flcontent, "field 'mFlContent'", FrameLayout.class);
        target.iv_channel_top_shadow = Utils.findRequiredViewAsType(source, R.id.img_channel_top_shadow, "field 'iv_channel_top_shadow'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the field be nulled first, so any later call fails the null check
        // above.
        SelectedFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling each fragment field stops the fragment from holding this layout's views.
        target.rlTopAd = null;
        target.ivTopAd = null;
        target.rlTopAdClose = null;
        target.ivChannelLeft = null;
        target.rlChannelLayout = null;
        target.stlChannel = null;
        target.vpPager = null;
        target.llChannelManage = null;
        target.llEmpty = null;
        target.rlSearchWrap = null;
        target.searchMarquee = null;
        target.llRecord = null;
        target.tvTitle = null;
        target.tvPlay = null;
        target.ivClose = null;
        target.ivTitleBar = null;
        target.vHeadShadow = null;
        target.ivChannelManager = null;
        target.llRight = null;
        target.searchIcon = null;
        target.mDragLayout = null;
        target.mStatusBarPlaceholder = null;
        target.mHeadFrame = null;
        target.mFlContent = null;
        target.iv_channel_top_shadow = null;
        // Listeners are detached through the kept views, not through the fragment fields, which
        // are already null at this point.
        this.rlTopAdView.setOnClickListener(null);
        this.rlTopAdView = null;
        this.rlTopAdCloseView.setOnClickListener(null);
        this.rlTopAdCloseView = null;
        this.ivChannelLeftView.setOnClickListener(null);
        this.ivChannelLeftView = null;
    }
}
