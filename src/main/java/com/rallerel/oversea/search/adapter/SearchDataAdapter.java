/*
 * Shows a flat list of search result data entries in a RecyclerView, one inflated row per entry,
 * with each row's height forced to config.height. Each bind sets the title and hands the top-right
 * corner to ReportTracker.bindCorner. It also registers a click under a per-row path and passes
 * reportExposure with the corner view to MirrorUtils. The path and listener are read on every
 * bind, so values set through setPathAndListener reach a row only at its next bind.
 */
package com.rallerel.oversea.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.oversea.search.SearchResourceIds;
import com.rallerel.oversea.search.bean.SearchResultEntity;

import java.util.List;

import app.util.MirrorUtils;
import tracking.PathJoiner;
import tracking.ReportTracker;
import app.search.model.ScaledSize;

public class SearchDataAdapter extends RecyclerView.Adapter
{
    public final List<SearchResultEntity.Content.Data> data;
    public final ScaledSize config;
    public boolean reportExposure;
    public String path;
    public View.OnClickListener listener;

    public SearchDataAdapter(List<SearchResultEntity.Content.Data> data, ScaledSize config, boolean reportExposure)
    {
        // The list is kept by reference, so changes to it show only after the usual notify calls.
        this.data = data;
        this.config = config;
        this.reportExposure = reportExposure;
    }

    @Override
    public int getItemCount()
    {
        return data.size();
    }

    public void setPathAndListener(String path, View.OnClickListener listener)
    {
        this.path = path;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position)
    {
        // With no extra rows, the adapter position is the list index.
        SearchResultEntity.Content.Data data = this.data.get(position);

        SearchDataViewHolder searchJcrossDataViewHolder = ((SearchDataViewHolder) viewHolder);
        searchJcrossDataViewHolder.title.setText(data.title);
        ReportTracker.bindCorner(searchJcrossDataViewHolder.rightTopCorner, data.rightTopCorner, 0);

        // Joins the adapter path and the position with "/", giving each row its own click path.
        String path = PathJoiner.join("/", this.path, String.valueOf(position));
        ReportTracker.bindClick(searchJcrossDataViewHolder.itemView, path, data, listener);

        MirrorUtils.postMirrorBackground(reportExposure, searchJcrossDataViewHolder.rightTopCorner);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        final View view = LayoutInflater.from(parent.getContext()).inflate(SearchResourceIds.LayoutResourceIds.view_holder_media_item_jcross, parent, false);
        // Inflating with the parent but without attaching gives the view layout params. They are
        // then overwritten so every row gets the configured height.
        view.getLayoutParams().height = config.height;
        return new SearchDataViewHolder(view);
    }

    public static class SearchDataViewHolder extends RecyclerView.ViewHolder
    {
        public TextView title;
        public TextView rightTopCorner;

        public SearchDataViewHolder(@NonNull View itemView)
        {
            super(itemView);
            title = itemView.findViewById(SearchResourceIds.ViewResourceIds.index);
            rightTopCorner = itemView.findViewById(SearchResourceIds.ViewResourceIds.right_top_corner);
        }
    }
}
