/*
 * Connects nine view fields of a VodPlayerPageActivity to views in its layout. bind looks each one
 * up by resource id in the given source, casts it to the field's type and assigns it, while unbind
 * clears the same nine fields. bind must run once the layout exists and before the fields are
 * read, and unbind reverses it.
 */
package com.cyvenor.ui.player;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.rallerel.imgo.activity.inter.R;
import com.rallerel.player.barrage.mvp.BarrageView;
import com.rallerel.player.dlna.mvp.DLNAView;

public class VodPlayerPageActivity$$ViewBinder<T extends VodPlayerPageActivity> implements ButterKnife.ViewBinder<T> {
   @Override
   public void bind(ButterKnife.Finder finder, final T target, Object source) {
      // Each lookup is required: if source lacks the id, or the view found is not the field's
      // type, the finder fails, and the quoted field name shows which binding broke.
      target.mRlPlaceholderView = (FrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.flPlaceholderView, "field 'mRlPlaceholderView'"), R.id.flPlaceholderView, "field 'mRlPlaceholderView'");
      target.mFlPlayerContainer = (FrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.flPlayerContainer, "field 'mFlPlayerContainer'"), R.id.flPlayerContainer, "field 'mFlPlayerContainer'");
      target.mRlDetailContainer = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rlDetailContainer, "field 'mRlDetailContainer'"), R.id.rlDetailContainer, "field 'mRlDetailContainer'");
      target.mRlOtherH5 = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rlOtherH5, "field 'mRlOtherH5'"), R.id.rlOtherH5, "field 'mRlOtherH5'");
      // This field is declared as a plain View, so no castView step is needed.
      target.mInteractOthers = (View)finder.findRequiredView(source, R.id.interact_others, "field 'mInteractOthers'");
      target.mLlPlaceHolder = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.llPlaceHolder, "field 'mLlPlaceHolder'"), R.id.llPlaceHolder, "field 'mLlPlaceHolder'");
      target.flDownloadFragment = (FrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.flDownloadFragment, "field 'flDownloadFragment'"), R.id.flDownloadFragment, "field 'flDownloadFragment'");
      target.mDLNAView = (DLNAView)finder.castView((View)finder.findRequiredView(source, R.id.dlanView, "field 'mDLNAView'"), R.id.dlanView, "field 'mDLNAView'");
      target.mBarrageView = (BarrageView)finder.castView((View)finder.findRequiredView(source, R.id.barrageView, "field 'mBarrageView'"), R.id.barrageView, "field 'mBarrageView'");
   }

   @Override
   public void unbind(T target) {
      // Nulling every bound field drops the activity's references to its views; any code running
      // after unbind must not assume these fields are set.
      target.mRlPlaceholderView = null;
      target.mFlPlayerContainer = null;
      target.mRlDetailContainer = null;
      target.mRlOtherH5 = null;
      target.mInteractOthers = null;
      target.mLlPlaceHolder = null;
      target.flDownloadFragment = null;
      target.mDLNAView = null;
      target.mBarrageView = null;
   }
}
