/*
 * Binds the views of MainFragment by resource ID. bind copies each found view into its field, and
 * unbind sets the same nine fields back to null.
 */
package com.cyvenor.ui.main;

import android.view.View;

import butterknife.ButterKnife;

import com.rallerel.imgo.activity.inter.R;

public class MainFragment$$ViewBinder<T extends MainFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.main_tab_host, "field 'mTabHost'");
        target.mTabHost = finder.castView(view, R.id.main_tab_host, "field 'mTabHost'");
        view = (View) finder.findRequiredView(source, R.id.rlFloat, "field 'rlFloat'");
        target.rlFloat = finder.castView(view, R.id.rlFloat, "field 'rlFloat'");
        view = (View) finder.findRequiredView(source, R.id.llMain, "field 'llMain'");
        target.llMain = finder.castView(view, R.id.llMain, "field 'llMain'");
        view = (View) finder.findRequiredView(source, R.id.tvInfo, "field 'tvInfo'");
        target.tvInfo = finder.castView(view, R.id.tvInfo, "field 'tvInfo'");
        view = (View) finder.findRequiredView(source, R.id.rlPromotionView, "field 'rlPromotionView'");
        target.rlPromotionView = finder.castView(view, R.id.rlPromotionView, "field 'rlPromotionView'");
        view = (View) finder.findRequiredView(source, R.id.imgPromotion, "field 'imgPromotiom'");
        target.imgPromotiom = finder.castView(view, R.id.imgPromotion, "field 'imgPromotiom'");
        view = (View) finder.findRequiredView(source, R.id.vClosePromotionView, "field 'vClosePromotionView'");
        target.vClosePromotionView = view;
        view = (View) finder.findRequiredView(source, R.id.tab_host_index, "field 'tabHostIndex'");
        target.tabHostIndex = view;
        view = (View) finder.findRequiredView(source, R.id.view_place, "field 'viewPlace'");
        target.viewPlace = view;
    }

    @Override
    public void unbind(T target) {
        // Clears every reference that bind set, so the fragment no longer holds on to the old view
        // tree.
        target.mTabHost = null;
        target.rlFloat = null;
        target.llMain = null;
        target.tvInfo = null;
        target.rlPromotionView = null;
        target.imgPromotiom = null;
        target.vClosePromotionView = null;
        target.tabHostIndex = null;
        target.viewPlace = null;
    }
}
