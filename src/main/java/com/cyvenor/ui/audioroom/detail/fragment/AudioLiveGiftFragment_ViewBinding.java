/*
 * ButterKnife binding that fills the gift panel fragment's view fields from its inflated layout
 * and clears them again. The constructor looks up each id in source and throws an exception naming
 * the field if a view is missing or of the wrong type. unbind nulls the same fields and can run
 * only once per binding.
 */
package com.cyvenor.ui.audioroom.detail.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.ui.liveroom.widget.ViewPagerNoScroll;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class AudioLiveGiftFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null marks the binding as cleared.
   */
  private AudioLiveGiftFragment target;

  @UiThread
  public AudioLiveGiftFragment_ViewBinding(AudioLiveGiftFragment target, View source) {
    this.target = target;

    // Typed lookups cast the found view to the given class, so changing the layout to a different
    // widget type fails here rather than later.
    target.mOperation = Utils.findRequiredViewAsType(source, R.id.operation, "field 'mOperation'", RelativeLayout.class);
    // Untyped lookups keep these as plain View, so any kind of widget may sit at these ids.
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mCursor = Utils.findRequiredViewAsType(source, R.id.cursor, "field 'mCursor'", LinearLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPagerNoScroll.class);
    target.mBigCoin = Utils.findRequiredViewAsType(source, R.id.bigCoin, "field 'mBigCoin'", ImageView.class);
    target.mCountCoin = Utils.findRequiredViewAsType(source, R.id.countCoin, "field 'mCountCoin'", TextView.class);
    target.mSendGif = Utils.findRequiredViewAsType(source, R.id.sendGif, "field 'mSendGif'", Button.class);
    target.mSendGiftCount = Utils.findRequiredViewAsType(source, R.id.sendGiftCount, "field 'mSendGiftCount'", TextView.class);
    target.mBuyless = Utils.findRequiredViewAsType(source, R.id.buyless, "field 'mBuyless'", ImageView.class);
    target.mBuymore = Utils.findRequiredViewAsType(source, R.id.buymore, "field 'mBuymore'", ImageView.class);
    target.mGiftHorizontal = Utils.findRequiredViewAsType(source, R.id.giftHorizontal, "field 'mGiftHorizontal'", RecyclerView.class);
    target.mStars = Utils.findRequiredViewAsType(source, R.id.stars, "field 'mStars'", RecyclerView.class);
    target.mSendStar = Utils.findRequiredViewAsType(source, R.id.sendStar, "field 'mSendStar'", TextView.class);
    target.mGiftopll = Utils.findRequiredViewAsType(source, R.id.giftopll, "field 'mGiftopll'", LinearLayout.class);
    // Portrait and landscape each get their own tab layout and pager, and all of them are
    // required, so the layout has to contain both variants.
    target.mPortraitTabLayout = Utils.findRequiredViewAsType(source, R.id.ivTabLayoutPortrait, "field 'mPortraitTabLayout'", SmartTabLayout.class);
    target.lPortrait = Utils.findRequiredView(source, R.id.lPortrait, "field 'lPortrait'");
    target.lLandScape = Utils.findRequiredView(source, R.id.lLandScape, "field 'lLandScape'");
    target.lLandScapeHead = Utils.findRequiredView(source, R.id.lLandScapeHead, "field 'lLandScapeHead'");
    target.mViewPagerLandScape = Utils.findRequiredViewAsType(source, R.id.viewpagerLandScape, "field 'mViewPagerLandScape'", ViewPagerNoScroll.class);
    target.mTabLayoutLandScape = Utils.findRequiredViewAsType(source, R.id.ivTabLayoutLandScape, "field 'mTabLayoutLandScape'", SmartTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the field be nulled first while the old target's fields are still
    // cleared.
    AudioLiveGiftFragment target = this.target;
    // A second unbind call reaches this and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound view drops the fragment's references to the destroyed view hierarchy.
    target.mOperation = null;
    target.mDivider = null;
    target.mCursor = null;
    target.mViewpager = null;
    target.mBigCoin = null;
    target.mCountCoin = null;
    target.mSendGif = null;
    target.mSendGiftCount = null;
    target.mBuyless = null;
    target.mBuymore = null;
    target.mGiftHorizontal = null;
    target.mStars = null;
    target.mSendStar = null;
    target.mGiftopll = null;
    target.mPortraitTabLayout = null;
    target.lPortrait = null;
    target.lLandScape = null;
    target.lLandScapeHead = null;
    target.mViewPagerLandScape = null;
    target.mTabLayoutLandScape = null;
  }
}
