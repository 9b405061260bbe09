/*
 * Binds search result module items into a list of related entries, each showing a title, a
 * URL-loaded image with an avatar placeholder, and an optional popularity line. BaseListAdapter
 * drives binding through setUI, which casts each object to ModuleData and hands it to bindItem.
 * setData swaps the backing list only when a different list instance is passed.
 */
package com.cyvenor.ui.search.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.search.bean.SearchResultRenderData;
import com.cyvenor.widget.BaseListAdapter;

import java.util.List;

public class SearchRelativeStarsAdapterV2 extends BaseListAdapter {
    public static final String STATUS_ONLINE = "online";
    public static final String STATUS_OFFLINE = "offline";
    private boolean isCompact = false;

    @Override
    public void setUI(@NonNull CommonViewHolder commonViewHolder,
                      int position, @NonNull Object o,@NonNull List list) {
        // Every element of the backing list must be a ModuleData; any other type throws
        // ClassCastException here.
        bindItem(commonViewHolder,position, (SearchResultRenderData.ModuleData) o,list);
    }

    public SearchRelativeStarsAdapterV2(@NonNull List<SearchResultRenderData.ModuleData> data, boolean isCompact) {
        super(data);
        this.isCompact = isCompact;
    }

    @WithTryCatchRuntime
    public void setData(@NonNull List<SearchResultRenderData.ModuleData> data) {
        // This is a reference comparison. If a caller changes the current list in place and passes
        // the same instance, nothing is redrawn, so the caller must pass a new list or notify the
        // adapter itself.
        if (this.data != data) {
            this.data = data;
            notifyDataSetChanged();
        }
    }

    /**
     * Each view set in one branch is also set in the other, so a recycled holder never keeps the
     * visibility left by its previous item.
     */
    public void bindItem(@NonNull CommonViewHolder commonViewHolder, int position, @NonNull SearchResultRenderData.ModuleData itemData, @NonNull List<Object> payloads) {
        if (itemData != null) {
            commonViewHolder.setText(R.id.tvName, itemData.title);
            commonViewHolder.setVisibility(R.id.tvName, View.VISIBLE);
            commonViewHolder.setImageByUrl(AppContext.getContext(), com.cyvenor.live.R.id.ivImage, itemData.img, com.teltenix.R.drawable.shape_placeholder_avatar_65);
            commonViewHolder.setVisibility(com.cyvenor.live.R.id.ivImage, View.VISIBLE);

            //直播标识始终隐藏
            commonViewHolder.setVisibility(R.id.ivLivingIcon,View.GONE);
            //热度数据存在判断
            if (itemData.desc==null || itemData.desc.size()==0){
                // Only the first desc entry is shown and any later entries are ignored; a null or
                // empty list hides the popularity text.
                commonViewHolder.setVisibility(R.id.tvPopularity,View.GONE);
            }else{
                commonViewHolder.setText(R.id.tvPopularity,itemData.desc.get(0));
                commonViewHolder.setVisibility(R.id.tvPopularity,View.VISIBLE);
            }
        } else {
            // A null item hides all four views, which leaves an empty cell in place of the row.
            commonViewHolder.setVisibility(R.id.tvName, View.GONE);
            commonViewHolder.setVisibility(com.cyvenor.live.R.id.ivImage, View.GONE);
            commonViewHolder.setVisibility(R.id.ivLivingIcon, View.GONE);
            commonViewHolder.setVisibility(R.id.tvPopularity, View.GONE);
        }

    }

    @Override
    public int obtainLayoutResourceID(int viewType) {
        // Every view type uses this one layout.
        return R.layout.item_search_result_rsstar_item;
    }

}
