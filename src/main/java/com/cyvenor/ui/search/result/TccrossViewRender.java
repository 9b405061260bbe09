/*
 * Renders a search-result block of one or more modules, each showing up to six items as two rows
 * of three inside ccolumn_frame1 and ccolumn_frame2. render chooses between a tab indicator and a
 * single module, bindModule fills the rows and the "more" label for the selected module,
 * bindItemGroup spreads three indices over one row, and bindItem fills one cell. Each cell shows
 * an image, a name, a right-bottom corner and a playlist badge when it groups several videos.
 * Clicks reach the inherited listener as modulePosition * 10 + itemIndex, or modulePosition * 10
 * and -1 for the more label.
 */
package com.cyvenor.ui.search.result;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rallerel.imgo.activity.inter.R;
import com.rallerel.imgo.widget.ModuleViewHolder;
import com.rallerel.imgo.widget.indicator.IndicatorCallbacks;
import com.rallerel.imgo.widget.indicator.ScrollIndicatorView;
import com.rallerel.imgo.widget.indicator.transition.ColorTransition;
import com.rallerel.imgo.widget.indicator.slidebar.DrawableScrollBar;
import com.rallerel.imgo.widget.indicator.slidebar.ScrollBar;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.ui.search.adapter.BaseSearchRender;
import com.cyvenor.ui.search.adapter.SearchTabAdapter;
import com.cyvenor.ui.search.bean.SearchResultRenderData;
import com.cyvenor.ui.search.bean.SearchTabItem;

import java.util.ArrayList;

public class TccrossViewRender extends BaseSearchRender {


    public TccrossViewRender(Context context, ModuleViewHolder viewHolder, SearchResultRenderData renderData) {
        super(context, viewHolder, renderData);
    }

    @Override
    public BaseSearchRender render() {
        // With no modules, the indicator, both rows and the more label are hidden and nothing is
        // bound.
        if (renderData.data == null || renderData.data.length <= 0) {
            viewHolder.findViewById(R.id.tccross_indicator).setVisibility(View.GONE);
            viewHolder.findViewById(R.id.ccolumn_frame1).setVisibility(View.GONE);
            viewHolder.findViewById(R.id.ccolumn_frame2).setVisibility(View.GONE);
            viewHolder.findViewById(R.id.tvNameCenter).setVisibility(View.GONE);
        } else {
            ScrollIndicatorView indicatorView = (ScrollIndicatorView) viewHolder.findViewById(R.id.tccross_indicator);
            // Only two or more modules get tabs, one per module titled by the module title;
            // selecting tab 1 rebinds the same rows through bindModule(1, true).
            if (renderData.data.length > 1) {
                indicatorView.setVisibility(View.VISIBLE);
                ArrayList<SearchTabItem> tabItems = new ArrayList<>();
                for (SearchResultRenderData.ModuleData moduleData : renderData.data) {
                    tabItems.add(new SearchTabItem("0", moduleData.title));
                }
                setupIndicator(indicatorView, tabItems);
                indicatorView.setOnItemSelectListener(new IndicatorCallbacks.OnItemSelectListener() {
                    @Override
                    public void onItemSelect(View selectItemView, int select, int preSelect) {
                        bindModule(select, true);
                    }
                });
                // The first module is shown before any tab is selected.
                bindModule(0, false);
            } else {
                // A single module hides the indicator and is bound directly.
                indicatorView.setVisibility(View.GONE);
                bindModule(0, false);
            }
        }
        return this;
    }

