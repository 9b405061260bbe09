/*
 * Binds the three view fields of VipChannelIndexFragment to views in the given source and clears
 * them again. Each field is looked up by its resource id and cast to the field's type.
 */
package com.cyvenor.ui.channel.vip;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.rallerel.imgo.activity.inter.R;
import com.cyvenor.widget.CusPtrFrameLayout;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

/**
 * VipChannelIndexFragment注入类，用于IoC
 */
public class VipChannelIndexFragment$$ViewBinder<T extends VipChannelIndexFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup is required, so a layout without one of these ids fails here instead of leaving
     * the field null.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.rvList = finder.castView((View) finder.findRequiredView(source, R.id.rvList, "field 'rvList'"), R.id.rvList, "field 'rvList'");
        target.ptrListViewLayout = finder.castView((View) finder.findRequiredView(source, R.id.ptrListViewLayout, "field 'ptrListViewLayout'"), R.id.ptrListViewLayout, "field 'ptrListViewLayout'");
        target.llEmpty = finder.castView((View) finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'"), R.id.llEmpty, "field 'llEmpty'");
    }

    /**
     * Nulling the fields means the fragment holds no view references after unbinding; this is why
     * its code null-checks rvList and ptrListViewLayout.
     */
    @Override
    public void unbind(T target) {
        target.rvList = null;
        target.ptrListViewLayout = null;
        target.llEmpty = null;
    }
}
