/*
 * Shows a feed card as a two-column grid of video cells in a RecyclerView, binding
 * dataBean.fdModuleData through the inner adapter. initializeUI either reuses the
 * InnerCommonAdapter already on the recycled view and swaps in new data, or builds the adapter,
 * item decoration, layout manager and animator once. deleteInnerItem and onItemBound change
 * dataBean.fdModuleData in place and then notify the adapter, so they only work after initializeUI
 * has attached an InnerCommonAdapter. Each cell stores an ItemTag holding its bound position on
 * its clickable views, and one shared click listener reads that tag to report which item was
 * tapped.
 */
package com.cyvenor.ui.channel.feed.render;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.recyclerview.GridLayoutManagerWrapper;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.ui.channel.common.RenderInfo;
import com.cyvenor.ui.channel.common.bean.RenderData;
import com.cyvenor.ui.channel.common.render.BaseRender;
import com.cyvenor.ui.channel.utils.ChannelFeedReportHelper;
import com.cyvenor.widget.BaseListAdapter;
import com.cyvenor.widget.flex.VerticalFlexLayout;

import java.util.List;

public class VfdsVodRender extends VfdCardRender {
    /**
     * One decoration instance shared by every render of this class, built once at class load from
     * 5dp converted to pixels with the application context.
     */
    private static final RenderInfo itemDecoration;

    /**
     * Two-span grid owned by this render; it is attached only on the path that creates a new
     * adapter.
     */
    private final GridLayoutManagerWrapper layoutManager;

    static {
        itemDecoration = new RenderInfo(ScreenUtil.dpToPx(AppContext.getContext(), 5f));
    }

    public VfdsVodRender(Context context, CommonViewHolder commonViewHolder, RenderData renderDataP) {
        super(context, commonViewHolder, renderDataP);
        layoutManager = new GridLayoutManagerWrapper(context, 2);
    }

    @Override
    @WithTryCatchRuntime
    public boolean initializeUI() {
        // With no module data the card reports failure and the superclass setup is skipped
        // entirely.
        if (dataBean == null || dataBean.fdModuleData == null || dataBean.fdModuleData.isEmpty()) {
            return false;
        }

        super.initializeUI();
        imageWidget.setTag2(dataBean.fdModuleData);
        RecyclerView recyclerView = (RecyclerView) imageWidget.getView(R.id.rvList);
        // A recycled holder already carrying this adapter type only gets new renderData and items,
        // so the decoration, layout manager and animator below are configured once per
        // RecyclerView.
        if (recyclerView.getAdapter() != null && recyclerView.getAdapter() instanceof VfdsVodRender.InnerCommonAdapter) {
            VfdsVodRender.InnerCommonAdapter adapter = (VfdsVodRender.InnerCommonAdapter) recyclerView.getAdapter();
            // renderData is set before updateData so the rebinding that follows already sees the
            // current renderData for layout style and click callbacks.
            adapter.setRenderData(renderData);
            adapter.updateData(dataBean.fdModuleData);
        } else {
            InnerCommonAdapter adapter = new InnerCommonAdapter(dataBean.fdModuleData, LayoutInflater.from(context), itemClickListener);
            adapter.setRenderData(renderData);
            // The decoration is static and shared, so it is removed first to keep it from being
            // added twice to a RecyclerView that already has it.
            recyclerView.removeItemDecoration(itemDecoration);
            recyclerView.setAdapter(adapter);
            recyclerView.addItemDecoration(itemDecoration);
            recyclerView.setLayoutManager(layoutManager);
            DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
            // Slower 500 ms remove and change animations make the deletion done in deleteInnerItem
            // visible.
            itemAnimator.setRemoveDuration(500);
            itemAnimator.setChangeDuration(500);
            recyclerView.setItemAnimator(itemAnimator);
        }
        return true;
    }

