/*
 * Lists every description string of a result module's first entry as text rows in a LinearLayout
 * container. It creates one new SkinnableTextView per string and rebuilds the rows on each bind.
 */
package com.rallerel.oversea.search.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.nightmode.view.SkinnableTextView;
import com.rallerel.oversea.search.SearchResourceIds;
import com.rallerel.oversea.search.bean.SearchResultEntity;

import java.util.List;

import app.util7.CollectionUtils;

public class DescViewHolder extends BaseViewHolder {
    private LinearLayout mContainer;

    public DescViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public static int layoutId() {
        return SearchResourceIds.LayoutResourceIds.view_holder_search_result_desc;
    }

    public static String moduleType() {
        return "descRebirth";
    }

    @Override
    public void init() {
        mContainer = findViewById(SearchResourceIds.ViewResourceIds.container);
    }

    @Override
    public void onBind(@NonNull BaseViewHolder vh, int position, SearchResultEntity.Content content) {

        if(CollectionUtils.isEmpty(content.list)){
            return ;
        }
        // Only the first list entry's desc is used; the other entries are ignored.
        List<String> desc = content.list.get(0).desc;
        if(CollectionUtils.isEmpty(desc)){
            return; //没有描述
        }
       // Clearing first means a rebind replaces the rows instead of adding to the ones already
       // there.
       mContainer.removeAllViews();
        // For example, three strings give three rows, each full width and wrapping its height.
        for (int i = 0; i < desc.size(); i++) {
            TextView descTextview = new SkinnableTextView(getContext());
            //FFFFFF/50%
            descTextview.setTextColor(getContext().getResources().getColor(SearchResourceIds.ColorResourceIds.color_FFFFFF_50));
            // setTextSize(float) is in scaled pixels, so the rows follow the user's font scale.
            descTextview.setTextSize(13);
            descTextview.setText(desc.get(i));
            mContainer.addView(descTextview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        }


    }
}
