/*
 * Renders the first module of renderData as a title and an image in a recycled item view, and
 * makes both clickable. initializeUI reads renderData.data[0] on every call and reuses a
 * ViewHolder kept in the item view's tag. It sets a listener on the title and on the image, and
 * each one reports position 0 and the whole renderData to itemListener.
 */
package com.cyvenor.ui.search.result;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.ui.search.adapter.BaseResultViewRender;
import com.cyvenor.ui.search.bean.SearchResultRenderData;

public class HtVideoRender extends BaseResultViewRender {
    private SearchResultRenderData.ModuleData moduleData;

    public HtVideoRender(@NonNull Context context, @NonNull CommonViewHolder holder, @NonNull SearchResultRenderData renderData) {
        super(context, holder, renderData);
        if (renderData != null && renderData.data != null && renderData.data.length > 0) {
            moduleData = renderData.data[0];
        }
    }

    @NonNull
    @Override
    public BaseResultViewRender initializeUI() {
        // With null or empty data nothing is bound, and the item view is left as it was, including
        // its visibility and any earlier listeners.
        if (renderData.data  != null && renderData.data .length > 0) {
            // This local shadows the moduleData field, so the module is read afresh from
            // renderData on each call.
            SearchResultRenderData.ModuleData moduleData = renderData.data [0];
            ViewHolder viewHolder;
            if (super.viewHolder.getItemView().getTag() != null){
                viewHolder = (ViewHolder) super.viewHolder.getItemView().getTag();
            }else {
                viewHolder = new ViewHolder(super.viewHolder.getItemView());
                super.viewHolder.getItemView().setTag(viewHolder);
            }
            viewHolder.mTitle.setText(moduleData.title);
            // The listeners go on the title and image views, found through the CommonViewHolder.
            // This render attaches nothing to the root view.
            super.viewHolder.getView(R.id.htvideo_title).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemListener != null) {
                        itemListener.onItemClicked(0,renderData);
                    }
                }
            });
            ImageLoader.loadImage(viewHolder.mIvImage, moduleData.img);
            super.viewHolder.getView(R.id.videoImage).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemListener != null) {
                        itemListener.onItemClicked(0, renderData);
                    }
                }
            });
        }
        return this;
    }

   /**
    * Keeps no reference to the item view, only the two children that ButterKnife binds.
    */
   static class ViewHolder {
        @BindView(R.id.htvideo_title)
        TextView mTitle;
        @BindView(R.id.videoImage)
        ImageView mIvImage;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