    @WithTryCatchRuntime
    @Override
    public void deleteInnerItem(int position) {
        RecyclerView recyclerView = (RecyclerView) imageWidget.getView(R.id.rvList);
        if (recyclerView.getAdapter() == null || !(recyclerView.getAdapter() instanceof VfdsVodRender.InnerCommonAdapter)) {
            return;
        }
        VfdsVodRender.InnerCommonAdapter adapter = (VfdsVodRender.InnerCommonAdapter) recyclerView.getAdapter();
        // Out-of-range positions are ignored silently rather than throwing from List.remove.
        if (position >= dataBean.fdModuleData.size() || position < 0) {
            return;
        }
        dataBean.fdModuleData.remove(position);
        adapter.notifyItemRemoved(position);
        // The later cells are rebound so that each gets a new ItemTag with its shifted position;
        // otherwise their taps would report stale indices. Example: five items, remove position 1,
        // four remain, 4 - 2 >= 0, so the range from 1 with count 3 is refreshed. Removing the
        // last item (position 4) gives 4 - 5 < 0 and skips the refresh, since no cells follow it.
        if (dataBean.fdModuleData.size() - (position + 1) >= 0) {
            adapter.notifyItemRangeChanged(position, dataBean.fdModuleData.size() - position);
        }
    }

    @Override
    public void onItemBound(int position, ChannelIndexEntity.FdModuleDataBean itemBean) {
        RecyclerView recyclerView = (RecyclerView) imageWidget.getView(R.id.rvList);
        if (recyclerView.getAdapter() == null || !(recyclerView.getAdapter() instanceof VfdsVodRender.InnerCommonAdapter)) {
            return;
        }
        VfdsVodRender.InnerCommonAdapter adapter = (VfdsVodRender.InnerCommonAdapter) recyclerView.getAdapter();
        // The position is checked against both the adapter's list and dataBean's list, so it must
        // be valid in each before anything is replaced.
        if (position >= adapter.data.size() || position < 0) {
            return;
        }
        if (position >= dataBean.fdModuleData.size() || position < 0) {
            return;
        }
        // The entry is replaced in place and only that one cell is rebound.
        dataBean.fdModuleData.set(position, itemBean);
        adapter.notifyItemChanged(position);
    }

    /**
     * Attached as the view tag of each cell's image, title and discuss views; position is the
     * index the cell had when it was last bound.
     */
    public static class ItemTag {
        public int position = 0;
        public int kind = 0;
    }

    /**
     * Non-static so that binding and click handling can reach the outer render's reportContext and
     * setCircleCorner.
     */
    class InnerCommonAdapter extends BaseListAdapter<ChannelIndexEntity.FdModuleDataBean> {

        private final Context context;
        @Nullable
        final BaseRender.ItemClickListener callback;
        @Nullable
        RenderData renderData;

        /**
         * A single listener serves every cell. Discuss taps send action 2 and image or title taps
         * send action 0, together with the tagged position. A tap on the mask matches neither id,
         * so nothing happens.
         */
        private View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            @WithTryCatchRuntime
            public void onClick(View view) {
                if (callback == null || renderData == null) {
                    return;
                }
                int id = view.getId();
                ItemTag tag = (ItemTag) view.getTag();
                if (id == com.rallerel.player.R.id.discuss) {
                    callback.onItemClicked(tag.position, renderData, 2);
                } else if (id == R.id.ivImage1 || id == com.teltenix.R.id.tvTitle1) {
                    callback.onItemClicked(tag.position, renderData, 0);
                    // The report reads the item from renderData.feedData at the tagged position
                    // and passes an empty report id when the render has no reportContext.
                    ChannelFeedReportHelper.reportFeedVideo(renderData.feedData.fdModuleData.get(tag.position),
                            VfdsVodRender.this.reportContext == null ? "" : VfdsVodRender.this.reportContext.getReportId());
                }
            }
        };

