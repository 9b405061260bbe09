/*
 * Renders a single video result into a recycled item view: the cover, the title, an optional play
 * icon and a lower-right label. The constructor keeps the first module of renderData. initializeUI
 * fetches or creates a ViewHolder cached in the item view's tag and passes that module to
 * bindData, which fills the views, or hides the item when there is no module. A click anywhere on
 * the item reports position 0 and the whole renderData to itemListener.
 */
package com.cyvenor.ui.search.result;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.teltenix.R;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.ui.search.adapter.BaseResultViewRender;
import com.cyvenor.ui.search.bean.SearchResultRenderData;

public class HVideoViewRender extends BaseResultViewRender {
    /**
     * First entry of renderData.data, captured once in the constructor. It stays null when data is
     * null or empty, and later changes to renderData.data are not picked up.
     */
    private SearchResultRenderData.ModuleData moduleData;

    public HVideoViewRender(@NonNull Context context, @NonNull CommonViewHolder holder, @NonNull SearchResultRenderData renderData) {
        super(context, holder, renderData);
        if (renderData != null && renderData.data != null && renderData.data.length > 0) {
            moduleData = renderData.data[0];
        }
    }

    @NonNull
    @Override
    public BaseResultViewRender initializeUI() {
        SearchResultRenderData.ModuleData data = moduleData;
        ViewHolder viewHolder;
        // The tag caches the ViewHolder so the child lookups happen once per recycled view. A tag
        // of any other type makes this cast throw.
        if (super.viewHolder.getItemView().getTag() != null) {
            viewHolder = (ViewHolder) super.viewHolder.getItemView().getTag();
        } else {
            viewHolder = new ViewHolder(super.viewHolder.getItemView());
            super.viewHolder.getItemView().setTag(viewHolder);
        }
        bindData(data, renderData, viewHolder);
        return this;
    }

    private void bindData(@NonNull final SearchResultRenderData.ModuleData data,
                          @NonNull final SearchResultRenderData renderData,
                          @NonNull ViewHolder viewHolder) {
        // A null module hides the item and removes its click listener, so a recycled view neither
        // shows nor reports an earlier result.
        if (data != null) {
            viewHolder.getItemView().setVisibility(View.VISIBLE);
            // 播放图标，仅 icon 为 "3" 时展示
            if ("3".equals(data.icon)) {
                viewHolder.ivPlay.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivPlay.setVisibility(View.GONE);
            }
            // 整个Item
            viewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        // itemListener is read at click time. Position 0 matches the single module
                        // this render shows.
                        itemListener.onItemClicked(0, renderData);
                    }
                }
            });
            // 时长
            setTextContent(viewHolder.tvPlayTime, data.rightBottomCorner);
            //标题
            viewHolder.tvTitle.setText(data.title);
            //图片
            ImageLoader.load(viewHolder.ivCover, data.img, R.drawable.shape_placeholder);
        } else {
            viewHolder.getItemView().setVisibility(View.GONE);
            viewHolder.getItemView().setOnClickListener(null);
        }
    }

    static class ViewHolder {
        @BindView(com.rallerel.imgo.activity.R.id.ivCover)
        MgFrescoImageView ivCover;
        @BindView(com.cyvenor.apm.R.id.tvTitle)
        TextView tvTitle;
        @BindView(com.rallerel.player.R.id.ivPlay)
        ImageView ivPlay;
        @BindView(com.rallerel.imgo.activity.R.id.tvPlayTime)
        TextView tvPlayTime;
        private View itemView;

        ViewHolder(@NonNull View view) {
            itemView = view;
            ButterKnife.bind(this, view);
        }

        public View getItemView() {
            return itemView;
        }
    }
}
