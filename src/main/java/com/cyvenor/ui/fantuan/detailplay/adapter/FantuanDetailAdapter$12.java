/*
 * Forwards a tap on a row's comment input box to the adapter's listener as type 5, passing the
 * bean and position captured at bind time.
 */
package com.cyvenor.ui.fantuan.detailplay.adapter;

import android.view.View;

import com.cyvenor.ui.fantuan.entity.FeedListBean;

class FantuanDetailAdapter$12
implements View.OnClickListener {
    final FantuanDetailAdapter adapter;
    final FeedListBean bean;
    final int position;

    FantuanDetailAdapter$12(FantuanDetailAdapter adapter, FeedListBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // A null listener drops the tap.
        if (adapter.listener != null) {
            adapter.listener.onItemClick(5, bean, position);
        }
    }
}