        private InnerCommonAdapter(List<ChannelIndexEntity.FdModuleDataBean> list, LayoutInflater inflater, @Nullable BaseRender.ItemClickListener clickListener) {
            super(list, inflater);
            context = inflater.getContext();
            callback = clickListener;
        }

        @Override
        @WithTryCatchRuntime
        public void setUI(CommonViewHolder holder, final int itemPosition, final ChannelIndexEntity.FdModuleDataBean data, @NonNull List<Object> payLoads) {
            String url = data.getImgUrlWithCropParam(data.fdMobileImgUrl, "");
            holder.setImageByUrl(context, R.id.ivImage1, url, com.teltenix.R.drawable.shape_placeholder);
            holder.setText(R.id.tvRightUpdInfo1, data.fdConner);
            setRightUpdInfo(holder, renderData);
            holder.setText(com.teltenix.R.id.tvTitle1, data.fdTitle);
            // A fresh tag on each bind keeps the stored position in step with the position this
            // cell is showing now.
            final ItemTag tag = new ItemTag();
            tag.position = itemPosition;
            holder.getView(R.id.ivImage1).setTag(tag);
            holder.getView(com.teltenix.R.id.tvTitle1).setTag(tag);
            holder.getView(com.rallerel.player.R.id.discuss).setTag(tag);
            // Masked items show the mask and take listeners off the real views, while the mask
            // gets the listener so its tap is consumed. Unmasked items reverse this.
            holder.setVisibility(R.id.mask, data.isMask ? View.VISIBLE : View.GONE);
            holder.setOnClickListener(R.id.ivImage1, data.isMask ? null : clickListener);
            holder.setOnClickListener(com.teltenix.R.id.tvTitle1, data.isMask ? null : clickListener);
            holder.setOnClickListener(com.rallerel.player.R.id.discuss, data.isMask ? null : clickListener);
            holder.setOnClickListener(R.id.mask, data.isMask ? clickListener : null);
            // TextUtils.equals accepts null, so a missing value simply hides the left corner
            // badge.
            holder.setVisibility(R.id.llLeftUpdInfo1, TextUtils.equals(data.fdLeftTopConner, "1") ? View.VISIBLE : View.GONE);
            ((MgFrescoImageView)holder.getView(R.id.ivImage1)).setOverlayColor(com.teltenix.R.color.color_v60_bg_primary);
            VfdsVodRender.this.setCircleCorner((MgFrescoImageView) holder.getView(R.id.ivImage1), VfdCardRender.defaultMargin);
            VerticalFlexLayout flowLayout = (VerticalFlexLayout) holder.getView(R.id.tags);
            // Tags may use at most half of the screen width after 40dp is taken off. For example,
            // on a 1080 px screen at density 3 that is (1080 - 120) / 2 = 480 px.
            flowLayout.setMaxWidth((ScreenUtil.screenWidth(AppContext.getContext()) - ScreenUtil.dpToPx(context, 40)) / 2);
            flowLayout.setSpacing(ScreenUtil.dpToPx(AppContext.getContext(), 60));
            // 清除之前添加的标签
            flowLayout.removeAllViews();
            // One params object is reused for every tag. Margins are set only in the fdTags
            // branch, so a rule tag is added with zero margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // 如果包含  fdTags ,那么就显示
            if ((data.fdTags != null && !data.fdTags.isEmpty())) {
                setTagsLayout(holder);
                for (ChannelIndexEntity.FdTags e : data.fdTags) {
                    params.leftMargin = ScreenUtil.dpToPx(context, 2);
                    params.rightMargin = ScreenUtil.dpToPx(context, 2);
                    flowLayout.addItemView(createItemView(e.name, true), params);
                }
            } else if ((data.fdRuleTags != null && !data.fdRuleTags.isEmpty())) {
                setTagsLayout(holder);
                // 只显示第一个规则标签
                flowLayout.addItemView(createItemView(data.fdRuleTags.get(0).name, false), params);
            } else {
                setDefaultLayout(holder);
            }

            // 根据样式调整标题的左边距
            ViewGroup.LayoutParams lp = holder.getView(com.teltenix.R.id.tvTitle1).getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) lp).leftMargin = ScreenUtil.dpToPx(context, VfdCardRender.isPlainStyle(renderData) ? 7 : 0);
            }
        }

        @Override
        public int obtainLayoutResourceID(int itemType) {
            return R.layout.cell_template_vfdsvod_item;
        }

        /**
         * Undoes the BELOW and ALIGN_TOP rules that setTagsLayout may have left on a recycled
         * cell, then places the title to the left of the discuss view and hides the tag row.
         */
        @WithTryCatchRuntime
        private void setDefaultLayout(CommonViewHolder holder) {
            // 默认的布局样式，没有标签时使用。
            removeRuleLayout(holder.getView(com.rallerel.player.R.id.discuss), RelativeLayout.BELOW);
            removeRuleLayout(holder.getView(com.rallerel.player.R.id.discuss), RelativeLayout.ALIGN_TOP);
            addRuleLayout(holder.getView(com.teltenix.R.id.tvTitle1), RelativeLayout.LEFT_OF, com.rallerel.player.R.id.discuss);
            holder.setVisibility(R.id.tags, View.GONE);
        }

        @WithTryCatchRuntime
        private void setTagsLayout(CommonViewHolder holder) {
            // The discuss view goes below the title and lines up with the top of the tag row, and
            // the tag row sits to its left.
            addRuleLayout(holder.getView(com.rallerel.player.R.id.discuss), RelativeLayout.BELOW, com.teltenix.R.id.tvTitle1);
            addRuleLayout(holder.getView(R.id.tags), RelativeLayout.LEFT_OF, com.rallerel.player.R.id.discuss);
            addRuleLayout(holder.getView(com.rallerel.player.R.id.discuss), RelativeLayout.ALIGN_TOP, R.id.tags);
            holder.setVisibility(R.id.tags, View.VISIBLE);
        }

        @WithTryCatchRuntime
        private void addRuleLayout(@Nullable View view, int verb, int subject) {
            if (view == null) {
                return;
            }
            // The cast requires the view's parent to be a RelativeLayout; a null params object
            // just leaves the layout unchanged.
            RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) view.getLayoutParams());
            if (layoutParams == null) {
                return;
            }
            // Any earlier anchor for this verb is cleared before the new anchor is set.
            layoutParams.removeRule(verb);
            layoutParams.addRule(verb, subject);
        }

        @WithTryCatchRuntime
        private void removeRuleLayout(@Nullable View view, int verb) {
            if (view == null) {
                return;
            }
            RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) view.getLayoutParams());
            if (layoutParams == null) {
                return;
            }
            layoutParams.removeRule(verb);
        }

        @WithTryCatchRuntime
        private View createItemView(String text, boolean isTags) {
            // A null label is shown as empty text.
            if (text == null) {
                text = "";
            }
            // Inflated without a parent, so its size and margins come from the params passed to
            // addItemView.
            TextView tagTxt = (TextView) LayoutInflater.from(context).inflate(R.layout.item_vfdsvod_tags, null);
            tagTxt.setText(text);
            // Regular tags and rule tags differ only in text colour and background drawable.
            tagTxt.setTextColor(context.getResources().getColor(isTags ? com.cyvenor.apm.R.color.color_FF4500 : com.teltenix.R.color.base_middle_gray));
            tagTxt.setBackgroundResource(isTags ? R.drawable.bg_vfdsvod_tags : R.drawable.bg_vfdsvod_rule_tags);
            return tagTxt;
        }

        public void setRenderData(@Nullable RenderData renderData) {
            this.renderData = renderData;
        }

        @Override
        public int getCount() {
            // A null list counts as no items instead of throwing.
            return data == null ? 0 : data.size();
        }
    }
}
