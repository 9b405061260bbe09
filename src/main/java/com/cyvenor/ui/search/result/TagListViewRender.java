/*
 * Renders a search result row that holds several modules as tabs: a segment control shows one tab
 * per module and a pager below it shows one page per module. initializeUI reuses the holder kept
 * in the item view's tag and does nothing when that holder is already bound to the same data
 * object. Otherwise it links the pager, a new adapter and the segment control so that swipes and
 * taps keep each other in step. TagAdapter builds each page from the module's showType, measures
 * it and stores its height in the pager, and the pager-height code here resizes the pager to the
 * shown page. Clicks from the nested renders reach the outer listener through ItemClickForwarder,
 * which tags them with the row and page indices.
 */
package com.cyvenor.ui.search.result;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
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
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.search.adapter.BaseSearchRender;
import com.cyvenor.ui.search.bean.SearchResultRenderData;
import com.cyvenor.widget.CommonRecyclerViewHolder;
import com.cyvenor.widget.WrapHeightViewPager;
import com.cyvenor.widget.segmentcontrol.SegmentControl;

import java.lang.ref.SoftReference;

/**
 * @Description 类描述: 搜索结果类别列表（视图复用）
 */

public class TagListViewRender extends BaseSearchRender {

    private static final String TAG = "TagListViewRender";
    /**
     * Base for the pager's view id; also passed to the adapter as the outer index for nested
     * renders and click forwarders.
     */
    private int baseId;

    public TagListViewRender(@NonNull Context context, CommonViewHolder itemView, @NonNull SearchResultRenderData intentData,
                             int baseId) {
        super(context, itemView, intentData);
        this.baseId = baseId;
    }


    @Override
    @NonNull
    public BaseSearchRender initializeUI() {


        final ViewHolder viewHolder;
        // The holder lives in the item view's tag, so a recycled view keeps its bound views; a
        // fresh view gets a holder bound and stored here.
        if (holder.getItemView().getTag() != null) {
            viewHolder = (ViewHolder) holder.getItemView().getTag();
            // Identity check against the soft-referenced data: the same renderData object means
            // this view already shows it, so nothing is rebuilt. A cleared reference yields null
            // and forces a full rebind.
            if (viewHolder.getDataRef() == renderData) {
                return this;
            }
            viewHolder.setDataRef(renderData);
        } else {
            viewHolder = new ViewHolder(holder.getItemView(), renderData);
            holder.getItemView().setTag(viewHolder);
        }
        // Visibility is restored on each rebind because an earlier bind with no modules may have
        // hidden both views.
        viewHolder.segmentControl.setVisibility(View.VISIBLE);
        viewHolder.mViewPager.setVisibility(View.VISIBLE);
        // The pager's id is derived from baseId, so rows built with different baseId values do not
        // share one id.
        viewHolder.mViewPager.setId(baseId + 1);

        if (renderData != null && renderData.data != null && renderData.data.length > 0) {
            // Only page 0 sizes the pager from this callback, which gives the first visible page
            // its height; other pages are sized when selected. Layout params are reassigned only
            // when the height differs, which avoids a needless relayout.
            viewHolder.mViewPager.setContentHeightListener(new WrapHeightViewPager.ContentHeightListener() {
                @Override
                public void onObtainHeight(int position, int height) {
                    LogUtil.i(TAG, "onObtainHeight position=" + position + ",height=" + height);
                    if (position == 0) {
                        ViewGroup.LayoutParams layoutParams = viewHolder.mViewPager.getLayoutParams();
                        if (layoutParams == null) {
                            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                            viewHolder.mViewPager.setLayoutParams(layoutParams);
                        } else if (layoutParams.height != height) {
                            layoutParams.height = height;
                            viewHolder.mViewPager.setLayoutParams(layoutParams);
                        }
                    }
                }
            });
            viewHolder.mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps the tab strip, the stored child index and the outer listener in step
                    // with swipes. It then resizes the pager to the selected page's recorded
                    // height: if page 2 measured 480 px, layoutParams.height becomes 480.
                    viewHolder.segmentControl.setSelectedIndex(position);
                    // The selection is written back into the data object, so it stays with this
                    // renderData.
                    renderData.childModuleDataIndexId = position;

                    if (listener != null) {
                        listener.onChildModuleSelected(renderData, position);
                    }

                    int height = viewHolder.mViewPager.getContentHeight(position);
                    ViewGroup.LayoutParams layoutParams = viewHolder.mViewPager.getLayoutParams();
                    if (layoutParams == null) {
                        layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                        viewHolder.mViewPager.setLayoutParams(layoutParams);
                    } else if (layoutParams.height != height) {
                        layoutParams.height = height;
                        viewHolder.mViewPager.setLayoutParams(layoutParams);
                    }
                    LogUtil.i(TAG, "onPageSelected() position=" + position + ",height=" + height);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });


