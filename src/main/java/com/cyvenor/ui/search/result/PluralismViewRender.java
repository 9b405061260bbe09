/*
 * Renders a tabbed search-result block: a scroll indicator of module titles above a pager with one
 * page per module, each page listing that module's entries through PluralismItemViewRender.
 * initializeUI reuses a ViewHolder cached as the item view's tag and skips all work when that
 * holder already shows the same render data. ModulePagerAdapter measures each page as it is
 * created and records the height on the pager; the height listener and the page-change listener
 * then size the pager from those values. Indicator and pager selection are kept in step in both
 * directions, and clicks inside pages reach the outer listener through PagerItemClickForwarder,
 * tagged with the block index and tab position.
 */
package com.cyvenor.ui.search.result;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.LogUtil;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.imgo.widget.indicator.Indicator;
import com.rallerel.imgo.widget.indicator.ScrollIndicatorView;
import com.cyvenor.ui.search.adapter.BaseSearchRender;
import com.cyvenor.ui.search.bean.SearchResultRenderData;
import com.cyvenor.widget.CommonRecyclerViewHolder;
import com.cyvenor.widget.WrapHeightViewPager;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 *  搜索结果，收录组件，包含多TAB的电影剧集
 */
public class PluralismViewRender extends BaseSearchRender {
    private static final String TAG = "PluralismViewRender";

    /**
     * Position of this block among the results; it sets the pager's view id and is passed to the
     * pages as the module index.
     */
    private int pagerIndex;

    public PluralismViewRender(@NonNull Context context, @NonNull CommonViewHolder viewHolder, @NonNull SearchResultRenderData renderData, int pagerIndex) {
        super(context, viewHolder, renderData);
        this.pagerIndex = pagerIndex;
    }

