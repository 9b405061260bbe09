/*
 * Wires a TsimoduleRender.ViewHolder to its title and three image views by id, and unbind sets
 * those fields back to null.
 */
package com.cyvenor.ui.search.result;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenor.apm.R;

public class TsimoduleRender$ViewHolder_ViewBinding implements Unbinder {
  private TsimoduleRender.ViewHolder target;

  @UiThread
  public TsimoduleRender$ViewHolder_ViewBinding(TsimoduleRender.ViewHolder target, View source) {
    this.target = target;

    // The title id comes from a different R class than the three image ids. A missing id or a
    // wrong view type throws an exception naming the field, so a layout lacking any of the four
    // views fails at bind time.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTitle'", TextView.class);
    target.mImage1 = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.ivImage1, "field 'mImage1'", ImageView.class);
    target.mImage2 = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.ivImage2, "field 'mImage2'", ImageView.class);
    target.mImage3 = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.ivImage3, "field 'mImage3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TsimoduleRender.ViewHolder target = this.target;
    // Each binding can be cleared only once; a second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mImage1 = null;
    target.mImage2 = null;
    target.mImage3 = null;
  }
}
