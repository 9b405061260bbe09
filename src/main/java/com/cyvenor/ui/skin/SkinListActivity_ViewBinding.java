/*
 * Binds the list screen's title bar and recycler view onto SkinListActivity's fields with
 * ButterKnife, and unbind clears both fields. unbind may run only once; a second call throws.
 */
package com.cyvenor.ui.skin;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.ui.me.CustomizeTitleBar;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class SkinListActivity_ViewBinding implements Unbinder {
  private SkinListActivity target;

  @UiThread
  public SkinListActivity_ViewBinding(SkinListActivity target) {
    // Searches the whole window view tree, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkinListActivity_ViewBinding(SkinListActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if an id is missing or its view has the wrong type; the list view
    // must be an MGRecyclerView.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", CustomizeTitleBar.class);
    target.mContentList = Utils.findRequiredViewAsType(source, R.id.contentList, "field 'mContentList'", MGRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkinListActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mContentList = null;
  }
}
