/*
 * Shows SearchMinoTroEntity rows after any header rows that HeaderRecyclerAdapter adds, inflating
 * one view_search_pian_ku layout per row and handing each holder its entity and row index.
 */
package com.rallerel.oversea.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rallerel.oversea.entrance.adater.SearchMinoTroViewHolder;
import com.rallerel.oversea.search.SearchResourceIds;
import com.rallerel.oversea.search.bean.SearchMinoTroEntity;
import com.rallerel.oversea.search.widget.HeaderRecyclerAdapter;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.List;

/**
 * Adapter for the non-header rows, one row per SearchMinoTroEntity. Binding uses position directly
 * as the index into items.
 */
public class SearchMinoTroAdapter extends HeaderRecyclerAdapter<SearchMinoTroViewHolder> {

    public final List<SearchMinoTroEntity> items;
    public final Context context;

    public SearchMinoTroAdapter(Context context, List<SearchMinoTroEntity> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getNormalItemCount() {
        // A null list counts as zero rows rather than failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public SearchMinoTroViewHolder createNormalViewHolder(ViewGroup parent) {
        // Inflating against parent without attaching lets the parent's layout params apply while
        // the recycler view adds the view itself.
        View view = LayoutInflater.from(context).inflate(SearchResourceIds.LayoutResourceIds.view_search_pian_ku, parent, false);
        return new SearchMinoTroViewHolder(context, view);
    }

    @WithTryCatchRuntime
    @Override
    public void onBindNormalViewHolder(SearchMinoTroViewHolder holder, int position) {
        holder.onBind(items.get(position), position);
    }
}
