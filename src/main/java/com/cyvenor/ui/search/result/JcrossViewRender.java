/*
 * Shows a grid of videos in a NoScrollGridView. The grid is fed either by the whole data array or
 * by the nested data of one indexed module. Each initializeUI call builds a new
 * SearchResultJcrossAdapter, marks the playing item from the WatchRecord given to setDao, and
 * forwards grid taps with the tapped position.
 */
package com.cyvenor.ui.search.result;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.database.dao3.WatchRecord;
import com.rallerel.imgo.widget.ViewHolder;
import com.cyvenor.ui.search.adapter.BaseResultViewRender;
import com.cyvenor.ui.search.adapter.SearchResultJcrossAdapter;
import com.cyvenor.ui.search.bean.SearchResultRenderData;
import com.cyvenor.widget.NoScrollGridView;

/**
 * 综合结果页片库联合推荐
 */
public class JcrossViewRender extends BaseResultViewRender {

    //单独属性
    private SearchResultRenderData.ModuleData[] videoList;
    private SearchResultJcrossAdapter jcrossAdapter;
    private WatchRecord dao;

    public JcrossViewRender(@NonNull Context context, @NonNull ViewHolder viewHolder, @NonNull SearchResultRenderData renderData) {
        super(context, viewHolder, renderData);
        if (renderData != null) {
            this.videoList = renderData.data;
        }
    }

    public JcrossViewRender(@NonNull Context context, @NonNull ViewHolder viewHolder, @NonNull SearchResultRenderData renderData, int index) {
        super(context, viewHolder, renderData);
        // The index is bounds-checked. An out-of-range or null entry leaves videoList null, and
        // initializeUI then returns without binding.
        if (renderData != null && renderData.data != null && renderData.data.length > index && renderData.data[index] != null) {
            this.videoList = renderData.data[index].data;
        }
    }

    @NonNull
    @Override
    public BaseResultViewRender initializeUI() {
        // An empty or missing list returns early and leaves the grid with whatever adapter it
        // already had.
        if (videoList == null || videoList.length == 0) {
            return this;
        }

        jcrossAdapter = new SearchResultJcrossAdapter(videoList);
        // setDao must be called before initializeUI for the record to reach the adapter; otherwise
        // null is passed here.
        jcrossAdapter.setPlayingItem(dao);
        ((NoScrollGridView) viewHolder.getView(R.id.gvVideoList)).setAdapter(jcrossAdapter);
        ((NoScrollGridView) viewHolder.getView(R.id.gvVideoList)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (itemListener != null) {
                    // Unlike the single-card renders, the tapped grid position is passed through
                    // instead of 0.
                    itemListener.onItemClicked(position, renderData);
                }
            }
        });

        return this;
    }

    @NonNull
    public BaseResultViewRender setDao(@NonNull WatchRecord dao) {
        this.dao = dao;
        return this;
    }

}
