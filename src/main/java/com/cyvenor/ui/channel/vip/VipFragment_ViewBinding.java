/*
 * ButterKnife binding for VipFragment. The constructor looks up views in the inflated root,
 * assigns them to the fragment's fields and wires five clickable views to the fragment's onClick.
 * unbind undoes all of this exactly once: it nulls the fields and detaches the listeners. The
 * constructor must run on the UI thread after the layout is inflated. unbind is then called at
 * teardown, and a second call fails.
 */
package com.cyvenor.ui.channel.vip;

import android.view.View;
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
import com.cyvenor.widget.MgViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class VipFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind. Setting it to null doubles as the marker that
     * bindings were already cleared.
     */
    private VipFragment fragment;
    private View ivImageView;
    private View ivNotifyView;
    private View ivSearchView;
    private View llEndTimeView;
    private View tvGrowthLevelView;

    /**
     * Each required lookup uses ButterKnife's Utils, which throws an IllegalStateException naming
     * the field if the id is absent or the view has the wrong type, so a layout change fails fast
     * here.
     */
    @UiThread
    public VipFragment_ViewBinding(final VipFragment vipFragment, View view) {
        this.fragment = vipFragment;
        // Resource ids come from several modules' R classes, so every id used here must exist in
        // the layout this fragment inflates.
        vipFragment.rlChannelLayout = Utils.findRequiredViewAsType(view, R.id.rlChannelLayout, "field 'rlChannelLayout'", RelativeLayout.class);
        vipFragment.stlChannel = Utils.findRequiredViewAsType(view, R.id.stlChannel, "field 'stlChannel'", SmartTabLayout.class);
        vipFragment.vpPager = Utils.findRequiredViewAsType(view, com.cyvenor.personalcenter.R.id.vpPager, "field 'vpPager'", MgViewPager.class);
        vipFragment.llEmpty = Utils.findRequiredViewAsType(view, com.rallerel.player.R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
        // Views that need both a field and a listener are found untyped first and cast separately.
        // The untyped reference is kept so unbind can remove the listener.
        View searchView = Utils.findRequiredView(view, R.id.ivSearch, "field 'ivSearch' and method 'onClick'");
        vipFragment.ivSearch = Utils.castView(searchView, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
        this.ivSearchView = searchView;
        // ButterKnife's DebouncingOnClickListener drops a click that arrives while a previous one
        // is still being handled, so quick repeated taps do not call onClick twice. All five click
        // views route to the same onClick, which must tell them apart by the View passed in.
        searchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                vipFragment.onClick(clicked);
            }
        });
        View notifyView = Utils.findRequiredView(view, R.id.ivNotify, "field 'ivNotify' and method 'onClick'");
        vipFragment.ivNotify = Utils.castView(notifyView, R.id.ivNotify, "field 'ivNotify'", ImageView.class);
        this.ivNotifyView = notifyView;
        notifyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                vipFragment.onClick(clicked);
            }
        });
        View growthLevelView = Utils.findRequiredView(view, R.id.tvGrowthLevel, "field 'tvGrowthLevel' and method 'onClick'");
        vipFragment.tvGrowthLevel = Utils.castView(growthLevelView, R.id.tvGrowthLevel, "field 'tvGrowthLevel'", TextView.class);
        this.tvGrowthLevelView = growthLevelView;
        growthLevelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                vipFragment.onClick(clicked);
            }
        });
        // status_bar_placeholder is bound as a plain View, with no cast, because its field type is
        // View.
        vipFragment.title_frame = Utils.findRequiredViewAsType(view, com.rallerel.player.R.id.title_frame, "field 'title_frame'", LinearLayout.class);
        vipFragment.status_bar_placeholder = Utils.findRequiredView(view, R.id.status_bar_placeholder, "field 'status_bar_placeholder'");
        vipFragment.tvTitle = Utils.findRequiredViewAsType(view, com.cyvenor.apm.R.id.tvTitle, "field 'tvTitle'", TextView.class);
        vipFragment.tvRight = Utils.findRequiredViewAsType(view, com.teltenix.R.id.tvRight, "field 'tvRight'", TextView.class);
        // ivImage and llEndTime get no field on the fragment. Only their listeners are bound, and
        // the View is kept solely for unbind.
        View imageView = Utils.findRequiredView(view, com.cyvenor.live.R.id.ivImage, "method 'onClick'");
        this.ivImageView = imageView;
        imageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                vipFragment.onClick(clicked);
            }
        });
        View endTimeView = Utils.findRequiredView(view, R.id.llEndTime, "method 'onClick'");
        this.llEndTimeView = endTimeView;
        endTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                vipFragment.onClick(clicked);
            }
        });
    }

    /**
     * Clears every binding made by the constructor, in the same set: eleven fragment fields and
     * five click listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        VipFragment vipFragment = this.fragment;
        // A non-null fragment means this is the first unbind. Any later call skips the whole block
        // and reaches the throw.
        if (vipFragment != null) {
            // The reference is nulled before anything else, so even a call that fails partway
            // cannot run the cleanup a second time.
            this.fragment = null;
            vipFragment.rlChannelLayout = null;
            vipFragment.stlChannel = null;
            vipFragment.vpPager = null;
            vipFragment.llEmpty = null;
            vipFragment.ivSearch = null;
            vipFragment.ivNotify = null;
            vipFragment.tvGrowthLevel = null;
            vipFragment.title_frame = null;
            vipFragment.status_bar_placeholder = null;
            vipFragment.tvTitle = null;
            vipFragment.tvRight = null;
            // Removing each listener drops the anonymous listener's captured fragment reference
            // from the view. Nulling the stored View then releases the view itself.
            this.ivSearchView.setOnClickListener(null);
            this.ivSearchView = null;
            this.ivNotifyView.setOnClickListener(null);
            this.ivNotifyView = null;
            this.tvGrowthLevelView.setOnClickListener(null);
            this.tvGrowthLevelView = null;
            this.ivImageView.setOnClickListener(null);
            this.ivImageView = null;
            this.llEndTimeView.setOnClickListener(null);
            this.llEndTimeView = null;
            return;
        }
        // Reached only when unbind is called again after the fragment reference was already
        // cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
