/*
 * Renders a search-result module as up to two image items in the frames itemFrame1 and itemFrame2
 * of the shared row holder. initializeUI hides both frames, then passes the first one or two
 * entries of renderData.data to renderItem. renderItem makes a frame visible, reuses or creates
 * its per-frame ViewHolder through the view tag, and fills the image, description and corner text.
 * A click reports the item's position together with the whole renderData to itemListener.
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
 * 模块展现渲染器
 */
public class DbcrossViewRender extends BaseResultViewRender {
    /**
     * Holds the views of one frame; ButterKnife.bind fills them through
     * DbcrossViewRender$ViewHolder_ViewBinding.
     */
    static class ViewHolder {

        /**
         * 封面图
         */
        @BindView(com.cyvenor.live.R.id.ivImage)
        ImageView mIvImage;
        /**
         * 信息
         */
        @BindView(R.id.tvRightBottom)
        TextView mTvRightBottom;
        /**
         * 简介
         */
        @BindView(R.id.tvBottomDesc)
        TextView mTvBottomDesc;



        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public DbcrossViewRender(@NonNull Context context, @NonNull com.rallerel.imgo.widget.ViewHolder holder, @NonNull SearchResultRenderData renderData) {
        super(context, holder, renderData);
    }

    @NonNull
    @Override
    public BaseResultViewRender initializeUI() {
        // Both frames are hidden first so a recycled row never keeps an item from its previous
        // data; with one entry, itemFrame2 stays invisible.
        viewHolder.getView(R.id.itemFrame1).setVisibility(View.INVISIBLE);
        viewHolder.getView(R.id.itemFrame2).setVisibility(View.INVISIBLE);
        if (renderData == null || renderData.data == null || renderData.data.length < 1) {
            return this;
        }

        renderItem(renderData.data[0], viewHolder.getView(R.id.itemFrame1), 0);
        if (renderData.data.length == 1) {
            return this;
        }

        renderItem(renderData.data[1], viewHolder.getView(R.id.itemFrame2), 1);
        return this;

    }

    /**
     * 渲染子项
     *
     * @param moduleData 数据
     * @param view       容器view
     */
    protected void renderItem(@NonNull final SearchResultRenderData.ModuleData moduleData, @NonNull View view, final int position) {
        if (moduleData != null) {
            view.setVisibility(View.VISIBLE);
            DbcrossViewRender.ViewHolder holder;
            // The holder is cached on the frame's tag, so the id lookups run only the first time a
            // given frame view is rendered.
            if (view.getTag() != null) {
                holder = (DbcrossViewRender.ViewHolder) view.getTag();
            } else {
                holder = new DbcrossViewRender.ViewHolder(view);
                view.setTag(holder);
            }
            ImageLoader.load(holder.mIvImage, moduleData.img, com.teltenix.R.drawable.shape_placeholder);
            if (holder.mTvBottomDesc != null) {
                // The title shows only when desc is null or empty; otherwise the first desc entry
                // replaces it, e.g. title "A" with desc ["B","C"] shows "B".
                holder.mTvBottomDesc.setText(moduleData.title);
                if (moduleData.desc != null && moduleData.desc.size() != 0) {
                    holder.mTvBottomDesc.setText(moduleData.desc.get(0));
                }
            }

            setTextContent(holder.mTvRightBottom, moduleData.rightBottomCorner);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        itemListener.onItemClicked(position, renderData);
                    }
                }
            });
        } else {
            // A null entry leaves the frame invisible and drops any earlier listener, so a
            // recycled frame cannot report stale data.
            view.setOnClickListener(null);
        }
    }
}
