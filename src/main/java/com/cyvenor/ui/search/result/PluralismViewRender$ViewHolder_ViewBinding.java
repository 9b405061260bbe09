/*
 * Binds and releases the two views of a PluralismViewRender.ViewHolder. The constructor looks up
 * the indicator and the pager in the given root view by id and stores them in the holder's fields.
 * unbind clears those fields and can succeed only once.
 */
package com.cyvenor.ui.search.result;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.widget.indicator.ScrollIndicatorView;
import com.cyvenor.widget.WrapHeightViewPager;

public class PluralismViewRender$ViewHolder_ViewBinding implements Unbinder {
  private PluralismViewRender.ViewHolder target;

  @UiThread
  public PluralismViewRender$ViewHolder_ViewBinding(PluralismViewRender.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.sivIndicator = Utils.findRequiredViewAsType(source, R.id.sivIndicator, "field 'sivIndicator'", ScrollIndicatorView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", WrapHeightViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PluralismViewRender.ViewHolder target = this.target;
    // The first unbind sets target to null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sivIndicator = null;
    target.mViewPager = null;
  }
}
