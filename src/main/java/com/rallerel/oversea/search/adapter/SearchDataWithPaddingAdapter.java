/*
 * Shows search data entries in a RecyclerView between two blank spacer rows: a header at position
 * 0 and a footer at the last position, so each entry sits one place after its list index.
 * getItemViewType picks the row kind. onCreateViewHolder builds a bare fixed-width View for
 * spacers, or inflates the entry layout with its content width set to config.width.
 * onBindViewHolder skips spacers and fills entries, and the path and listener from
 * setPathAndListener are read on every bind.
 */
package com.rallerel.oversea.search.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.oversea.search.SearchResourceIds;
import com.rallerel.oversea.search.bean.SearchResultEntity;

import java.util.List;

import app.util7.ScreenUtil;
import app.util.MirrorUtils;
import tracking.PathJoiner;
import tracking.ReportTracker;
import app.search.model.ScaledSize;

/**
 * 包含头尾的
 */

public class SearchDataWithPaddingAdapter extends RecyclerView.Adapter
{
    public final static int TYPE_HEADER = 0, TYPE_FOOTER = 1, TYPE_ITEM = 2;
    public final List<SearchResultEntity.Content.Data> data;
    public final ScaledSize config;
    public boolean reportExposure;
    public String path;
    public View.OnClickListener listener;

    public SearchDataWithPaddingAdapter(List<SearchResultEntity.Content.Data> data, ScaledSize config, boolean reportExposure)
    {
        this.data = data;
        this.config = config;
        this.reportExposure = reportExposure;
    }

    @Override
    public int getItemCount()
    {
        // Two extra rows are added for the spacers, and a null list still gives 2. Example: 3
        // entries give 5 rows, positions 0 to 4.
        return (data == null ? 0 : data.size()) + 2;
    }

    @Override
    public int getItemViewType(int position)
    {
        if (position == 0)
        {
            return TYPE_HEADER;
        }

        // The header is tested first, so with no entries position 0 is the header and 1 the
        // footer. With 5 rows, position 4 is the footer and 1 to 3 are items.
        return position + 1 == getItemCount() ? TYPE_FOOTER : TYPE_ITEM;
    }

    public void setPathAndListener(String path, View.OnClickListener listener)
    {
        this.path = path;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position)
    {
        // Spacers have nothing to fill, and returning here keeps position - 1 inside the list.
        if (position <= 0 || position + 1 >= getItemCount())
        {
            return;
        }

        SearchResultEntity.Content.Data itemData = this.data.get(position - 1);

        SearchPaddedDataViewHolder searchPaddedDataViewHolder = ((SearchPaddedDataViewHolder) viewHolder);
        // The title goes into the date view. An empty title skips setText, so a recycled row keeps
        // its previous text.
        if (!TextUtils.isEmpty(itemData.title))
        {
            searchPaddedDataViewHolder.date.setText(itemData.title);
        }

        ReportTracker.bindCorner(searchPaddedDataViewHolder.rightTopCorner, itemData.rightTopCorner, 0);


        // The path uses the adapter position, so list entry 0 reports as position 1.
        String path = PathJoiner.join("/", this.path, String.valueOf(position));
        ReportTracker.bindClick(searchPaddedDataViewHolder.itemView, path, itemData, listener);

        MirrorUtils.postMirrorBackground(reportExposure, searchPaddedDataViewHolder.rightTopCorner);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        if (viewType == TYPE_FOOTER)
        {
            View tailView = new View(parent.getContext());
            // The footer spacer is 34 dp wide and as tall as the parent; the header below uses 20
            // dp.
            tailView.setLayoutParams(new RecyclerView.LayoutParams(ScreenUtil.toPixelsFromDp(parent.getContext(), 34), ViewGroup.LayoutParams.MATCH_PARENT));
            return new SearchPaddedDataViewHolder(tailView);
        }else if (viewType == TYPE_HEADER){
            View tailView = new View(parent.getContext());
            tailView.setLayoutParams(new RecyclerView.LayoutParams(ScreenUtil.toPixelsFromDp(parent.getContext(), 20), ViewGroup.LayoutParams.MATCH_PARENT));
            return new SearchPaddedDataViewHolder(tailView);
        }

        final View view = LayoutInflater.from(parent.getContext()).inflate(SearchResourceIds.LayoutResourceIds.view_holder_media_item_qcross, parent, false);
        View container = view.findViewById(SearchResourceIds.ViewResourceIds.ll_sr2_media_qcross_content);
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        // Only the inner content container takes the configured width.
        layoutParams.width = config.width;
        container.setLayoutParams(layoutParams);
        return new SearchPaddedDataViewHolder(view);
    }

    /**
     * Used for spacer and entry rows alike. For a spacer, every looked-up view is null, since a
     * bare View has no children.
     */
    public static class SearchPaddedDataViewHolder extends RecyclerView.ViewHolder
    {
        public TextView date, title, rightTopCorner;

        public SearchPaddedDataViewHolder(@NonNull View itemView)
        {
            super(itemView);
            date = itemView.findViewById(SearchResourceIds.ViewResourceIds.tv_date);
            title = itemView.findViewById(SearchResourceIds.ViewResourceIds.tv_title);
            rightTopCorner = itemView.findViewById(SearchResourceIds.ViewResourceIds.iv_right_top_corner);
        }
    }
}
