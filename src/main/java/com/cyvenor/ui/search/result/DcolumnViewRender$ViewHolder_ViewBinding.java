/*
 * Connects a DcolumnViewRender.ViewHolder to one column frame and releases it again. The
 * constructor looks up five views by id, and four of them are required, so a frame lacking one
 * fails at bind time. unbind clears all five fields and throws if it is called a second time.
 */
package com.cyvenor.ui.search.result;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenor.live.R;

public class DcolumnViewRender$ViewHolder_ViewBinding implements Unbinder {
  private DcolumnViewRender.ViewHolder target;

  @UiThread
  public DcolumnViewRender$ViewHolder_ViewBinding(DcolumnViewRender.ViewHolder target, View source) {
    this.target = target;

    // ivImage comes from com.cyvenor.live.R while the other ids come from
    // com.rallerel.imgo.activity.R. The frame layout has to carry ids from both.
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'mIvImage'", ImageView.class);
    target.mTvTopRightCorner = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.tvTopRightCorner, "field 'mTvTopRightCorner'", TextView.class);
    target.mTvRightBottomCorner = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.tvRightBottomCorner, "field 'mTvRightBottomCorner'", TextView.class);
    target.mTvBottomTitle = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.tvBottomTitle, "field 'mTvBottomTitle'", TextView.class);
    // The description view is optional: when the frame has no tvBottomDesc the field is left null,
    // which is why bindItem checks it before writing.
    target.mTvBottomDesc = Utils.findOptionalViewAsType(source, com.rallerel.imgo.activity.R.id.tvBottomDesc, "field 'mTvBottomDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DcolumnViewRender.ViewHolder target = this.target;
    // Clearing target before the fields is what lets a second unbind call be detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImage = null;
    target.mTvTopRightCorner = null;
    target.mTvRightBottomCorner = null;
    target.mTvBottomTitle = null;
    target.mTvBottomDesc = null;
  }
}
