/*
 * Passes the refresh layout's pull and load-more gestures to the fragment it was built with, which
 * then decides whether a request starts.
 */
package com.rallerel.oversea.playcommonbus.ui;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.refresh.listener.LoadRefreshListener;

public class RefreshListener implements LoadRefreshListener {
        public final MeCollectContentFragment fragment;
        public RefreshListener(MeCollectContentFragment fragment){
            this.fragment = fragment;
        }
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // Load more is forwarded only while the fragment's loggedIn flag is true. Refresh is
            // always forwarded.
            if(MeCollectContentFragment.isLoggedIn(fragment)){
                fragment.onPtrFrameLoadmoreBegin();
            }
        }

        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            fragment.onPtrFrameRefreshBegin();
        }
}
