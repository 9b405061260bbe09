/*
 * Calls requestFantuan(false) on the fragment each time the recycler view asks for more items.
 */
package com.cyvenor.ui.fantuan.create;

import com.cyvenor.widget.recyclerview.MGRecyclerView;

class FantuanLoadMoreListener extends MGRecyclerView.OnLoadMoreListener {
    final FantuanSelectFragment fragment;

    FantuanLoadMoreListener(FantuanSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.requestFantuan(false);
    }
}
