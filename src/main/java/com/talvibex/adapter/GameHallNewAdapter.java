/*
 * RecyclerView adapter that reports zero items and creates no view holders, so a RecyclerView
 * using it stays empty.
 */
package com.talvibex.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class GameHallNewAdapter extends RecyclerView.Adapter{
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
