/*
 * Handles a tap on one row: if the row is not already selected, it makes it selected and redraws
 * all rows, then it passes the row's bean to the adapter's item click listener when one is set.
 */
package com.rallerel.oversea.live.erlang.gift.adapter;

import android.view.View;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangMgNightLiveGiftEntity;

public class StarClickListener implements View.OnClickListener {
    public final ErlangLiveStarAdapter.StarViewHolder holder;
    public final int position;
    public final ErlangMgNightLiveGiftEntity.UserListBean bean;

    public StarClickListener(ErlangLiveStarAdapter.StarViewHolder holder, int position, ErlangMgNightLiveGiftEntity.UserListBean bean) {
        this.holder = holder;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // Refreshing only on a change avoids redundant redraws. Tapping the already selected row
        // still notifies the listener.
        if (ErlangLiveStarAdapter.getSelectedPosition(holder.getOuter()) != position) {
            ErlangLiveStarAdapter.assignSelectedPosition(holder.getOuter(), position);
            holder.getOuter().notifyDataSetChanged();
        }
        if (ErlangLiveStarAdapter.getOnItemClickListener(holder.getOuter()) != null) {
            ErlangLiveStarAdapter.getOnItemClickListener(holder.getOuter()).onItemClick(bean);
        }
    }
}