    /**
     * 绑定指定模块数据
     *
     * @param modulePosition 指定模块的索引
     * @param isChange       切换还是初次渲染
     */
    private void bindModule(int modulePosition, boolean isChange) {
        // Row one is shown again here because an earlier call may have hidden it for a module
        // without items.
        viewHolder.findViewById(R.id.ccolumn_frame1).setVisibility(View.VISIBLE);
        // modulePosition indexes renderData.data directly, so it must lie within the module array.
        final SearchResultRenderData.ModuleData moduleData = renderData.data[modulePosition];
        final SearchResultRenderData.ModuleData[] moduleDatas = moduleData.data;
        if (moduleDatas != null && moduleDatas.length != 0) {
            bindItemGroup(modulePosition, 0, moduleDatas, viewHolder.findViewById(R.id.ccolumn_frame1));
            // Row two is used only past three items; 4 items fill row one with items 0-2 and row
            // two with item 3 alone.
            if (moduleDatas.length > 3) {
                viewHolder.findViewById(R.id.ccolumn_frame2).setVisibility(View.VISIBLE);
                bindItemGroup(modulePosition, 1, moduleDatas, viewHolder.findViewById(R.id.ccolumn_frame2));
            } else {
                viewHolder.findViewById(R.id.ccolumn_frame2).setVisibility(View.GONE);
            }
        } else {
            // A null or empty item list hides both rows, but the more label is still handled
            // below.
            viewHolder.findViewById(R.id.ccolumn_frame1).setVisibility(View.GONE);
            viewHolder.findViewById(R.id.ccolumn_frame2).setVisibility(View.GONE);
        }
        TextView tvMore = (TextView) viewHolder.findViewById(R.id.tvNameCenter);
        // The more label needs a more entry flagged show; otherwise its listener is cleared too,
        // so the shared label cannot fire for an earlier module.
        if (moduleData.more != null && moduleData.more.show) {
            tvMore.setVisibility(View.VISIBLE);
            tvMore.setText(moduleData.more.title);
            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The more label reports modulePosition * 10 with -1, for example 30 for
                        // module 3, while item clicks pass 0 as the last argument.
                        listener.onItemClick(modulePosition * 10, renderData, -1);
                    }
                }
            });
        } else {
            tvMore.setVisibility(View.GONE);
            tvMore.setOnClickListener(null);
        }
    }

    /**
     * 绑定每组具体数据
     *
     * @param modulePosition 模块索引
     * @param groupIndex     组索引
     * @param moduleDatas    模块所有数据
     * @param itemGroupView  单独组view
     */
    private void bindItemGroup(final int modulePosition, final int groupIndex,
                               SearchResultRenderData.ModuleData[] moduleDatas, View itemGroupView) {
        final View itemFrame1 = itemGroupView.findViewById(R.id.itemFrame1);
        final View itemFrame2 = itemGroupView.findViewById(R.id.itemFrame2);
        final View itemFrame3 = itemGroupView.findViewById(R.id.itemFrame3);
        // Frames 2 and 3 start INVISIBLE, keeping their space in the row, and are shown only when
        // an item exists for them.
        itemFrame2.setVisibility(View.INVISIBLE);
        itemFrame3.setVisibility(View.INVISIBLE);

        // Group 0 binds indices 0-2 and any other group binds 3-5, so items beyond index 5 are
        // never shown; frame 1 is bound without a length check because bindModule calls each group
        // only when its first index exists.
        if (groupIndex == 0) {
            bindItem(modulePosition, 0, moduleDatas, itemFrame1);
            // For example, 5 items in group 1 bind indices 3 and 4, and frame 3 stays invisible.
            if (moduleDatas.length > 1) {
                itemFrame2.setVisibility(View.VISIBLE);
                bindItem(modulePosition, 1, moduleDatas, itemFrame2);
                if (moduleDatas.length > 2) {
                    itemFrame3.setVisibility(View.VISIBLE);
                    bindItem(modulePosition, 2, moduleDatas, itemFrame3);
                }
            }
        } else {
            bindItem(modulePosition, 3, moduleDatas, itemFrame1);
            if (moduleDatas.length > 4) {
                itemFrame2.setVisibility(View.VISIBLE);
                bindItem(modulePosition, 4, moduleDatas, itemFrame2);
                if (moduleDatas.length > 5) {
                    itemFrame3.setVisibility(View.VISIBLE);
                    bindItem(modulePosition, 5, moduleDatas, itemFrame3);
                }
            }
        }
    }

    /**
     * 绑定itemView
     *
     * @param modulePosition 模块的索引
     * @param itemIndex      当前view数据的索引
     * @param moduleDatas    模块所有数据
     * @param itemView       当前的view
     */
    protected void bindItem(final int modulePosition, final int itemIndex,
                            SearchResultRenderData.ModuleData[] moduleDatas, View itemView) {
        // A null entry hides its cell and removes its click listener instead of failing.
        final SearchResultRenderData.ModuleData moduleData = moduleDatas[itemIndex];
        if (moduleData != null) {
            itemView.setVisibility(View.VISIBLE);
            final ViewHolder holder;
            // The holder is built once per cell view and kept in the tag, so switching tabs reuses
            // it; the tag must hold this class's ViewHolder.
            if (itemView.getTag() != null) {
                holder = (ViewHolder) itemView.getTag();
            } else {
                holder = new ViewHolder(itemView);
                itemView.setTag(holder);
            }
            ImageLoader.load(holder.mIvImage, moduleData.img, R.drawable.shape_placeholder);
            holder.mTvName.setText(moduleData.title);
            bindCorner(holder.mTvRightBottom, moduleData.rightBottomCorner);

            // The playlist badge shows only when a cell groups more than one video, so videoCount
            // 3 shows "3", while 0 or 1 hides the badge.
            if (moduleData.videoCount > 1) {
                holder.mRlPlayList.setVisibility(View.VISIBLE);
                holder.mTvPlayListNum.setText(String.valueOf(moduleData.videoCount));
            } else {
                holder.mRlPlayList.setVisibility(View.GONE);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The click code packs module and item, so module 2, item 5 gives 25,
                        // which stays unambiguous because itemIndex is at most 5.
                        listener.onItemClick(modulePosition * 10 + itemIndex, renderData, 0);
                    }
                }
            });
        } else {
            itemView.setVisibility(View.INVISIBLE);
            itemView.setOnClickListener(null);
        }
    }

    static class ViewHolder {
        @Bind(R.id.ivImage)
        ImageView mIvImage;
        @Bind(R.id.tvTopRightCorner)
        TextView mTvTopRightCorner;
        @Bind(R.id.rlPlayList)
        RelativeLayout mRlPlayList;
        @Bind(R.id.tvPlayListNum)
        TextView mTvPlayListNum;
        @Bind(R.id.tvRightBottom)
        TextView mTvRightBottom;
        @Bind(R.id.tvName)
        TextView mTvName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Sets up the tab strip with a drawable bar drawn behind the tab, whose start and end offsets
     * both equal the indicator width, a text colour transition between the two resource colours,
     * and an adapter over the tabs; render calls it before it sets the selection listener.
     */
    private void setupIndicator(ScrollIndicatorView indicatorView, ArrayList<SearchTabItem> items) {
        indicatorView.setSplitAuto(false);
        indicatorView.setScrollBar(new DrawableScrollBar(context,
                ContextCompat.getDrawable(context, R.drawable.shape_rectangle_c_ff5f00_r_10), ScrollBar.Gravity.CENTENT_BACKGROUND) {
            @Override
            public int getOffsetStart(int indicatorWidth) {
                return indicatorWidth;
            }

            @Override
            public int getOffsetEnd(int indicatorWidth) {
                return indicatorWidth;
            }
        });
        int colorFF = ContextCompat.getColor(context, R.color.color_FFFFFF);
        int color66 = ContextCompat.getColor(context, R.color.skin_color_title_text_minor);
        indicatorView.setOnTransitionListener(new ColorTransition().withColors(colorFF, color66));
        indicatorView.setAdapter(new SearchTabAdapter(items));
    }
}
