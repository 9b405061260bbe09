/*
 * Item animator that, each time an item animation finishes, schedules a check one second later
 * that may remove the recycler view's item animator altogether.
 */
package com.cyvenor.ui.channel.selected;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

class ChannelIndexFragment$8 extends DefaultItemAnimator {
   final ChannelIndexFragment fragment;

   ChannelIndexFragment$8(ChannelIndexFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onAnimationFinished(@NonNull RecyclerView.ViewHolder holder) {
      this.fragment.runDelayed(new Runnable() {
         @Override
         public void run() {
            // The animator is dropped only when refresh is not skipped, no refresh is running and
            // the list still exists; otherwise it stays for later changes.
            if (!ChannelIndexFragment$8.this.fragment.skipRefresh && !ChannelIndexFragment$8.this.fragment.isRefreshing() && ChannelIndexFragment$8.this.fragment.recyclerView != null) {
               ChannelIndexFragment$8.this.fragment.recyclerView.setItemAnimator(null);
            }

         }
      }, 1000);
   }
}
