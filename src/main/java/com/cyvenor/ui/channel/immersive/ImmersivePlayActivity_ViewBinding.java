/*
 * Butter Knife binding that looks up the three required container views under a root view and
 * assigns them to the activity's fields. unbind clears those fields and the stored target, so a
 * second unbind throws.
 */
package com.cyvenor.ui.channel.immersive;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;

public class ImmersivePlayActivity_ViewBinding implements Unbinder {
  private ImmersivePlayActivity target;

  @UiThread
  public ImmersivePlayActivity_ViewBinding(ImmersivePlayActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImmersivePlayActivity_ViewBinding(ImmersivePlayActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type fails the binding instead
    // of leaving the field null.
    target.mLLContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'mLLContainer'", LinearLayout.class);
    target.mFlCommentContainer = Utils.findRequiredViewAsType(source, R.id.flCommentContainer, "field 'mFlCommentContainer'", FrameLayout.class);
    target.mFlPlayerContainer = Utils.findRequiredViewAsType(source, R.id.flPlayerContainer, "field 'mFlPlayerContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImmersivePlayActivity target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLLContainer = null;
    target.mFlCommentContainer = null;
    target.mFlPlayerContainer = null;
  }
}
