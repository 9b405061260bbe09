/*
 * Links the fragment's recycler view to the inflated layout: the constructor looks up
 * id_recyclerview under source and assigns it to the target, and unbind clears that field.
 */
package com.cyvenor.ui.me.newmessage.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class MessageCenterMainFragment_ViewBinding implements Unbinder {
  private MessageCenterMainFragment target;

  @UiThread
  public MessageCenterMainFragment_ViewBinding(MessageCenterMainFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType requires that the view exists and is an MGRecyclerView, naming the
    // field in its error otherwise.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_recyclerview, "field 'mRecyclerView'", MGRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCenterMainFragment target = this.target;
    // target is set to null on the first call, so a second unbind throws this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
