/*
 * Renders an album header from the first module: title text and header image, and a tap on either
 * reports position 0. The Butter Knife ViewHolder is created once per item view and cached in its
 * tag. With no data, initializeUI changes nothing, so the item keeps its earlier content and
 * listeners.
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
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.ui.search.adapter.BaseResultViewRender;
import com.cyvenor.ui.search.bean.SearchResultRenderData;

/**
 * 专辑
 */
public class ZhuanlanRender extends BaseResultViewRender {

    //单独属性
    private SearchResultRenderData.ModuleData moduleData;

    public ZhuanlanRender(@NonNull Context context, @NonNull com.rallerel.imgo.widget.ViewHolder viewHolder, @NonNull SearchResultRenderData renderData) {
        super(context, viewHolder, renderData);
        if (renderData != null && renderData.data != null && renderData.data.length > 0) {
            this.moduleData = renderData.data[0];
        }
    }

    @NonNull
    @Override
    public BaseResultViewRender initializeUI() {
        // renderData is dereferenced here without a null check, so it must be non-null.
        if (renderData.data != null && renderData.data.length > 0) {
            final SearchResultRenderData.ModuleData data = renderData.data[0];
            ViewHolder holder;
            // Any non-null tag is cast to this ViewHolder.
            if (viewHolder.getItemView().getTag() != null) {
                holder = (ViewHolder) viewHolder.getItemView().getTag();
            } else {
                holder = new ViewHolder(viewHolder.getItemView());
                viewHolder.getItemView().setTag(holder);
            }


            holder.mZhuanlanTitle.setText(data.title);//title数据

            // The listener is attached to the view looked up by id through the outer viewHolder,
            // which has the same id as the holder's title field.
            viewHolder.getView(R.id.zhuanlan_title).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemListener != null) {
                        itemListener.onItemClicked(0, renderData);
                    }
                }
            });

            // Uses loadImage with no placeholder drawable, unlike the other single-card renders
            // here.
            ImageLoader.loadImage(holder.mIvImage , data.img);//header数据


            viewHolder.getView(com.cyvenor.live.R.id.ivImage).setOnClickListener(new View.OnClickListener() {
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

    static class ViewHolder {
        @BindView(com.cyvenor.live.R.id.ivImage)
        ImageView mIvImage;
        @BindView(R.id.zhuanlan_title)
        TextView mZhuanlanTitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
