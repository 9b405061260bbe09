/*
 * Scroll listener for the channel index fragment: once scrolling becomes idle (state 0) and the
 * fragment has a layout manager, it posts a runnable onto the recycler view's queue, so that work
 * runs after the current pass.
 */
package com.cyvenor.ui.channel.selected;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class ChannelIndexFragment$2 extends RecyclerView.OnScrollListener {
   final ChannelIndexFragment fragment;

   ChannelIndexFragment$2(ChannelIndexFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
      super.onScrollStateChanged(recyclerView, newState);
      if (newState == 0 && this.fragment.layoutManager != null) {
         this.fragment.recyclerView.post(new ChannelIndexFragment$2$1(this));
      }

   }
}