    @NonNull
    @Override
    public BaseSearchRender initializeUI() {
        ViewHolder holder;
        // The item view's tag caches the ViewHolder, so a recycled view skips the view lookup.
        if (viewHolder.getItemView().getTag() != null) {
            holder = (ViewHolder) viewHolder.getItemView().getTag();
            // This is an identity check against the softly held render data. The same object means
            // the views already show it, so nothing is rebuilt. If the reference was cleared,
            // getViewTag returns null and everything is rebuilt.
            if (holder.getViewTag() == renderData) {
                return this;
            } else {
                holder.setViewTag(renderData);
            }
        } else {
            holder = new ViewHolder(viewHolder.getItemView(), renderData);
            holder.sivIndicator.setSplitAuto(false);
            viewHolder.getItemView().setTag(holder);
        }
        holder.sivIndicator.setVisibility(View.VISIBLE);
        holder.mViewPager.setVisibility(View.VISIBLE);
        // Gives each block's pager its own nonzero id, e.g. index 0 gets id 1 and index 3 gets id
        // 4.
        holder.mViewPager.setId(pagerIndex + 1);

        // With no modules, both the indicator and the pager are hidden in the else branch.
        if (renderData.data != null && renderData.data.length > 0) {
            final ViewHolder finalHolder = holder;
            holder.mViewPager.setContentHeightListener(new WrapHeightViewPager.ContentHeightListener() {
                @Override
                public void onObtainHeight(int position, int height) {
                    LogUtil.log(TAG, "onObtainHeight position=" + position + ",height=" + height);
                    // Only the first page's reported height sizes the pager here; other pages
                    // change the height when they are selected.
                    if (position == 0) {
                        ViewGroup.LayoutParams layoutParams = finalHolder.mViewPager.getLayoutParams();
                        // Layout params may be absent before the pager is attached, so they are
                        // created with a MATCH_PARENT width. setLayoutParams is skipped when the
                        // height is unchanged.
                        if (layoutParams == null) {
                            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                            finalHolder.mViewPager.setLayoutParams(layoutParams);
                        } else if (layoutParams.height != height) {
                            layoutParams.height = height;
                            finalHolder.mViewPager.setLayoutParams(layoutParams);
                        }
                    }
                }
            });
            final ViewHolder finalHolder1 = holder;
            holder.mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps the indicator on the swiped page. The indicator's own listener then
                    // finds the pager already at that position and leaves it alone.
                    finalHolder1.sivIndicator.setCurrentItem(position);
                    // Reads the height that ModulePagerAdapter.instantiateItem recorded for this
                    // page.
                    int height = finalHolder1.mViewPager.getPageHeight(position);
                    ViewGroup.LayoutParams layoutParams = finalHolder1.mViewPager.getLayoutParams();
                    if (layoutParams == null) {
                        layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                        finalHolder1.mViewPager.setLayoutParams(layoutParams);
                    } else if (layoutParams.height != height) {
                        layoutParams.height = height;
                        finalHolder1.mViewPager.setLayoutParams(layoutParams);
                    }
                    LogUtil.log(TAG, "onPageSelected() position=" + position + ",height=" + height);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            final ViewHolder finalHolder2 = holder;
            holder.sivIndicator.setOnItemSelectListener(new Indicator.OnItemSelectListener() {
                @Override
                public void onItemSelected(View selectItemView, int select, int preSelect) {
                    // Comparing first stops the indicator and pager listeners from setting each
                    // other's position again.
                    int currSelect = finalHolder2.mViewPager.getCurrentItem();
                    if (currSelect != select) {
                        finalHolder2.mViewPager.setCurrentItem(select);
                    }
                }
            });

            holder.sivIndicator.setAdapter(new TagIndicatorAdapter(renderData.data));
            ModulePagerAdapter adapter = new ModulePagerAdapter(context, holder.mViewPager, renderData, listener, pagerIndex);
            holder.mViewPager.setAdapter(adapter);
            // Keeps all pages alive, so each is instantiated and its height recorded once; e.g. 3
            // modules give a limit of 2.
            holder.mViewPager.setOffscreenPageLimit(renderData.data.length - 1);
            // A selection kept from an earlier bind is reused if it is still in range; otherwise
            // it falls back to 0, e.g. selection 4 with 3 modules becomes 0.
            int curr = holder.sivIndicator.getCurrentItem();
            if (curr < 0) curr = 0;
            if (!(curr < renderData.data.length)) {
                curr = 0;
            }
            holder.sivIndicator.setCurrentItemWithCallBack(curr);
        } else {
            holder.sivIndicator.setVisibility(View.GONE);
            holder.mViewPager.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * 搜索结果，收录组件，包含多TAB的电影剧集 -- 指示器适配器
     */
    private static final class TagIndicatorAdapter extends Indicator.IndicatorAdapter {
        /**
         * Holds one tab per module; a null array leaves the list empty and gives zero tabs.
         */
        private List<SearchResultRenderData.ModuleData> items = new ArrayList<>();

        public TagIndicatorAdapter(@NonNull SearchResultRenderData.ModuleData[] data) {
            if (data != null) {
                items.addAll(Arrays.asList(data));
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when given. The tag layout's root is cast to TextView, so that
            // layout must have a TextView as its root.
            View itemView = convertView;
            if (itemView == null) {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result_pluralism_tag, parent, false);
            }
            SearchResultRenderData.ModuleData data = items.get(position);
            TextView tvName = (TextView) itemView;
            tvName.setText(data.title);
            tvName.setTag(data);
            return itemView;
        }
    }

    /**
     * 搜索结果，收录组件，包含多TAB的电影剧集 -- 页面适配器
     */
    static class ModulePagerAdapter extends PagerAdapter {
        private Context context;
        private LayoutInflater inflater;
        private WrapHeightViewPager pager;
        private SearchResultRenderData renderData;
        private ItemActionListener listener;
        /**
         * Block index, passed to each entry render and used as the forwarder's row index.
         */
        private int moduleIndex;

        public ModulePagerAdapter(@NonNull Context context, @NonNull WrapHeightViewPager pager, @NonNull SearchResultRenderData renderData, @NonNull ItemActionListener listener, int moduleIndex) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.pager = pager;
            this.renderData = renderData;
            this.listener = listener;
            this.moduleIndex = moduleIndex;
        }

        @Override
        public int getCount() {
            // One page per module; null render data or a null module array gives zero pages.
            return renderData != null && renderData.data != null ? renderData.data.length : 0;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page is keyed by its own root view, which instantiateItem returns as the page
            // object.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Every call inflates a fresh page; destroyItem only removes the view, and pages are
            // never reused.
            View itemView = inflater.inflate(R.layout.item_search_result_inner_pluralism, container, false);
            LinearLayout llContent = itemView.findViewById(R.id.llContent);
            SearchResultRenderData.ModuleData data = renderData.data[position];
            if (data != null) {
                llContent.removeAllViews();
                if (data.data != null && data.data.length > 0) {
                    // One forwarder per page gives every entry's clicks the block index as the row
                    // and the page position as the column.
                    PagerItemClickForwarder forwarder = new PagerItemClickForwarder(false, moduleIndex, position, listener);
                    for (int i = 0; i < data.data.length; i++) {
                        // Inflated without a parent, so explicit MATCH_PARENT / WRAP_CONTENT
                        // params are supplied on addView.
                        View v = inflater.inflate(R.layout.item_search_result_novel_for_plurlism, null);
                        if (v != null) {
                            // Horizontal padding is zeroed while the layout's vertical padding is
                            // kept.
                            v.setPadding(0, v.getPaddingTop(), 0, v.getPaddingBottom());
                            CommonRecyclerViewHolder holder = new CommonRecyclerViewHolder(v);
                            llContent.addView(v, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            PluralismItemViewRender viewRender = new PluralismItemViewRender(context, holder, renderData, moduleIndex, position, i);
                            viewRender.setItemActionListener(forwarder).initializeUI();
                        }
                    }
                }
                // A module with no entries leaves the content area empty, so it is hidden.
                if (llContent.getChildCount() == 0) {
                    llContent.setVisibility(View.GONE);
                } else {
                    llContent.setVisibility(View.VISIBLE);
                }
            } else {
                llContent.setVisibility(View.GONE);
            }
            // The height is stored per position before the page is added to the container; the
            // pager listeners read it back later.
            if (pager != null) {
                // measure the page so the pager can wrap its height
                int height = new com.cyvenor.widget.flex.ViewMeasurer().measure(itemView).y;
                pager.setPageHeight(position, height);
            }
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * 电影剧集列表项组件，子项点击事件转发器
     */
    private static class PagerItemClickForwarder implements ItemActionListener {
        private int rowIndex;
        private int columnIndex;
        private ItemActionListener listener;
        private boolean fromHeader;

        public PagerItemClickForwarder(boolean fromHeader, int rowIndex, int columnIndex, @Nullable ItemActionListener listener) {
            this.rowIndex = rowIndex;
            this.columnIndex = columnIndex;
            this.listener = listener;
            this.fromHeader = fromHeader;
        }

        /**
         * Both onItemClicked overloads are reported as onPagerItemClicked with the stored row,
         * column and fromHeader; the second overload uses them in place of its moduleIndex
         * argument.
         */
        @Override
        public void onItemClicked(int position, @NonNull SearchResultRenderData item) {
            if (listener != null) {
                listener.onPagerItemClicked(fromHeader, rowIndex, columnIndex, position, item);
            }
        }

        @Override
        public void onItemClicked(int position, @NonNull SearchResultRenderData rData, int moduleIndex) {
            if (listener != null) {
                listener.onPagerItemClicked(fromHeader, rowIndex, columnIndex, position, rData);
            }
        }

        /**
         * Item actions are not passed on.
         */
        @Override
        public void onItemAction(@NonNull SearchResultRenderData item, int position) {
        }

        /**
         * Keeps the given row and column but swaps in this forwarder's own fromHeader flag.
         */
        @Override
        public void onPagerItemClicked(boolean fromHeader, int rowIndex, int columnIndex, int position, @NonNull SearchResultRenderData item) {
            if (listener != null) {
                listener.onPagerItemClicked(this.fromHeader, rowIndex, columnIndex, position, item);
            }
        }

        @Override
        public void onExposured(@NonNull SearchResultRenderData item, int rowIndex) {
            if (listener != null) {
                listener.onExposured(item, rowIndex);
            }
        }
    }

    /**
     * 收录组件，包含多TAB的电影剧集视图持有者
     */
    static class ViewHolder {
        @BindView(R.id.sivIndicator)
        ScrollIndicatorView sivIndicator;
        @BindView(R.id.viewpager)
        WrapHeightViewPager mViewPager;

        /**
         * Held softly so the holder does not keep old render data alive. Once the data is
         * collected, the identity check in initializeUI fails and the view is rebound.
         */
        SoftReference<Object> viewTag;

        ViewHolder(@NonNull View itemView, @NonNull Object viewTag) {
            // Fills the two @BindView fields before the tag is stored.
            ButterKnife.bind(this, itemView);
            setViewTag(viewTag);
        }

        public void setViewTag(@NonNull Object viewTag) {
            this.viewTag = new SoftReference<>(viewTag);
        }

        public Object getViewTag() {
            return this.viewTag == null ? null : this.viewTag.get();
        }
    }
}
