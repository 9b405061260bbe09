/*
 * Binds the activity's views: the constructor finds the tab layout and pager in the source view
 * and assigns them to the activity's fields, then routes clicks on the back view to the activity's
 * onClick. unbind undoes each assignment and the click listener.
 */
package com.cyvenor.ui.channel.playbill;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.widget.MgViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class PlaybillDailyBroadcastActivity_ViewBinding implements Unbinder {
    private PlaybillDailyBroadcastActivity target;

    private View backView;

    @UiThread
    public PlaybillDailyBroadcastActivity_ViewBinding(PlaybillDailyBroadcastActivity target) {
        // With no source given, the window's decor view is searched, so the activity's layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlaybillDailyBroadcastActivity_ViewBinding(final PlaybillDailyBroadcastActivity target, View source) {
        this.target = target;

        View view;
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.stTabLayout, "field 'mTabLayout'", SmartTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, com.cyvenor.personalcenter.R.id.vpPager, "field 'mViewPager'", MgViewPager.class);
        // The back view is kept so unbind can detach its listener later.
        view = Utils.findRequiredView(source, com.cyvenor.live.R.id.llBackView, "method 'onClick'");
        backView = view;
        // The debouncing listener drops rapid repeat clicks before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PlaybillDailyBroadcastActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;

        // Clearing the listener drops the anonymous listener's reference to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
