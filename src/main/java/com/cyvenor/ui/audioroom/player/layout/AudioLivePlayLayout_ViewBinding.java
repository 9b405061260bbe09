/*
 * Connects AudioLivePlayLayout to its views. The constructor looks up each annotated view in the
 * given source view, stores it in the matching field, and routes taps on the play button to
 * onClick. unbind undoes all of this.
 */
package com.cyvenor.ui.audioroom.player.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.widget.MgFrescoImageView;

public class AudioLivePlayLayout_ViewBinding implements Unbinder {
  /**
   * Held until unbind clears it; a null value marks the bindings as already released.
   */
  private AudioLivePlayLayout target;

  /**
   * Kept so that unbind can remove the click listener set on the play button.
   */
  private View view2131559621;

  @UiThread
  public AudioLivePlayLayout_ViewBinding(final AudioLivePlayLayout target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: Butter Knife's Utils throws an IllegalStateException naming the
    // field when the id is missing from source, so the layout must contain all eight views.
    target.mIvAudioLiveBg = Utils.findRequiredViewAsType(source, R.id.ivAudioLiveBg, "field 'mIvAudioLiveBg'", MgFrescoImageView.class);
    target.mIvAudioLiveAvatar = Utils.findRequiredViewAsType(source, R.id.ivAudioLiveAvatar, "field 'mIvAudioLiveAvatar'", MgFrescoImageView.class);
    target.mTvAudioLiveTitle = Utils.findRequiredViewAsType(source, R.id.tvAudioLiveTitle, "field 'mTvAudioLiveTitle'", TextView.class);
    target.mTvAudioLiveBulletin = Utils.findRequiredViewAsType(source, R.id.tvAudioLiveBulletin, "field 'mTvAudioLiveBulletin'", TextView.class);
    target.mTvAudioLiveTips = Utils.findRequiredViewAsType(source, R.id.tvAudioLiveTips, "field 'mTvAudioLiveTips'", TextView.class);
    target.mTvAudioLiveOnline = Utils.findRequiredViewAsType(source, R.id.tvAudioLiveOnline, "field 'mTvAudioLiveOnline'", TextView.class);
    target.mTvAudioLiveTime = Utils.findRequiredViewAsType(source, R.id.tvAudioLiveTime, "field 'mTvAudioLiveTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivAudioLivePlay, "field 'mIvAudioLivePlay' and method 'onClick'");
    target.mIvAudioLivePlay = Utils.castView(view, R.id.ivAudioLivePlay, "field 'mIvAudioLivePlay'", ImageView.class);
    view2131559621 = view;
    // DebouncingOnClickListener drops taps that arrive too soon after the one before, so a rapid
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioLivePlayLayout target = this.target;
    // A second call to unbind fails with an exception rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the delayed bulletin focus task in the layout sees a null field
    // and skips its work.
    target.mIvAudioLiveBg = null;
    target.mIvAudioLiveAvatar = null;
    target.mTvAudioLiveTitle = null;
    target.mTvAudioLiveBulletin = null;
    target.mTvAudioLiveTips = null;
    target.mTvAudioLiveOnline = null;
    target.mTvAudioLiveTime = null;
    target.mIvAudioLivePlay = null;

    // The listener is removed from the play button, so the view no longer refers back to the
    // layout.
    view2131559621.setOnClickListener(null);
    view2131559621 = null;
  }
}
