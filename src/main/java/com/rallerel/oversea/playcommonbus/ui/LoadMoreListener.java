package com.rallerel.oversea.playcommonbus.ui;

import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class LoadMoreListener extends MGRecyclerView.OnLoadingListener {

    private final MeCollectContentFragment fragment;

    public LoadMoreListener(MeCollectContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReachTop() {

    }

    @Override
    public void onReachBottom() {
        // Paging at the bottom happens only in the logged-in state. Unlogged lists are never
        // extended from here.
        if (MeCollectContentFragment.isLogin(this.fragment)) {
            fragment.onPtrFrameLoadmoreBegin();
        }
    }

}
