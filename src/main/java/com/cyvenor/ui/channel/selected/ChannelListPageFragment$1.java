/*
 * Bridges the refresh layout's gestures to the fragment: pulling down reloads page one through
 * getChannelListPage, while a load-more gesture posts message 3, which the fragment's handler
 * routes to getMore.
 */
package com.cyvenor.ui.channel.selected;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

class ChannelListPageFragment$1 implements OnRefreshLoadMoreListener {
   final ChannelListPageFragment fragment;

   ChannelListPageFragment$1(ChannelListPageFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
      this.fragment.sendMessage(3);
   }

   @Override
   public void onRefresh(@NonNull RefreshLayout refreshLayout) {
      this.fragment.getChannelListPage();
   }
}
