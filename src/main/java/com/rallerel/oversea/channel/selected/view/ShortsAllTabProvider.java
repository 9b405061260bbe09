/*
 * Feeds tab views to a tab layout from a list of short-video tab items. updateData replaces the
 * item list with only the entries that have a tab key and drops cached holders. createTabView then
 * returns, for each position, a cached or newly inflated text holder bound to the item at that
 * position. refreshView marks the holder at the given position selected and every other cached
 * holder unselected. updateData must fill items before createTabView runs, since positions index
 * straight into items.
 */
package com.rallerel.oversea.channel.selected.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import res.R;
import com.rallerel.oversea.channel.selected.data.ShortsAllListEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.widget.smarttablayout.MGSmartTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShortsAllTabProvider implements MGSmartTabLayout.TabProvider {

    public ShortsAllListEntity currentEntity;
    /**
     * Filtered tab items whose positions can differ from the entity's list: with three entries
     * whose middle key is empty, position 1 holds the third entry.
     */
    public List<ShortsAllListEntity.ItemList> items = new ArrayList<>();
    @SuppressLint("UseSparseArrays")
    public final HashMap<Integer, BaseShortsTabViewHolder> holders = new HashMap<>();
    public final LayoutInflater inflater;

    public ShortsAllTabProvider(@NonNull Context context) {
        inflater = LayoutInflater.from(context);
    }

    @WithTryCatchRuntime
    public void updateData(@Nullable ShortsAllListEntity entity) {
        // A null or empty entity leaves the current entity, items and holders as they were.
        if (entity != null && entity.data != null && entity.data.itemList != null && !entity.data.itemList.isEmpty()) {
            currentEntity = entity;
            items.clear();
            holders.clear();
            for (ShortsAllListEntity.ItemList itemList : entity.data.itemList) {
                if (TextUtils.isEmpty(itemList.getTabKey())) {
                    continue;
                }
                items.add(itemList);
            }
        }
        Log.e("jdoe@__", "Tab updateData:" + items);
    }

    @Override
    @WithTryCatchRuntime
    public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
        Log.e("jdoe@__", "Tab createTabView:" + position);
        BaseShortsTabViewHolder holder;
        // A cached holder is rebound on each call, so it shows the item now at that position.
        if (holders.containsKey(position)) {
            holder = holders.get(position);
        } else {
            holder = createTabViewHolder(container, position);
            holders.put(position, holder);
        }
        Log.e("jdoe@__", "Tab createTabView:" + holders.size());
        if (holder != null) {
            Log.e("jdoe@__", "Tab createTabView  bindData:" + position);
            holder.bindData(items.get(position), position);
            return holder.itemView;
        }
        Log.e("jdoe@__", "Tab createTabView  holder == null " + position);
        return new View(container.getContext());
    }

    @WithTryCatchRuntime
    private BaseShortsTabViewHolder createTabViewHolder(ViewGroup container, int position) {
        // Every position uses the text holder; attachToRoot is false so the tab layout can add the
        // view itself.
        BaseShortsTabViewHolder holder = new ShortsAllTextTabViewHolder(inflater.inflate(R.layout.layout_shorts_all_tab, container, false));
        Log.e("jdoe@__", "Tab  createTabViewHolder:" + position);
        return holder;
    }

    @WithTryCatchRuntime
    public void clear() {
        // Drops only the cached holders; items stay, so the next createTabView builds fresh
        // holders for the same data.
        holders.clear();
    }

    @WithTryCatchRuntime
    public void refreshView(int pos) {
        Log.e("jdoe@__", "Tab refreshView position:" + pos);
        // Only holders already created are updated; positions never passed to createTabView get no
        // call.
        for (Map.Entry<Integer, BaseShortsTabViewHolder> holder : holders.entrySet()) {
            if (null == holder.getValue()) {
                continue;
            }
            Log.e("jdoe@__", "Tab refreshView setSelected:" + holder.getKey() + "  " + pos);
            holder.getValue().setSelected(holder.getKey() == pos);
        }
    }
}
