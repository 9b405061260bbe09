/*
 * Binds the four views of the collection list fragment from its inflated layout and releases them
 * on unbind. Each lookup uses ButterKnife's required-view helpers, so a missing id or wrong view
 * type fails at bind time naming the field; the empty layout stays a plain View because the
 * fragment only changes its visibility.
 */
package com.cyvenor.ui.me.collect;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenor.personalcenter.R;
import com.cyvenor.widget.CusPtrFrameLayout;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class MeCollectContentFragment_ViewBinding implements Unbinder {
  private MeCollectContentFragment target;

  @UiThread
  public MeCollectContentFragment_ViewBinding(MeCollectContentFragment target, View source) {
    this.target = target;

    target.mEmptyLayout = Utils.findRequiredView(source, R.id.emptyLayout, "field 'mEmptyLayout'");
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.rvList, "field 'mRecyclerView'", MGRecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.ptrFrameLayout, "field 'mPtrFrameLayout'", CusPtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeCollectContentFragment target = this.target;
    // Unbinding twice throws, because the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyLayout = null;
    target.tvDesc = null;
    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;
  }
}
