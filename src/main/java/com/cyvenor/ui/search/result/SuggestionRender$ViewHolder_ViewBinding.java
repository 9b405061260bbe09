/*
 * Binds SuggestionRender.ViewHolder to its single TextView. The constructor finds the view with id
 * tvName in the root and stores it in the holder. unbind nulls the field and throws
 * IllegalStateException on any second call.
 */
package com.cyvenor.ui.search.result;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;

public class SuggestionRender$ViewHolder_ViewBinding implements Unbinder {
  private SuggestionRender.ViewHolder target;

  @UiThread
  public SuggestionRender$ViewHolder_ViewBinding(SuggestionRender.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local first lets the field be nulled before the view field is cleared.
    SuggestionRender.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
