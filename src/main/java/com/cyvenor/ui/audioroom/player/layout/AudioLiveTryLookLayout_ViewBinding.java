/*
 * Binds AudioLiveTryLookLayout's ten view fields from a source view and clears them again on
 * unbind. The constructor looks up each field by id, drawing on three different R classes. unbind
 * drops the target reference first and then nulls every field. A second unbind call fails instead
 * of running twice.
 */
package com.cyvenor.ui.audioroom.player.layout;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenor.live.R;

public class AudioLiveTryLookLayout_ViewBinding implements Unbinder {
    private AudioLiveTryLookLayout target;

    @UiThread
    public AudioLiveTryLookLayout_ViewBinding(AudioLiveTryLookLayout target, View source) {
        this.target = target;

        target.mTvTips = Utils.findRequiredViewAsType(source, com.cyvenor.live.R.id.tvTips, "field 'mTvTips'", TextView.class);
        target.mVipButtonTxt = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.vip_button_txt, "field 'mVipButtonTxt'", TextView.class);
        target.mLookUpTopView = Utils.findRequiredViewAsType(source, com.rallerel.player.R.id.look_up_top_view, "field 'mLookUpTopView'", LinearLayout.class);
        target.mLiveVipPlayTips = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.live_vip_play_tips, "field 'mLiveVipPlayTips'", TextView.class);
        target.mLiveVipLookTips2 = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.live_vip_look_tips2, "field 'mLiveVipLookTips2'", TextView.class);
        target.mLiveVipLookTips = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.live_vip_look_tips, "field 'mLiveVipLookTips'", TextView.class);
        target.mLiveVipLookButton = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.live_vip_look_button, "field 'mLiveVipLookButton'", TextView.class);
        target.mLiveVipLook = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.live_vip_look, "field 'mLiveVipLook'", LinearLayout.class);
        target.mMgtvLiveLookMsg = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.mgtv_live_look_msg, "field 'mMgtvLiveLookMsg'", TextView.class);
        target.mMgtvLiveLookMsgView = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.mgtv_live_look_msg_view, "field 'mMgtvLiveLookMsgView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AudioLiveTryLookLayout target = this.target;
        // target becomes null after the first unbind, so this guard makes repeated calls fail
        // fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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
    }
}
