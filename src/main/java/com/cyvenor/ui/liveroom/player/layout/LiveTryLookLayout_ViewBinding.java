/*
 * Binds the views of LiveTryLookLayout from a view tree and clears them again. The constructor
 * looks up each view by id and writes it into the layout's package-visible fields, failing at once
 * if a view is absent. unbind() nulls all those fields and may be called only once per binding.
 */
package com.cyvenor.ui.liveroom.player.layout;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenor.live.R;

public class LiveTryLookLayout_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), which is how a second call is detected.
   */
  private LiveTryLookLayout target;

  @UiThread
  public LiveTryLookLayout_ViewBinding(LiveTryLookLayout target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type. Only this id comes from
    // com.cyvenor.live.R.
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'mTvTips'", TextView.class);
    // The remaining ids come from other resource classes and are named in full, matching the
    // layout's own @BindView ids.
    target.mVipButtonTxt = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.vip_button_txt, "field 'mVipButtonTxt'", TextView.class);
    target.mLookUpTopView = Utils.findRequiredViewAsType(source, com.rallerel.player.R.id.look_up_top_view, "field 'mLookUpTopView'", LinearLayout.class);
    target.mLiveVipPlayTips = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.live_vip_play_tips, "field 'mLiveVipPlayTips'", TextView.class);
    target.mLiveVipLookTips2 = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.live_vip_look_tips2, "field 'mLiveVipLookTips2'", TextView.class);
    target.mLiveVipLookTips = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.live_vip_look_tips, "field 'mLiveVipLookTips'", TextView.class);
    target.mLiveVipLookButton = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.live_vip_look_button, "field 'mLiveVipLookButton'", TextView.class);
    target.mLiveVipLook = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.live_vip_look, "field 'mLiveVipLook'", LinearLayout.class);
    target.mMgtvLiveLookMsg = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.mgtv_live_look_msg, "field 'mMgtvLiveLookMsg'", TextView.class);
    target.mMgtvLiveLookMsgView = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.mgtv_live_look_msg_view, "field 'mMgtvLiveLookMsgView'", LinearLayout.class);
    // Fetched without a type check because the field is a plain View.
    target.mPayGth = Utils.findRequiredView(source, com.rallerel.imgo.activity.R.id.pay_gth, "field 'mPayGth'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveTryLookLayout target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the layout's view fields are null, so its handler steps and click handling must
    // not run on it again.
    target.mTvTips = null;
    target.mVipButtonTxt = null;
    target.mLookUpTopView = null;
    target.mLiveVipPlayTips = null;
    target.mLiveVipLookTips2 = null;
    target.mLiveVipLookTips = null;
    target.mLiveVipLookButton = null;
    target.mLiveVipLook = null;
    target.mMgtvLiveLookMsg = null;
    target.mMgtvLiveLookMsgView = null;
    target.mPayGth = null;
  }
}
