/*
 * Renders a playbill module from the first entry of dataBean.pbModuleData as a header, a ViewPager
 * with one page per pdData item and a horizontal RecyclerView strip over the same items. The pager
 * and the strip stay in sync through selectPage. A page change marks that item selected, refreshes
 * the strip and scrolls it. A tap on an unselected strip item moves the pager, which then fires
 * onPageSelected. Clicks reach itemClickListener with a third argument of 1 for the header, 0 for
 * an item already shown and -1 for a newly selected strip item. A task posted after binding
 * returns to page 0, starts auto-scroll and selects item 0.
 */
package com.cyvenor.ui.channel.common.render;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.cyvenor.apm.R;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.ui.channel.common.RenderInfo;
import com.cyvenor.ui.channel.common.bean.RenderData;
import com.cyvenor.ui.channel.playbill.PlaybillPsAdapter;
import com.cyvenor.ui.channel.selected.VideoPreviewManager;
import com.cyvenor.widget.AutoScrollViewPager;
import com.cyvenor.widget.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class PlaybillPsRender extends BaseRender {
    public static final String TAG = "PlaybillPsRender";
    /**
     * One static decoration built from 1dp and 9dp in pixels is shared by every instance; because
     * it is the same object, removing it before adding it in initializeUI keeps a reused
     * RecyclerView from getting it twice.
     */
    private static final RenderInfo itemDecoration = new RenderInfo(ScreenUtil.dip2px(AppContext.getContext(), 1.0F), ScreenUtil.dip2px(AppContext.getContext(), 9.0F));
    private RecyclerView recyclerView;
    private LinearLayoutManagerWrapper layoutManager;

    private PlaybillPsAdapter adapter;
    /**
     * Set in initializeUI and read by the strip click handler and the posted task, which both
     * null-check it.
     */
    AutoScrollViewPager viewPager;

    public PlaybillPsRender(@NonNull Context context, @NonNull CommonViewHolder imageWidget, @NonNull RenderData renderData) {
        super(context, imageWidget, renderData);
    }

    @Override
    @WithTryCatchRuntime
    public boolean initializeUI() {
        // Only the first module is used; the method returns false and leaves the views untouched
        // when there is no module or it has no pdData items, and returns true once the pager and
        // the strip are bound.
        if (dataBean != null && dataBean.pbModuleData != null && !dataBean.pbModuleData.isEmpty()) {
            final ChannelIndexEntity.PbModuleDataBean data = dataBean.pbModuleData.get(0);
            if (data.pdData != null && !data.pdData.isEmpty()) {
                imageWidget.setText(R.id.tvTitle, data.moduleTitle);
                if (data.more != null && (data.more.isMore == 1)) {
                    imageWidget.setVisibility(com.rallerel.imgo.activity.R.id.tvMore, View.VISIBLE);
                    imageWidget.setText(com.rallerel.imgo.activity.R.id.tvMore, data.more.moreName);
                } else {
                    imageWidget.setVisibility(com.rallerel.imgo.activity.R.id.tvMore, View.GONE);
                }
                imageWidget.setOnClickListener(com.rallerel.player.R.id.rlTitle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            // A header click always reports position 0 with type 1.
                            itemClickListener.onItemClicked(0, renderData, 1);
                        }
                    }
                });
                // viewPager设置
                viewPager = (AutoScrollViewPager) imageWidget.getView(com.cyvenor.personalcenter.R.id.vpPager);
                // Clears pages left from an earlier binding of this view holder before the new
                // adapter is set.
                viewPager.removeAllViews();
                // A limit equal to the item count keeps every page attached, so each page view
                // that ItemPagerAdapter inflated up front stays in the pager.
                viewPager.setOffscreenPageLimit(data.pdData.size());
                viewPager.setTag(TAG);
                viewPager.setSmoothScroll(false);
                PlaybillPsRender.ItemPagerAdapter itemPagerAdapter = new PlaybillPsRender.ItemPagerAdapter(context, data.pdData, new BaseListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, final int position) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClicked(position, renderData, 0);
                        }
                    }
                });
                viewPager.setAdapter(itemPagerAdapter);
                // The listener is created once per render and reused; clearing the pager's
                // listeners before adding it leaves only this one, even if the view holder was
                // bound before.
                if (pageChangeListener == null) {
                    pageChangeListener = new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int i, float v, int i1) {

                        }

                        @Override
                        public void onPageSelected(int selectedIndex) {
                            // Records the page so the selection can be read later, then marks the
                            // matching strip item.
                            currentPage = selectedIndex;
                            selectPage(currentPage);
                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {

                        }
                    };
                }
                viewPager.clearOnPageChangeListeners();
                viewPager.addOnPageChangeListener(pageChangeListener);

                //------RecyclerView设置------//
                recyclerView = (RecyclerView) imageWidget.getView(com.rallerel.imgo.activity.R.id.rvList);
                recyclerView.removeItemDecoration(itemDecoration);
                recyclerView.addItemDecoration(itemDecoration);

                // Unlike the pager listener, a new layout manager is created on every call, which
                // also resets the strip's scroll position.
                layoutManager = new LinearLayoutManagerWrapper(context, LinearLayoutManager.HORIZONTAL, false);
                recyclerView.setLayoutManager(layoutManager);
                if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
                    ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                }


                adapter = new PlaybillPsAdapter(context, dataBean, data.pdData);
                adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Ignores positions outside the current item list.
                        if (data.pdData == null || data.pdData.isEmpty() || position < 0 || position >= data.pdData.size()) {
                            return;
                        }
                        ChannelIndexEntity.PbModuleDataBean.PdDataBean pd = data.pdData.get(position);
                        // The item already marked selected is the one the pager shows, so a tap on
                        // it is reported with type 0, as a pager click is.
                        if (pd.selected == 1) {
                            // 点击的是已经选中的item
                            if (itemClickListener != null) {
                                itemClickListener.onItemClicked(position, renderData, 0);
                            }
                        } else {
                            // 选中对应的item
                            if (viewPager != null) {
                                // Moving the pager fires onPageSelected, which runs selectPage and
                                // updates the selected flags; the click is then reported with type
                                // -1.
                                viewPager.setCurrentItem(position);
                            }
                            if (itemClickListener != null) {
                                itemClickListener.onItemClicked(position, renderData, -1);
                            }
                        }
                    }
                });
                recyclerView.setAdapter(adapter);
                // Posted to the RecyclerView so it runs after the current binding finishes.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // 回到第一页并开始自动轮播
                        if (viewPager != null) {
                            viewPager.setCurrentItem(0);
                            if (data.pdData != null && data.pdData.size() > 0) {
                                viewPager.startAutoScroll();
                            }
                        }
                        // Called directly because setCurrentItem(0) on a pager already at page 0
                        // reports no page change, so item 0 would otherwise stay unmarked.
                        selectPage(0);
                    }
                });
                return true;

            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Last page index reported by onPageSelected.
     */
    int currentPage;
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * 选中对应页
     */
    private void selectPage(int position) {
        // Reads the same first module that initializeUI bound; positions at or past the item count
        // are ignored.
        if (dataBean == null || dataBean.pbModuleData == null || dataBean.pbModuleData.isEmpty()) {
            return;
        }
        ChannelIndexEntity.PbModuleDataBean data = dataBean.pbModuleData.get(0);
        if (data.pdData == null || data.pdData.isEmpty() || position >= data.pdData.size()) {
            return;
        }
        // Exactly one item ends with selected = 1 and all the others with 0, and the full adapter
        // refresh redraws the strip from these flags.
        for (int i = 0; i < data.pdData.size(); i++) {
            data.pdData.get(i).selected = (i == position) ? 1 : 0;
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (recyclerView != null && layoutManager != null) {
            // For the first item the strip simply scrolls back to its start, without needing
            // visible positions.
            if (position == 0) {
                recyclerView.smoothScrollToPosition(0);
                return;
            }
            int firstPosition = layoutManager.findFirstVisibleItemPosition();
            int lastPosition = layoutManager.findLastVisibleItemPosition();
            int scrollViewMiddleX = ScreenUtil.dip2px(context, 109.0F);
            // The strip is only scrolled when the target is already on screen; otherwise it is
            // left as it is.
            if (position < firstPosition || position > lastPosition) {
                return;
            }
            // Child views are indexed from the first visible item: with firstPosition 2 and
            // position 4 the target is child 2.
            View target = recyclerView.getChildAt(position - firstPosition);
            int targetChildViewMiddleX = target.getLeft();
            // Scrolls by the gap between the target's left edge and the 109dp offset; a left edge
            // of 500 px with an offset of 300 px scrolls 200 px.
            recyclerView.smoothScrollBy(targetChildViewMiddleX - scrollViewMiddleX, 0);
        }
    }

    /**
     * Holds one pre-inflated view per item, aligned by index with items. instantiateItem binds and
     * attaches the view at a position and destroyItem only detaches it, so a page's view is reused
     * rather than inflated again.
     */
    private static final class ItemPagerAdapter extends PagerAdapter {
        private List<ChannelIndexEntity.PbModuleDataBean.PdDataBean> items;
        private List<View> views;
        private BaseListAdapter.OnItemClickListener itemClickListener;

        public ItemPagerAdapter(@NonNull Context context, @NonNull List<ChannelIndexEntity.PbModuleDataBean.PdDataBean> lists, BaseListAdapter.OnItemClickListener itemClickListener) {
            LayoutInflater inflater = LayoutInflater.from(context);
            this.items = lists;
            this.views = new ArrayList<>();
            this.itemClickListener = itemClickListener;

            for (int i = 0; i < lists.size(); i++) {
                // Inflated with no parent; the pager attaches each view in instantiateItem.
                views.add(inflater.inflate(com.rallerel.imgo.activity.R.layout.item_template_channel_playbill_subscribe_p_viewpager, null));
            }
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            View inflate = views.get(position);
            ChannelIndexEntity.PbModuleDataBean.PdDataBean pd = items.get(position);
            MgFrescoImageView imageView = inflate.findViewById(com.cyvenor.live.R.id.ivImage);
            // The image URL is kept as the tag, so a page instantiated again with the same imgHor
            // is not reloaded.
            if (imageView.getTag() == null || !imageView.getTag().equals(pd.imgHor)) {
                ImageLoader.loadImage(imageView, pd.imgHor, com.teltenix.R.drawable.shape_placeholder);
                imageView.setTag(pd.imgHor);
            }
            FrameLayout previewView = inflate.findViewById(com.rallerel.imgo.activity.R.id.video_preview_frame);
            // Preview data is attached only for a non-empty videoId other than "0"; otherwise the
            // tag is cleared so the page carries no data from an earlier bind.
            if (!TextUtils.isEmpty(pd.videoId) && !"0".equals(pd.videoId)) {
                previewView.setTag(com.rallerel.imgo.activity.R.id.video_preview_data_id, new VideoPreviewManager.PreviewData(pd.videoId, null, null));
            } else {
                previewView.setTag(com.rallerel.imgo.activity.R.id.video_preview_data_id, null);
            }
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // Reports the position captured when the page was instantiated.
                        itemClickListener.onItemClick(v, position);
                    }
                }
            });
            container.addView(inflate);
            return inflate;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Works because instantiateItem returns the page view itself as its key object.
            return view == object;
        }
    }
}
