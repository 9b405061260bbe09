/*
 * Binds the top bar, tab strip and pager fields of a ChannelSecondSuggestFragment to views found
 * in its layout, and clears them again on unbind. Unlike the activity binding, there is no
 * one-argument constructor, so the caller must pass the root view to search.
 */
package com.cyvenor.ui.channel.selected;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.player.R;
import com.cyvenor.widget.MgViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class ChannelSecondSuggestFragment_ViewBinding implements Unbinder {
    private ChannelSecondSuggestFragment fragment;

    @UiThread
    public ChannelSecondSuggestFragment_ViewBinding(ChannelSecondSuggestFragment target, View source) {
        this.fragment = target;
        
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.tabLayout, "field 'tabLayout'", SmartTabLayout.class);
        target.vpPager = Utils.findRequiredViewAsType(source, com.cyvenor.personalcenter.R.id.vpPager, "field 'vpPager'", MgViewPager.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        ChannelSecondSuggestFragment target = this.fragment;
        // Nulling the stored fragment on the first call makes unbind one-shot; a second call finds
        // null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;
        
        target.rlTop = null;
        target.tabLayout = null;
        target.vpPager = null;
    }
}