            // A new adapter is made on every rebind, so all pages are rebuilt from the current
            // renderData.
            TagAdapter tagAdapter = new TagAdapter(context, viewHolder.mViewPager, renderData, listener, baseId);
            viewHolder.mViewPager.setAdapter(tagAdapter);
            // Keeps every page alive, so all pages are instantiated and measured up front; with 3
            // modules the limit is 2. With one module the value 0 is below ViewPager's minimum of
            // 1 and is raised to it.
            viewHolder.mViewPager.setOffscreenPageLimit(renderData.data.length - 1);

            viewHolder.segmentControl.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
                @Override
                public void onSegmentControlClick(int index) {
                    // Skips setCurrentItem when the tab already matches, so tapping the current
                    // tab fires no page change.
                    if (viewHolder.mViewPager.getCurrentItem() != index) {
                        viewHolder.mViewPager.setCurrentItem(index);
                    }
                }
            });

            int length = renderData.data.length;
            String[] array = new String[length];
            com.cyvenor.widget.segmentcontrol.SegmentItem[] criers = new com.cyvenor.widget.segmentcontrol.SegmentItem[length];
            for (int i = 0; i < length; i++) {
                array[i] = renderData.data[i].title;
                com.cyvenor.widget.segmentcontrol.SegmentItem crier = new com.cyvenor.widget.segmentcontrol.SegmentItem();
                // A corner badge is shown only when the module supplies non-empty corner text; a
                // color without text leaves it hidden.
                if (renderData.data[i].rightTopCorner != null) {
                    crier.cornerColor = renderData.data[i].rightTopCorner.color;
                    crier.cornerText = renderData.data[i].rightTopCorner.text;
                }
                if (!TextUtils.isEmpty(crier.cornerText)) {
                    crier.showCorner = true;
                }
                crier.title = renderData.data[i].title;
                criers[i] = crier;
            }
            viewHolder.segmentControl.setText(criers);

            // The segment control keeps its index across rebinds, so the index is clamped to the
            // new tab count. An index of 3 from a four-tab row becomes 0 when the new data has two
            // tabs, and a negative index also becomes 0.
            int currentIndex = viewHolder.segmentControl.getCurrentIndex();
            if (currentIndex < 0) {
                currentIndex = 0;
            }
            if (currentIndex >= array.length) {
                currentIndex = 0;
            }
            viewHolder.segmentControl.setSelectedIndex(currentIndex);
        } else {
            // With no modules the whole tab area is hidden, and no listeners or adapter are set.
            viewHolder.segmentControl.setVisibility(View.GONE);
            viewHolder.mViewPager.setVisibility(View.GONE);
        }
        return this;
    }


    /**
     * Pager adapter that builds one page per module, choosing the nested layout by showType, and
     * stores each page's measured height in the pager.
     */
    static class TagAdapter extends PagerAdapter {
        /**
         * showType values that pick the nested layout. A module whose showType matches none of
         * them gets no content rows, only the optional more row.
         */
        private static String showTypeJcross = "1";
        private static String showTypeVideo = "0";//视频
        private static String showTypeCcross = "2";
        private static String showTypeCcolumn = "3";

        private WrapHeightViewPager viewPager;
        private SearchResultRenderData renderData;
        private BaseSearchRender.ItemActionListener listener;
        private int baseIndex;
        private Context context;
        private LayoutInflater inflater;


        public TagAdapter(@NonNull Context context, @NonNull WrapHeightViewPager viewPager, @NonNull SearchResultRenderData renderData, ItemActionListener listener, int baseIndex) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.viewPager = viewPager;
            this.renderData = renderData;
            this.listener = listener;
            this.baseIndex = baseIndex;
        }

        @Override
        public int getCount() {
            // With null data the pager has no pages.
            if (renderData != null && renderData.data != null) {
                return renderData.data.length;
            }
            return 0;
        }

        @Override
        @NonNull
        @WithTryCatchRuntime
        public Object instantiateItem(@NonNull ViewGroup container, int pageIndex) {

            // Inflated with attachToRoot false; the page is added to the container by hand at the
            // end, after it has been measured.
            View parent = inflater.inflate(R.layout.item_search_result_inner_emphases_ip, container, false);

            TextView tvDesc = parent.findViewById(com.cyvenor.personalcenter.R.id.tvDesc);

            LinearLayout container2 = parent.findViewById(R.id.llContent);

            SearchResultRenderData.ModuleData module = null;
            // Guards against an index past the module array; such a page is shown with both its
            // description and its content hidden.
            if (this.renderData != null && this.renderData.data != null && this.renderData.data.length > pageIndex) {
                module = this.renderData.data[pageIndex];
            }

            if (module != null) {


                // Only the first description entry is shown; a null or empty list hides the text.
                if (module.desc != null && module.desc.size() != 0) {
                    tvDesc.setText(module.desc.get(0));
                    tvDesc.setVisibility(View.VISIBLE);
                } else {
                    tvDesc.setText("");
                    tvDesc.setVisibility(View.GONE);
                }

                container2.removeAllViews();
                if (module.data != null && module.data.length > 0) {

                    // One forwarder with isMore false serves every content row of this page; the
                    // more row gets its own forwarder with isMore true.
                    ItemClickForwarder subForwarder = new ItemClickForwarder(false, baseIndex, pageIndex, listener);

                    if (TextUtils.equals(module.showType, showTypeJcross)) {
                        // Nested rows are inflated without a parent, so each addView call gives
                        // them explicit match-parent width layout params.
                        View jcrossRoot = inflater.inflate(R.layout.item_search_result_jcross, null);
                        if (jcrossRoot != null) {
                            jcrossRoot.setPadding(0, ScreenUtil.dip2px(context, 5), 0,
                                    ScreenUtil.dip2px(context, 5));

                            CommonRecyclerViewHolder subViewHolder = new CommonRecyclerViewHolder(jcrossRoot);
                            new JcrossViewRender(context, subViewHolder, renderData, pageIndex).setItemActionListener(subForwarder).initializeUI();
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            container2.addView(jcrossRoot, params);
                        }
                    } else if (TextUtils.equals(module.showType, showTypeVideo)) {
                        //视频：每条一行
                        for (int i = 0; i < module.data.length; i++) {
                            // Video modules get one row per entry, and each render receives the
                            // entry index i.
                            View videoRoot = inflater.inflate(R.layout.item_search_result_video_for_emphases_ip, null);
                            if (videoRoot != null) {
                                // Horizontal padding is zeroed while the layout's own vertical
                                // padding is kept.
                                videoRoot.setPadding(0, videoRoot.getPaddingTop(), 0, videoRoot.getPaddingBottom());
                                CommonRecyclerViewHolder subViewHolder = new CommonRecyclerViewHolder(videoRoot);


                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                container2.addView(videoRoot, params);

                                EmphasesIPVideoViewRender render = new EmphasesIPVideoViewRender(context, subViewHolder, renderData, baseIndex, pageIndex, i);
                                render.setItemActionListener(subForwarder).initializeUI();
                            }
                        }
                    } else if (TextUtils.equals(module.showType, showTypeCcross)) {
                        View ccrossRoot = inflater.inflate(R.layout.item_template_ccross, null);
                        if (ccrossRoot != null) {
                            ccrossRoot.setPadding(0, ScreenUtil.dip2px(context, 15), 0,
                                    ScreenUtil.dip2px(context, 5));

                            CommonRecyclerViewHolder subViewHolder = new CommonRecyclerViewHolder(ccrossRoot);
                            // Unlike the jcross row, this render is handed the module's entries
                            // directly, along with both indices.
                            new CcrossViewRender(context, subViewHolder, module.data, renderData, baseIndex, pageIndex).setItemActionListener(subForwarder).initializeUI();
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            container2.addView(ccrossRoot, params);
                        }
                    } else if (TextUtils.equals(module.showType, showTypeCcolumn)) {
                        View dcolumnRoot = inflater.inflate(R.layout.item_template_ccolumn, null);
                        if (dcolumnRoot != null) {
                            dcolumnRoot.setPadding(0, ScreenUtil.dip2px(context, 15), 0,
                                    ScreenUtil.dip2px(context, 5));

                            CommonRecyclerViewHolder subViewHolder = new CommonRecyclerViewHolder(dcolumnRoot);
                            new DcolumnViewRender(context, subViewHolder, module.data, renderData, baseIndex, pageIndex).initializeUI().setItemActionListener(subForwarder);

                            int itemHeight;
                            // Column rows get a fixed height instead of wrap_content: 230 dp on
                            // screens up to 440 dp wide and 200 dp on wider ones, converted to
                            // pixels for the params.
                            if (ScreenUtil.getScreenWidthDp(context) <= 440) {
                                itemHeight = 230;
                            } else {
                                itemHeight = 200;
                            }
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(context,itemHeight));
                            container2.addView(dcolumnRoot, params);
                        }
                    }
                }

                //更多
                if (module.more != null && module.more.show) {
                    // The more row is appended after any content rows whenever the module asks for
                    // it, even when showType produced no content.
                    View moreRoot = inflater.inflate(R.layout.item_search_result_more, null);
                    if (moreRoot != null) {
                        ItemClickForwarder itemForwarder = new ItemClickForwarder(true, baseIndex, pageIndex, listener);

                        moreRoot.setPadding(0, moreRoot.getPaddingTop(), 0,
                                moreRoot.getPaddingBottom());
                        CommonRecyclerViewHolder subViewHolder = new CommonRecyclerViewHolder(moreRoot);
                        new MoreViewRender(context, subViewHolder, renderData, pageIndex).setItemActionListener(itemForwarder).initializeUI();

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        container2.addView(moreRoot, params);
                    }
                }

                // Hides the content area when no row was added, for example when module.data is
                // empty and there is no more row.
                if (container2.getChildCount() == 0) {
                    container2.setVisibility(View.GONE);
                } else {
                    container2.setVisibility(View.VISIBLE);
                }

            } else {
                tvDesc.setVisibility(View.GONE);
                container2.setVisibility(View.GONE);
            }

            // The page is measured before it is attached, and its height is stored in the pager
            // under pageIndex; onPageSelected reads it back through getContentHeight to size the
            // pager.
            if (this.viewPager != null) {
                com.cyvenor.widget.flex.ViewMeasurer flexParser = new com.cyvenor.widget.flex.ViewMeasurer();
                Point point = flexParser.measure(parent);
                int contentHeight = point.y;
                this.viewPager.setContentHeight(pageIndex, contentHeight);
            }
            container.addView(parent);
            return parent;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The page object is the view itself, so it can be removed directly; isViewFromObject
            // relies on the same identity.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }


    }

    /**
     * Forwards clicks from nested renders to the row's listener, overriding isMore with its own
     * flag. Both onItemClicked forms become onPagerItemClicked with the stored row and page
     * indices, and the listener may be null.
     */
    private static class ItemClickForwarder implements BaseSearchRender.ItemActionListener {
        private int outerIndex;
        private int innerIndex;
        private boolean isMore;
        private BaseSearchRender.ItemActionListener listener;

        public ItemClickForwarder(boolean isMore, int outerIndex, int innerIndex, @Nullable BaseSearchRender.ItemActionListener listener) {
            this.outerIndex = outerIndex;
            this.innerIndex = innerIndex;
            this.listener = listener;
            this.isMore = isMore;
        }

        @Override
        public void onPagerItemClicked(boolean isMore, int outerIndex, int innerIndex, int controlViewIndex, @NonNull SearchResultRenderData renderData) {
            if (listener != null) {
                // Only isMore is replaced here; the indices passed in by the nested render are
                // kept.
                listener.onPagerItemClicked(this.isMore, outerIndex, innerIndex, controlViewIndex, renderData);
            }
        }

        @Override
        public void onItemClicked(int controlViewIndex, @NonNull SearchResultRenderData renderData) {
            if (listener != null) {
                listener.onPagerItemClicked(this.isMore, outerIndex, innerIndex, controlViewIndex, renderData);
            }
        }

        @Override
        public void onItemClicked(int controlViewIndex, @NonNull SearchResultRenderData renderData, int itemIndex) {
            // itemIndex is dropped, and the stored outer and inner indices identify the click
            // instead.
            if (listener != null) {
                listener.onPagerItemClicked(this.isMore, outerIndex, innerIndex, controlViewIndex, renderData);
            }
        }

        @Override
        public void onExposured(@NonNull SearchResultRenderData renderData, int position) {
            if (listener != null) {
                // Exposure events pass through unchanged.
                listener.onExposured(renderData, position);
            }
        }

        /**
         * Swallowed here; the row reports page selection itself from onPageSelected.
         */
        @Override
        public void onChildModuleSelected(@NonNull SearchResultRenderData renderData, int position) {
            //do nothing
        }
    }

    /**
     * Holds the views bound from the row layout, plus a soft reference to the data last bound,
     * which initializeUI compares by identity to skip rebinding.
     */
    static class ViewHolder {
        @BindView(R.id.segmentControl)
        SegmentControl segmentControl;
        @BindView(R.id.viewpager)
        WrapHeightViewPager mViewPager;
        /**
         * Soft, so the holder stored in a view tag does not by itself keep the result data
         * reachable.
         */
        SoftReference<Object> dataRef;

        ViewHolder(@NonNull View view, @NonNull Object data) {
            ButterKnife.bind(this, view);
            setDataRef(data);
        }

        public void setDataRef(@NonNull Object data) {
            this.dataRef = new SoftReference<>(data);
        }

        public Object getDataRef() {
            // Returns null before the first setDataRef or after the referent is cleared, which
            // makes the identity check fail and forces a rebind.
            return dataRef == null ? null : dataRef.get();
        }
    }

}
