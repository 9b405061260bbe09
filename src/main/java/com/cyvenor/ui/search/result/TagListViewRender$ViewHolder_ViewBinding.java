/*
 * Wires a TagListViewRender.ViewHolder to its views: the constructor looks up the segment control
 * and the pager in the source view and stores them in the holder's fields, and unbind sets those
 * fields back to null.
 */
package com.cyvenor.ui.search.result;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.widget.WrapHeightViewPager;
import com.cyvenor.widget.segmentcontrol.SegmentControl;

public class TagListViewRender$ViewHolder_ViewBinding implements Unbinder {
  private TagListViewRender.ViewHolder target;

  @UiThread
  public TagListViewRender$ViewHolder_ViewBinding(TagListViewRender.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type, so a layout without either view fails at bind time.
    target.segmentControl = Utils.findRequiredViewAsType(source, R.id.segmentControl, "field 'segmentControl'", SegmentControl.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", WrapHeightViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagListViewRender.ViewHolder target = this.target;
    // Each binding can be cleared only once; a second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.segmentControl = null;
    target.mViewPager = null;
  }
}
