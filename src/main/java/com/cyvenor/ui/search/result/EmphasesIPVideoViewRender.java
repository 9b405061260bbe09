/*
 * Renders one item of a search-result module into a recycled item view: a play-list badge, the
 * first desc line, a lower-left icon, a lower-right label, the title, the cover image and a
 * colored upper-right tag. initializeUI picks the item at
 * renderData.data[moduleIndex].data[itemIndex] and hides the whole view when that item is absent.
 * Otherwise it hands the item to bindData together with a ViewHolder cached in the item view's
 * tag. A click passes the page, module and item indices to the base class's itemListener, so the
 * listener can locate the item in renderData.
 */
package com.cyvenor.ui.search.result;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.ColorUtils;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.ui.search.adapter.BaseResultViewRender;
import com.cyvenor.ui.search.bean.SearchResultRenderData;

public class EmphasesIPVideoViewRender extends BaseResultViewRender {
    /**
     * Position of the item in the results: its page, its module in renderData.data, and its index
     * in that module's data array. These are fixed at construction and used for both the lookup
     * and click reporting.
     */
    private int itemIndex, pageIndex, moduleIndex;

    public EmphasesIPVideoViewRender(@NonNull Context context, @NonNull CommonViewHolder holder,
                                     @NonNull SearchResultRenderData renderData, int pageIndex, int moduleIndex, int itemIndex) {
        super(context, holder, renderData);
        this.itemIndex = itemIndex;
        this.pageIndex = pageIndex;
        this.moduleIndex = moduleIndex;
    }

    @NonNull
    @Override
    public BaseResultViewRender initializeUI() {
        // The checks run from outer to inner so no index goes out of range. For example, with
        // renderData.data of length 3 and moduleIndex 3 the item is hidden. With moduleIndex 2, an
        // inner array of length 2 and itemIndex 1, data[2].data[1] is bound.
        if (renderData != null && renderData.data != null && renderData.data.length > moduleIndex
                && renderData.data[moduleIndex] != null && renderData.data[moduleIndex].data  != null && renderData.data[moduleIndex].data .length > itemIndex){
            super.viewHolder.getItemView().setVisibility(View.VISIBLE);
            SearchResultRenderData.ModuleData data = renderData.data[moduleIndex].data [itemIndex];
            ViewHolder viewHolder;
            // The item view is recycled, so its tag caches the ViewHolder and the child lookups
            // run only once per view. When a tag is set it must be this class's ViewHolder, or the
            // cast throws.
            if (super.viewHolder.getItemView().getTag() != null) {
                viewHolder = (ViewHolder) super.viewHolder.getItemView().getTag();
            } else {
                viewHolder = new ViewHolder(super.viewHolder.getItemView());
                super.viewHolder.getItemView().setTag(viewHolder);
            }
            if (data != null) {
                bindData(data, renderData, viewHolder);
            }else {
                // Hiding also drops the click listener, so a recycled view does not keep reporting
                // an earlier item.
                super.viewHolder.getItemView().setVisibility(View.GONE);
                super.viewHolder.getItemView().setOnClickListener(null);
            }
        }else {
            super.viewHolder.getItemView().setVisibility(View.GONE);
            super.viewHolder.getItemView().setOnClickListener(null);
        }
        return this;
    }

    private void bindData(@NonNull final SearchResultRenderData.ModuleData data,
                          @NonNull final SearchResultRenderData renderData,
                          @NonNull ViewHolder viewHolder) {
        // Every branch below sets visibility explicitly because the views are reused, and state
        // left over from an earlier item would otherwise show through.
        if ("2".equals(data.dataType) ) {
            //数据类型 - 合辑
            viewHolder.rlPlayList.setVisibility(View.VISIBLE);
            viewHolder.tvPlayListNum.setText(String.valueOf(data.videoCount));
        } else {
            viewHolder.rlPlayList.setVisibility(View.GONE);
        }
        // 热度
        if (data.desc != null && data.desc.size() != 0) {
            // Only the first desc entry is shown. With null or empty desc the text is cleared.
            viewHolder.tvPlayCount.setText(data.desc.get(0));
        } else {
            viewHolder.tvPlayCount.setText("");
        }

        //左下标签
        if ("0".equals(data.icon)) {
            viewHolder.ivPlayIcon.setVisibility(View.GONE);
        } else if ("1".equals(data.icon)) {
            // Only icon "1" shows the play icon; "0" and every other value leave it hidden.
            viewHolder.ivPlayIcon.setVisibility(View.VISIBLE);
            viewHolder.ivPlayIcon.setImageResource(R.drawable.icon_search_play_small);
        } else {
            viewHolder.ivPlayIcon.setVisibility(View.GONE);
            viewHolder.ivPlayIcon.setImageResource(R.drawable.icon_search_author);
        }

        //右下标签
        setTextContent(viewHolder.tvPlayTime, data.rightBottomCorner);

        //标题
        viewHolder.tvName.setText(data.title);

        //图片
        ImageLoader.load(viewHolder.ivImage, data.img , com.teltenix.R.drawable.shape_placeholder);

        //点击事件
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // itemListener is read when the click happens, so a listener assigned after
                // binding still receives it. With no listener set, the click is ignored.
                if (itemListener != null) {
                    itemListener.onPagerItemClicked(false , pageIndex , moduleIndex  ,itemIndex, renderData);
                }
            }
        });

        //右上标签
        if (data.rightTopCorner != null) {
            // The tag is shown only when the color passes isColorString and the text is non-empty.
            // In any other case, including a null rightTopCorner, it is hidden.
            if (app.util7.ColorUtils2.isColorString(data.rightTopCorner.color) && !TextUtils.isEmpty(data.rightTopCorner.text)) {
                // The color resource is the fallback passed to parseColor. The background of
                // tvRightCorner must be a GradientDrawable, or the cast below throws.
                int mColor = ColorUtils.parseColor(data.rightTopCorner.color, AppContext.getContext().getResources().getColor(com.teltenix.R.color.color_F06000));
                ((GradientDrawable) viewHolder.tvRightCorner.getBackground()).setColor(mColor);
                viewHolder.tvRightCorner.setText(data.rightTopCorner.text);
                viewHolder.tvRightCorner.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvRightCorner.setVisibility(View.GONE);
            }
        } else {
            viewHolder.tvRightCorner.setVisibility(View.GONE);
        }
    }


    /**
     * Holds the child views of one item view, filled by ButterKnife.bind through the matching
     * ViewHolder_ViewBinding class. itemView keeps the root so bindData can attach the click
     * listener to it.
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
        private View itemView;

        ViewHolder(View view) {
            itemView = view;
            ButterKnife.bind(this, view);
        }

        public View getItemView() {
            return itemView;
        }
    }
}
