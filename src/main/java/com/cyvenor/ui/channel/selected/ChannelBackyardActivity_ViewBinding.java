/*
 * Links ChannelBackyardActivity to its views. The constructors look up tvTitle, llShare and llBack
 * in a source view, which is the window's decor view by default, and send llBack clicks to the
 * activity's onClick. unbind reverses these links and may run only once.
 */
package com.cyvenor.ui.channel.selected;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenor.apm.R;

public class ChannelBackyardActivity_ViewBinding implements Unbinder {
  private ChannelBackyardActivity target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View backView;

  @UiThread
  public ChannelBackyardActivity_ViewBinding(ChannelBackyardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChannelBackyardActivity_ViewBinding(final ChannelBackyardActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or has a different type. The quoted text names the field in
    // that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llShare = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.llShare, "field 'llShare'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.rallerel.imgo.activity.R.id.llBack, "method 'onClick'");
    backView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // triggers onBackPressed only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelBackyardActivity target = this.target;
    // A second unbind fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llShare = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
