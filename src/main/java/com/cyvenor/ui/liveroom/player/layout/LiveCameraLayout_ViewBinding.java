/*
 * Binds the list and root views of a LiveCameraLayout by id, and routes clicks on the root to its
 * onClick through a debouncing listener that drops rapid repeat taps. unbind clears the fields,
 * detaches that listener, and throws if it is called a second time.
 */
package com.cyvenor.ui.liveroom.player.layout;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

@SuppressWarnings("ALL")
public class LiveCameraLayout_ViewBinding implements Unbinder {
  private LiveCameraLayout target;

  private View llRootView;

  @UiThread
  public LiveCameraLayout_ViewBinding(LiveCameraLayout target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'mRecyclerView'", MGRecyclerView.class);
    View view;
    // One lookup serves both the mLlRoot field and the click handler; the view is also kept in
    // llRootView so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.llRoot, "field 'mLlRoot' and method 'onClick'");
    target.mLlRoot = Utils.castView(view, R.id.llRoot, "field 'mLlRoot'", LinearLayout.class);
    llRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveCameraLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLlRoot = null;

    // Detaching the listener stops later taps from reaching a layout whose fields are now null.
    llRootView.setOnClickListener(null);
    llRootView = null;
  }
}
