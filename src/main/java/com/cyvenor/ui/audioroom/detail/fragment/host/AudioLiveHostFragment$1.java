/*
 * Forwards the comment list's load-more callbacks to the fragment's presenter, which requests more
 * comments. Both callbacks make the same request.
 */
package com.cyvenor.ui.audioroom.detail.fragment.host;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

class AudioLiveHostFragment$1 extends MGRecyclerView.OnLoadMoreListener {
    final AudioLiveHostFragment fragment;

    AudioLiveHostFragment$1(AudioLiveHostFragment fragment) {
        this.fragment = fragment;
    }

    @WithTryCatchRuntime
    @Override
    public void onLoadMore() {
        // The fragment sets presenter to null in onDestroy, so this check makes late scroll
        // callbacks do nothing.
        if (fragment.presenter != null) {
            fragment.presenter.requestMoreComment();
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onLoadMoreAntepenultimate() {
        if (fragment.presenter != null) {
            fragment.presenter.requestMoreComment();
        }
    }
}
