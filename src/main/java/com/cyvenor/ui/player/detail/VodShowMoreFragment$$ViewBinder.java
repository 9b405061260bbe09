/*
 * Connects each view field of VodShowMoreFragment to its view in a layout and clears those fields
 * again. bind looks up each id in the given source through the Finder, which fails on a missing
 * required view, then casts the view to the field's declared type. unbind sets the same eight
 * fields back to null so the fragment keeps no view references. The fragment calls bind from
 * onCreateView and unbind from onDestroyView.
 */
package com.cyvenor.ui.player.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallerel.imgo.activity.inter.R;
import com.cyvenor.widget.PlayceHolderFramelayout;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class VodShowMoreFragment$$ViewBinder<T extends com.cyvenor.ui.player.detail.VodShowMoreFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument only names the field for the message raised when the view is missing or
    // has the wrong type.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ivMoreIcon, "field 'ivMoreIcon'");
    target.ivMoreIcon = (ImageView) finder.castView(view, R.id.ivMoreIcon, "field 'ivMoreIcon'");
    view = finder.findRequiredView(source, R.id.rlShowMore, "field 'rlShowMore'");
    target.rlShowMore = (RelativeLayout) finder.castView(view, R.id.rlShowMore, "field 'rlShowMore'");
    view = finder.findRequiredView(source, R.id.llCloseIcon, "field 'llCloseIcon'");
    target.llCloseIcon = (LinearLayout) finder.castView(view, R.id.llCloseIcon, "field 'llCloseIcon'");
    view = finder.findRequiredView(source, R.id.rvList, "field 'rvList'");
    target.rvList = (MGRecyclerView) finder.castView(view, R.id.rvList, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.llShowMoreDialog, "field 'llShowMoreDialog'");
    target.llShowMoreDialog = (LinearLayout) finder.castView(view, R.id.llShowMoreDialog, "field 'llShowMoreDialog'");
    view = finder.findRequiredView(source, R.id.rlEmptyList, "field 'rlEmptyList'");
    target.rlEmptyList = (RelativeLayout) finder.castView(view, R.id.rlEmptyList, "field 'rlEmptyList'");
    // The layout id flPlaceHolder feeds the field mFlPlaceHolder, so the id and field names differ
    // only here.
    view = finder.findRequiredView(source, R.id.flPlaceHolder, "field 'mFlPlaceHolder'");
    target.mFlPlaceHolder = (PlayceHolderFramelayout) finder.castView(view, R.id.flPlaceHolder, "field 'mFlPlaceHolder'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind assigned, so a later bind starts from null references.
    target.tvTitle = null;
    target.ivMoreIcon = null;
    target.rlShowMore = null;
    target.llCloseIcon = null;
    target.rvList = null;
    target.llShowMoreDialog = null;
    target.rlEmptyList = null;
    target.mFlPlaceHolder = null;
  }
}
