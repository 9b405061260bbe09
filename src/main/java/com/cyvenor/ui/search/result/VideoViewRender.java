/*
 * Binds a single video result from data[0] onto a Butter Knife ViewHolder. The holder is created
 * once per item view and cached in its tag. bindModule shows a count badge for collections, the
 * first description line, a play or author icon, the bottom-right time text, the title and the
 * cover image. It also adds an optional tinted top-right label and a click that reports position
 * 0. Without module data the item is hidden and its click cleared.
 */
package com.cyvenor.ui.search.result;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.ColorUtils2;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.ui.channel.utils.DrawableHelper;
import com.cyvenor.ui.search.adapter.BaseResultViewRender;
import com.cyvenor.ui.search.bean.SearchResultRenderData;

/**
 * 综合结果页视频
 */
public class VideoViewRender extends BaseResultViewRender {

    //单独属性
    private SearchResultRenderData.ModuleData moduleData;

    public VideoViewRender(@NonNull Context context, @NonNull com.rallerel.imgo.widget.ViewHolder viewHolder, @NonNull SearchResultRenderData renderData) {
        super(context, viewHolder, renderData);
        if (renderData != null && renderData.data != null && renderData.data.length > 0) {
            // moduleData stays null when data is missing or empty, and bindModule then hides the
            // item.
            this.moduleData = renderData.data[0];
        }
    }

    @NonNull
    @Override
    public BaseResultViewRender initializeUI() {
        ViewHolder holder;
        // Any non-null tag is cast to this ViewHolder, so the item view's tag must hold nothing
        // else.
        if (viewHolder.getItemView().getTag() != null) {
            holder = (ViewHolder) viewHolder.getItemView().getTag();
        } else {
            holder = new ViewHolder(viewHolder.getItemView());
            // Caching the holder means ButterKnife.bind runs once per item view, not on every
            // rebind.
            viewHolder.getItemView().setTag(holder);
        }
        bindModule(moduleData, renderData, holder);
        return this;
    }

    /**
     * 数据绑定
     *
     * @param data       数据
     * @param renderData 数据
     * @param holder     viewHolder
     */
    private void bindModule(@NonNull SearchResultRenderData.ModuleData data, @NonNull final SearchResultRenderData renderData, @NonNull ViewHolder holder) {
        // data is annotated NonNull but arrives as null through moduleData when there is no data,
        // so this check decides between showing and hiding the item.
        if (data != null) {
            holder.itemView.setVisibility(View.VISIBLE);

            // dataType "2" marks a collection and shows videoCount. Any other value, null
            // included, hides the badge; calling equals on the literal keeps a null dataType from
            // throwing.
            if ("2".equals(data.dataType)) {//合集
                holder.rlPlayList.setVisibility(View.VISIBLE);
                holder.tvPlayListNum.setText(String.valueOf(data.videoCount));
            } else {
                holder.rlPlayList.setVisibility(View.GONE);
            }

            // Only the first desc entry is used; with none, tvPlayCount is cleared.
            if (data.desc != null && data.desc.size() != 0) {
                holder.tvPlayCount.setText(data.desc.get(0));
            } else {
                holder.tvPlayCount.setText("");
            }

            // Icon codes: "0" hides the icon, "1" shows the small play icon, and any other value,
            // null included, shows the author icon.
            if ("0".equals(data.icon)) {
                holder.ivPlayIcon.setVisibility(View.GONE);
            } else if ("1".equals(data.icon)) {
                holder.ivPlayIcon.setVisibility(View.VISIBLE);
                holder.ivPlayIcon.setImageResource(R.drawable.icon_search_play_small);

            } else {
                holder.ivPlayIcon.setVisibility(View.VISIBLE);
                holder.ivPlayIcon.setImageResource(R.drawable.icon_search_author);
            }

            // setTextContent is inherited from BaseResultViewRender.
            setTextContent(holder.tvPlayTime, data.rightBottomCorner);
            holder.tvName.setText(data.title);

            ImageLoader.load(holder.ivImage, data.img, com.teltenix.R.drawable.shape_placeholder);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        itemListener.onItemClicked(0, renderData);
                    }
                }
            });

            if (data.rightTopCorner != null) {
                // The label is shown only when color passes isColorString and text is non-empty;
                // in every other case it is hidden. The check uses app.util7.ColorUtils2, while
                // the parse below uses the imported ColorUtils2.
                if (!app.util7.ColorUtils2.isColorString(data.rightTopCorner.color) || TextUtils.isEmpty(data.rightTopCorner.text)) {
                    holder.tvRightCorner.setVisibility(View.GONE);
                } else {
                    // The parsed color tints the label's background. The color_000000_60 resource
                    // is passed to parseColor as its second argument.
                    DrawableHelper.tintBackground(holder.tvRightCorner,
                            ColorStateList.valueOf(
                                    ColorUtils2.parseColor(data.rightTopCorner.color,
                                            context.getResources().getColor(com.teltenix.R.color.color_000000_60))));
                    holder.tvRightCorner.setText(data.rightTopCorner.text);
                    holder.tvRightCorner.setVisibility(View.VISIBLE);
                }
            } else {
                holder.tvRightCorner.setVisibility(View.GONE);
            }
        } else {
            holder.itemView.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
        }
    }

    /**
     * Its fields are filled by VideoViewRender$ViewHolder_ViewBinding through ButterKnife.bind,
     * which assigns them directly, so they stay package-private.
     */
    static class ViewHolder {
        @BindView(com.cyvenor.live.R.id.ivImage)
        ImageView ivImage;
        @BindView(R.id.tvPlayListNum)
        TextView tvPlayListNum;
        @BindView(R.id.rlPlayList)
        RelativeLayout rlPlayList;
        @BindView(R.id.tvPlayTime)
        TextView tvPlayTime;
        @BindView(R.id.flImage)
        FrameLayout flImage;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.ivPlayIcon)
        ImageView ivPlayIcon;
        @BindView(R.id.tvPlayCount)
        TextView tvPlayCount;
        @BindView(com.rallerel.player.R.id.tvRightCorner)
        TextView tvRightCorner;

        /**
         * itemView is kept so bindModule can set visibility and the click listener on the whole
         * item.
         */
        private View itemView;

        ViewHolder(@NonNull View itemView) {
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }

        public View getItemView() {
            return itemView;
        }
    }
}
