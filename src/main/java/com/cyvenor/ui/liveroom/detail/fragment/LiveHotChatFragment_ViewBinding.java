/*
 * Binds the hot-chat fragment's four view fields from its inflated layout. The constructor looks
 * up each view by id and assigns it to the fragment field. unbind clears those fields and the
 * stored target, so it may run only once per binding.
 */
package com.cyvenor.ui.liveroom.detail.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.ui.liveroom.barrage.LiveBarrageInputLayout;

public class LiveHotChatFragment_ViewBinding implements Unbinder {
  private LiveHotChatFragment target;

  @UiThread
  public LiveHotChatFragment_ViewBinding(LiveHotChatFragment target, View source) {
    this.target = target;

    // Throws if a view with this id is absent or has another type; the string names the field in
    // that error.
    target.mBarrageLayout = Utils.findRequiredViewAsType(source, R.id.live_barrage_layout, "field 'mBarrageLayout'", FrameLayout.class);
    target.mLiveBarrageInputLayut = Utils.findRequiredViewAsType(source, R.id.layout_hotchat_inputview, "field 'mLiveBarrageInputLayut'", LiveBarrageInputLayout.class);
    target.imgLiveRoomGift = Utils.findRequiredViewAsType(source, R.id.img_liveroom_gift, "field 'imgLiveRoomGift'", ImageView.class);
    target.mRlGift = Utils.findRequiredViewAsType(source, R.id.rl_liveroom_gift, "field 'mRlGift'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveHotChatFragment target = this.target;
    // A second call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarrageLayout = null;
    target.mLiveBarrageInputLayut = null;
    target.imgLiveRoomGift = null;
    target.mRlGift = null;
  }
}
