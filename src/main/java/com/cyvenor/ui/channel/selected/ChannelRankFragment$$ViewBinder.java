/*
 * Finds four views in a fragment's layout by resource id, casts each to the type of its matching
 * field on the target, and assigns it; unbind later clears the same four fields. Bind must run
 * before these fields are read.
 */
package com.cyvenor.ui.channel.selected;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.rallerel.imgo.activity.inter.R;
import com.cyvenor.widget.MgViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class ChannelRankFragment$$ViewBinder<T extends ChannelRankFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted label only names the field in the error raised when the id is absent; one
        // view variable is reused for every lookup.
        view = finder.findRequiredView(source, R.id.stlChannel, "field 'stlChannel'");
        target.stlChannel = finder.castView(view, R.id.stlChannel, "field 'stlChannel'");
        view = finder.findRequiredView(source, R.id.rlTop, "field 'rlTop'");
        target.rlTop = finder.castView(view, R.id.rlTop, "field 'rlTop'");
        view = finder.findRequiredView(source, R.id.vpRank, "field 'vpRank'");
        target.vpRank = finder.castView(view, R.id.vpRank, "field 'vpRank'");
        view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
        target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    }

    @Override
    public void unbind(T target) {
        // Setting each field to null drops the target's references to the layout, so any read
        // after unbind sees null.
        target.stlChannel = null;
        target.rlTop = null;
        target.vpRank = null;
        target.llEmpty = null;
    }
}
