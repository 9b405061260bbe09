/*
 * Asks the fragment to load more when the list reaches its tail, but only while the user is logged
 * in.
 */
package com.rallerel.oversea.playcommonbus.ui;

import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class LoadMoreListener extends MGRecyclerView.RecyclerLoadCallback {

    private final MeCollectContentFragment fragment;

    public LoadMoreListener(MeCollectContentFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Reaching the head does nothing.
     */
    @Override
    public void onReachHead() {

    }

    @Override
    public void onReachTail() {
        if (MeCollectContentFragment.isLogin(this.fragment)) {
            fragment.onPtrFrameLoadmoreBegin();
        }
    }

}
