/*
 * Butterknife binding that fills the fragment's recycler view and pull-to-refresh layout from the
 * inflated view. unbind nulls both fields once and throws if it is called again.
 */
package com.cyvenor.ui.channel.selected;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.widget.CusPtrFrameLayout;

public class ChannelLibraryContentFragment_ViewBinding implements Unbinder {
   private ChannelLibraryContentFragment target;

   /**
    * Both lookups are required and fail if the view is absent, so onInitializeData can use these
    * fields without null checks.
    */
   @UiThread
   public ChannelLibraryContentFragment_ViewBinding(ChannelLibraryContentFragment target, View source) {
      this.target = target;
      target.rvIndex = Utils.findRequiredViewAsType(source, R.id.rvIndex, "field 'rvIndex'", RecyclerView.class);
      target.ptrListViewLayout = Utils.findRequiredViewAsType(source, R.id.ptrListViewLayout, "field 'ptrListViewLayout'", CusPtrFrameLayout.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      ChannelLibraryContentFragment target = this.target;
      // A target that is already null means unbind already ran, so a second call throws instead of
      // silently doing nothing.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.rvIndex = null;
         target.ptrListViewLayout = null;
      }
   }
}
