/*
 * Hosts an ad slot for one search result module. On bind it clears the container, then asks the
 * child communication bridge to load the ad, passing the numeric id from the first list entry, the
 * position and the container.
 */
package com.rallerel.oversea.search.viewholder;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.rallerel.oversea.search.SearchResourceIds;
import com.rallerel.oversea.search.bean.SearchResultEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.util7.CollectionUtils;

public class AdViewHolder extends BaseViewHolder {

    RelativeLayout mAdaLayout;

    public AdViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public static int layoutId() {
        return SearchResourceIds.LayoutResourceIds.view_holder_search_result_ad;
    }

    public static String moduleType() {
        return "adRebirth";
    }

    @Override
    public void init() {
        mAdaLayout = findViewById(SearchResourceIds.ViewResourceIds.adLayout);
    }

    @Override
    @WithTryCatchRuntime
    public void onBind(@NonNull BaseViewHolder vh, int position, SearchResultEntity.Content content) {
        if (content == null || CollectionUtils.isEmpty(content.list)) {
            return;
        }
        // get first item
        SearchResultEntity.Content.Data data = content.list.get(0);
        if(mAdaLayout!=null){
            // Removing the old children before the request keeps a recycled holder from showing
            // the previous ad.
            mAdaLayout.removeAllViews();
        }
        // parseInt throws NumberFormatException for a null or non-numeric adId, and by then the
        // container has already been cleared.
        int adId = Integer.parseInt(data.adId);
        if(getChildCommunicateBridge()!=null){
            getChildCommunicateBridge().requestAd(adId,position,mAdaLayout);
        }

    }
}
