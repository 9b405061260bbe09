/*
 * Links a `StarCardView`'s fields to child views found by id, and later clears those links.
 * Construction fills every field, and `unbind` sets them all back to null once.
 */
package com.cyvenor.ui.fantuan.userhomepage.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.cyvenor.ui.fantuan.utils.BreathView;

public class StarCardView_ViewBinding implements Unbinder {
  private StarCardView target;

  @UiThread
  public StarCardView_ViewBinding(StarCardView target) {
    // Uses the card view itself as the root to search for its children.
    this(target, target);
  }

  @UiThread
  public StarCardView_ViewBinding(StarCardView target, View source) {
    this.target = target;

    // ButterKnife's `findRequiredViewAsType` throws if the id is absent or the view has another
    // type. The quoted field name goes into that error message.
    target.lHead = Utils.findRequiredViewAsType(source, R.id.lHead, "field 'lHead'", RelativeLayout.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'mAvatar'", MgFrescoImageView.class);
    target.mLivingAvatar = Utils.findRequiredViewAsType(source, R.id.ivLiveAvatar, "field 'mLivingAvatar'", BreathView.class);
    target.mStarName = Utils.findRequiredViewAsType(source, R.id.ivName, "field 'mStarName'", TextView.class);
    target.mLiveTag = Utils.findRequiredViewAsType(source, R.id.ivLiveTag, "field 'mLiveTag'", TextView.class);
    target.mLiveInfo = Utils.findRequiredViewAsType(source, R.id.ivDesc, "field 'mLiveInfo'", TextView.class);
    target.mBookButton = Utils.findRequiredViewAsType(source, R.id.ivBook, "field 'mBookButton'", TextView.class);
    // Looked up without a type cast, so any view class satisfies this field.
    target.mDivider = Utils.findRequiredView(source, com.cyvenor.share.R.id.ivDivider, "field 'mDivider'");
    target.lBottom = Utils.findRequiredViewAsType(source, R.id.lBottom, "field 'lBottom'", RelativeLayout.class);
    target.mFanPaiSwitcher = Utils.findRequiredViewAsType(source, R.id.ivFanPaiSwitcher, "field 'mFanPaiSwitcher'", TextSwitcher.class);
    target.mFansMsg = Utils.findRequiredViewAsType(source, R.id.ivFansMsg, "field 'mFansMsg'", TextView.class);
    target.mFansMsgGo = Utils.findRequiredViewAsType(source, R.id.ivFansMsgGo, "field 'mFansMsgGo'", TextView.class);
    target.mFansAvatar = Utils.findRequiredViewAsType(source, R.id.ivFansAvatar, "field 'mFansAvatar'", MgFrescoImageView.class);
    target.mScrollMsg = Utils.findRequiredViewAsType(source, R.id.ivScrollMsg, "field 'mScrollMsg'", TextSwitcher.class);
    target.mLatestFeed = Utils.findRequiredViewAsType(source, R.id.ivLatestFeed, "field 'mLatestFeed'", TextView.class);
    target.mBookTitle = Utils.findRequiredViewAsType(source, R.id.bookTitle, "field 'mBookTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StarCardView target = this.target;
    // Clearing `target` first makes a second `unbind` call fail here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the card's references to its child views.
    target.lHead = null;
    target.mAvatar = null;
    target.mLivingAvatar = null;
    target.mStarName = null;
    target.mLiveTag = null;
    target.mLiveInfo = null;
    target.mBookButton = null;
    target.mDivider = null;
    target.lBottom = null;
    target.mFanPaiSwitcher = null;
    target.mFansMsg = null;
    target.mFansMsgGo = null;
    target.mFansAvatar = null;
    target.mScrollMsg = null;
    target.mLatestFeed = null;
    target.mBookTitle = null;
  }
}
