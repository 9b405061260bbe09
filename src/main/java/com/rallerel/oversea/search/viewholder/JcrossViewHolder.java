/*
 * Shows a result module as a six-column vertical grid. onBind sizes each cell from the holder's
 * width, then gives the list, that size, the RTL flag, a report path and the click listener to a
 * new SearchDataAdapter. init must run before onBind, because onBind uses the recycler that init
 * sets up.
 */
package com.rallerel.oversea.search.viewholder;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.search.model.ScaledSize;
import app.util7.CollectionUtils;
import app.util7.ScreenUtil;

import com.rallerel.oversea.search.SearchResourceIds;
import com.rallerel.oversea.search.adapter.SearchDataAdapter;
import com.rallerel.oversea.search.bean.SearchResultEntity;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import tracking.PathJoiner;

public class JcrossViewHolder extends BaseViewHolder{

    MGRecyclerView mRecyclerView;


    public JcrossViewHolder(@NonNull View itemView) {
        super(itemView);
    }


    @LayoutRes
    public static int layoutId(){
     return SearchResourceIds.LayoutResourceIds.view_holder_search_result_vertical_recycler;
    }


    public static String moduleType(){
        return "jcrossRebirth";
    }

    @Override
    public void init() {
        mRecyclerView = findViewById(SearchResourceIds.ViewResourceIds.recycler_container);
        // The span count of 6 matches the divisor in onBind's width calculation.
        LinearLayoutManager layout = new GridLayoutManager(getContext(), 6);
        layout.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layout);
    }

    @Override
    public void onBind(@NonNull BaseViewHolder vh, int position, SearchResultEntity.Content content) {
        if(content == null || CollectionUtils.isEmpty(content.list)){
            return;
        }

        // Subtracts 20 + 15 * 4 = 80 dp converted to pixels, then splits what is left six ways
        // with integer division. For example, a 1080 px width with 80 dp converting to 240 px
        // gives (1080 - 240) / 6 = 140 px per cell.
        int itemWidth = (getItemViewWidth() - ScreenUtil.toPixelsFromDp(getContext(), 20 + 15 * 4)) / 6;

        ScaledSize scaledSize = new ScaledSize(itemWidth, 1, 1);
        SearchDataAdapter adapter = new SearchDataAdapter(content.list, scaledSize, isRTL());
        String path = PathJoiner.join("/", getModuleName(), String.valueOf(position), "jcross");

        adapter.setPathAndListener(path, mOnClickListener);
        mRecyclerView.setAdapter(adapter);

    }

}
