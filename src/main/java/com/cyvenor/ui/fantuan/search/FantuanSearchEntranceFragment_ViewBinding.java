/*
 * Connects the search entrance fragment to its layout. Five view fields are looked up by id and
 * must exist with the declared type. The clear-history button is routed to the fragment's onClick
 * through a debouncing listener. unbind reverses this by nulling the fields and removing the
 * listener, and may run only once.
 */
package com.cyvenor.ui.fantuan.search;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.widget.MgScrollView;
import com.cyvenor.widget.NoScrollGridView;

public class FantuanSearchEntranceFragment_ViewBinding implements Unbinder {
  private FantuanSearchEntranceFragment target;

  /**
   * Kept so unbind can remove the click listener from this exact view.
   */
  private View viewClearHistory;

  @UiThread
  public FantuanSearchEntranceFragment_ViewBinding(final FantuanSearchEntranceFragment target,
      View source) {
    this.target = target;

    View view;
    target.llSearchHistory = Utils.findRequiredViewAsType(source, R.id.llSearchHistory, "field 'llSearchHistory'", LinearLayout.class);
    target.searchHotkeyGridView = Utils.findRequiredViewAsType(source, R.id.searchHotkeyGridView, "field 'searchHotkeyGridView'", NoScrollGridView.class);
    target.searchHotkeyFrame = Utils.findRequiredViewAsType(source, R.id.searchHotkeyFrame, "field 'searchHotkeyFrame'", LinearLayout.class);
    target.svSearchHistoryLayer = Utils.findRequiredViewAsType(source, R.id.svSearchHistoryLayer, "field 'svSearchHistoryLayer'", MgScrollView.class);
    target.mHistoryFrame = Utils.findRequiredViewAsType(source, R.id.history_frame, "field 'mHistoryFrame'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.clear_history, "method 'onClick'");
    viewClearHistory = view;
    // Forwards to target.onClick, which acts only when the view id is clear_history.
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
    FantuanSearchEntranceFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSearchHistory = null;
    target.searchHotkeyGridView = null;
    target.searchHotkeyFrame = null;
    target.svSearchHistoryLayer = null;
    target.mHistoryFrame = null;

    viewClearHistory.setOnClickListener(null);
    viewClearHistory = null;
  }
}
