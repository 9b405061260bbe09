/*
 * Renders a channel module as a horizontally scrolling strip of at most 20 feed cards under its
 * title, with an optional child nickname beside the title. initializeUI checks the data, copies
 * the capped feed list into items, and on the first call builds the adapter, spacing, layout
 * manager and animator. On later calls it notifies the existing adapter instead; on refresh it
 * also scrolls back to the start and clears the show-report cache. The adapter binds each card,
 * tags its clickable views with their position and reports each bean's first show. The shared
 * click listener reads that tag to forward clicks, and deleteInnerItem removes an entry from both
 * lists together.
 */
package com.cyvenor.ui.channel.common.render;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.ColorUtils2;
import com.rallerel.imgo.util.PreferenceHelper;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.ViewHolder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.ui.channel.common.SpaceItemDecoration;
import com.cyvenor.ui.channel.common.bean.RenderData;
import com.cyvenor.ui.channel.feed.render.VfdsVodRender;
import com.cyvenor.ui.channel.utils.ChannelFeedReportHelper;
import com.cyvenor.widget.CommonRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ZhuiFeedRender extends BaseRender {
    /**
     * Longer feed lists are cut to their first 20 entries in initializeUI.
     */
    private static final int MAX_ITEMS = 20;
    private final LinearLayoutManagerWrapper layoutManager;
    private final int itemWidth;
    private InnerCommonAdapter adapter;
    /**
     * Filled in place by initializeUI and shrunk by deleteInnerItem; its indices match
     * fdModuleData because both hold the same leading entries and deletions remove the same index
     * from each.
     */
    private List<ChannelIndexEntity.FdModuleDataBean> items = new ArrayList<>();
    /**
     * One listener serves every card. It finds the card through the VfdsItemTag set in setUI, so
     * that tag must hold a current position. It does nothing until both listener and renderData
     * are set.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        @WithTryCatchRuntime
        public void onClick(View v) {
            if(listener != null && renderData != null) {
                int vId = v.getId();
                VfdsVodRender.VfdsItemTag tag = (VfdsVodRender.VfdsItemTag) v.getTag();
                // The discuss view forwards click type 2, while the image and the title forward
                // type 0 and also send a video-click report.
                if(vId == com.rallerel.player.R.id.discuss) {
                    listener.onItemClicked(tag.position, renderData, 2);
                } else if (vId == R.id.ivImage1 || vId == com.teltenix.R.id.tvTitle1) {
                    listener.onItemClicked(tag.position, renderData, 0);
                    // The reported bean is looked up by the tagged position in the source list,
                    // not in items. The channel id falls back to "0" when no channel is set.
                    ChannelFeedReportHelper.reportZFeedVideo(renderData.feedData.fdModuleData.get(tag.position), (channel == null)?"0":channel.getChannelId());
                }
            }
        }
    };
    /**
     * Static, so one decoration with 5dp on both arguments is shared by every instance. It is
     * added only when the adapter is first built, so a list never receives it twice.
     */
    private static final SpaceItemDecoration itemSpacing = new SpaceItemDecoration(ScreenUtil.dpToPx(AppContextHolder.getContext(),5), ScreenUtil.dpToPx(AppContextHolder.getContext(),5));

    public ZhuiFeedRender(Context c, ViewHolder viewHolder, RenderData renderData) {
        super(c, viewHolder, renderData);
        layoutManager = new LinearLayoutManagerWrapper(c, LinearLayoutManager.HORIZONTAL, false);
        // Every card is forced to this 130dp width in setUI.
        itemWidth = ScreenUtil.dpToPx(c, 130);
    }

    @Override
    @WithTryCatchRuntime()
    public boolean initializeUI() {
        // A false result means nothing was bound: the module, render data or feed data is missing,
        // or the feed list is empty.
        if(moduleData == null || renderData == null || renderData.feedData == null || renderData.feedData.fdModuleData.isEmpty()) {
            return false;
        }
        String nickname = PreferenceHelper.getString("pref_child_nickname", "");
        // The nickname is shown only for the channel with id "74", only when it is non-empty, and
        // only when it differs from the hint text resource.
        boolean isChildChannel = "74".equals(channel == null ? "" : channel.getChannelId());
        if(isChildChannel && !TextUtils.isEmpty(nickname) && !context.getResources().getString(R.string.channel_child_baby_name_hint).equals(nickname)) {
            // The space left for the nickname is the screen width minus 40dp minus the title
            // width. For example, on a 1080px screen at density 3 with a 300px title, this is 1080
            // - 120 - 300 = 660px.
            int tvWidth = ScreenUtil.getScreenWidth(context) - ScreenUtil.dpToPx(context, 40) - (int)measureTextWidth(moduleData.moduleTitle);
            TextView tvName = (TextView) viewHolder.getView(R.id.tvChildName);
            tvName.setMaxWidth(tvWidth);
            viewHolder.setText(R.id.tvChildName, nickname);
            viewHolder.setVisibility(R.id.tvChildName, View.VISIBLE);
        } else {
            viewHolder.setVisibility(R.id.tvChildName, View.GONE);
        }

        viewHolder.setText(com.cyvenor.apm.R.id.tvTitle, moduleData.moduleTitle);
        List<ChannelIndexEntity.FdModuleDataBean> tempList = new ArrayList<>();
        // For example, with 25 entries only indices 0 to 19 are copied; the subList view is copied
        // into tempList before use.
        if(renderData.feedData.fdModuleData.size() > MAX_ITEMS) {
            tempList.addAll(renderData.feedData.fdModuleData.subList(0, MAX_ITEMS));
        } else {
            tempList.addAll(renderData.feedData.fdModuleData);
        }
        // items is cleared and refilled rather than reassigned because it is the list handed to
        // the adapter when the adapter was built.
        items.clear();
        items.addAll(tempList);
        viewHolder.bind(items);
        RecyclerView rvList = (RecyclerView) viewHolder.getView(R.id.rvList);
        // The adapter, decoration, layout manager and animator are created once per render.
        // Repeated calls only refresh the data, so they do not stack decorations or replace the
        // adapter.
        if(adapter == null) {
            adapter = new InnerCommonAdapter(items, LayoutInflater.from(context));
            rvList.setAdapter(adapter);
            rvList.addItemDecoration(itemSpacing);
            rvList.setLayoutManager(layoutManager);
            DefaultItemAnimator dia = new DefaultItemAnimator();
            // Removals made by deleteInnerItem animate over 500 ms.
            dia.setRemoveDuration(500);
            rvList.setItemAnimator(dia);
        } else {
            adapter.notifyDataSetChanged();
            if(isRefresh) {
                rvList.scrollToPosition(0);
                // 刷新时，清空已汇报的缓存，让用户上报
                adapter.reportedHashes.clear();
            }
        }
        return true;
    }

    @WithTryCatchRuntime()
    public void deleteInnerItem(int position) {
        // Out-of-range positions are ignored for each list separately, so a bad index changes
        // neither list.
        if(position < renderData.feedData.fdModuleData.size() && position >= 0) {
            renderData.feedData.fdModuleData.remove(position);
        }
        if(adapter != null) {
            if(position < items.size() && position >= 0) {
                // items is touched only once the adapter exists, so the change notifications below
                // always have a target.
                items.remove(position);
                adapter.notifyItemRemoved(position);
                // After removal this holds only when cards remain from the removed position on.
                // For example, deleting index 2 of 5 leaves 4 and rebinds positions 2 and 3, which
                // refreshes their position tags and end margins. Deleting the last card, index 4,
                // gives 4 - 5 = -1, so nothing is rebound.
                if((items.size() - (position+1)) >= 0) {
                    adapter.notifyItemRangeChanged(position, items.size() - position);
                }
            }
        }
    }

    private float measureTextWidth(String txtVal) {
        // Measures at a fixed 17dp with a default TextPaint, so the result tracks the title only
        // while the title keeps that size and the default typeface.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 17, context.getResources().getDisplayMetrics());
        TextPaint paint = new TextPaint();
        paint.setTextSize(textSize);
        float width = paint.measureText(txtVal);
        return width;
    }

    class InnerCommonAdapter extends CommonRecyclerAdapter<ChannelIndexEntity.FdModuleDataBean> {
        /**
         * Holds bean hash codes already reported as shown. It outlives rebinds, so scrolling back
         * to a card does not report it again; beans with equal hash codes are reported once
         * between them.
         */
        private final HashSet<Integer> reportedHashes = new HashSet<>();
        private final Context context;

        InnerCommonAdapter(List<ChannelIndexEntity.FdModuleDataBean> data, LayoutInflater inflater) {
            super(data, inflater);
            context = inflater.getContext();
        }

        @Override
        public int obtainLayoutResourceID(int viewType) {
            return R.layout.item_template_zhuifeed2_item;
        }

        @Override
        @WithTryCatchRuntime()
        public void setUI(ViewHolder viewHolder, int itemPosition, ChannelIndexEntity.FdModuleDataBean bean,@NonNull List<Object> payLoads) {
            ViewGroup.LayoutParams lp = viewHolder.getItemView().getLayoutParams();
            // Both margins are reset first because recycled views keep the margins of their last
            // binding; only the first card then gets a 5dp left margin and only the last a 5dp
            // right margin.
            if(lp instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) lp).leftMargin = 0;
                ((ViewGroup.MarginLayoutParams) lp).rightMargin = 0;
            }
            if(itemPosition == 0) {
                // 第一个item
                if(lp instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) lp).leftMargin = ScreenUtil.dpToPx(context, 5);
                }
            } else if(itemPosition == getItemCount() -1){
                // 最后一个item
                if(lp instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) lp).rightMargin = ScreenUtil.dpToPx(context, 5);
                }
            }

            // Overrides whatever width the item layout declares, so every card is 130dp wide.
            viewHolder.getItemView().getLayoutParams().width = getRender().itemWidth;
            String iconUrl = bean.getImgUrlWithCropParam(bean.fdMobileImgUrl, "372x210");
            viewHolder.setImageByUrl(context, R.id.ivImage1, iconUrl, com.teltenix.R.drawable.shape_placeholder);
            viewHolder.setBackground(R.id.llRightUpdInfo1, ColorUtils2.parseColor(bean.fdConnerBgColor, context.getResources().getColor(com.teltenix.R.color.transparent)));
            viewHolder.setTextColor(R.id.tvRightUpdInfo1, ColorUtils2.parseColor(bean.fdConnerTxtColor, context.getResources().getColor(com.teltenix.R.color.white)));
            viewHolder.setText(R.id.tvRightUpdInfo1, bean.fdConner);
            viewHolder.setText(R.id.tvRightUpdInfo2, bean.fdUpdateInfo == null ? "":bean.fdUpdateInfo);
            viewHolder.setText(com.teltenix.R.id.tvTitle1, bean.fdTitle);
            viewHolder.setText(R.id.subTitle, bean.fdWatchInfo);
            // These keyed tags store the position under each view's own id. The click listener
            // reads the separate unkeyed VfdsItemTag set below.
            viewHolder.getView(R.id.ivImage1).setTag(R.id.ivImage1, Integer.valueOf(itemPosition));
            viewHolder.getView(com.teltenix.R.id.tvTitle1).setTag(com.teltenix.R.id.tvTitle1, Integer.valueOf(itemPosition));
            viewHolder.getView(com.rallerel.player.R.id.discuss).setTag(com.rallerel.player.R.id.discuss, Integer.valueOf(itemPosition));
            viewHolder.setVisibility(R.id.mask, bean.isMask ? View.VISIBLE : View.GONE);

            VfdsVodRender.VfdsItemTag tag = new VfdsVodRender.VfdsItemTag();
            tag.position = itemPosition;
            viewHolder.getView(R.id.ivImage1).setTag(tag);
            viewHolder.getView(com.teltenix.R.id.tvTitle1).setTag(tag);
            viewHolder.getView(com.rallerel.player.R.id.discuss).setTag(tag);
            // A masked card moves the click listener off the image, title and discuss views and
            // onto the mask view; an unmasked card does the reverse.
            viewHolder.setOnClickListener(R.id.ivImage1, bean.isMask ? null : getRender().itemClickListener);
            viewHolder.setOnClickListener(com.teltenix.R.id.tvTitle1, bean.isMask ? null : getRender().itemClickListener);
            viewHolder.setOnClickListener(com.rallerel.player.R.id.discuss, bean.isMask ? null : getRender().itemClickListener);
            viewHolder.setOnClickListener(R.id.mask, bean.isMask ? getRender().itemClickListener : null);
            // The progress bar is hidden when play info is empty or "0".
            if(TextUtils.isEmpty(bean.fdPlayInfo) || TextUtils.equals(bean.fdPlayInfo, "0")) {
                viewHolder.setVisibility(R.id.progress, View.GONE);
            } else {
                try {
                    // Otherwise play info is read as a fraction of the dp_130 dimension. For
                    // example, "0.5" with dp_130 at 390px gives a 195px bar.
                    int delw = (int) ((Float.valueOf(bean.fdPlayInfo)) * context.getResources().getDimension(com.teltenix.R.dimen.dp_130));
                    viewHolder.getView(R.id.selectProgress).getLayoutParams().width = delw;
                    viewHolder.setVisibility(R.id.progress, View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                    viewHolder.setVisibility(R.id.progress, View.GONE);
                }
            }
            // Each bean is reported only on its first bind. The vclassId is sent, or an empty
            // string when the render data or its channel data is missing.
            if(!reportedHashes.contains(bean.hashCode())) {
                ChannelFeedReportHelper.reportShowZhuiFeed(bean, (
                        getRender().renderData != null &&
                        getRender().renderData.channelData!=null)?getRender().renderData.channelData.vclassId :"");
                reportedHashes.add(bean.hashCode());
            }
        }

        /**
         * Gives the adapter the outer render's item width, click listener and render data.
         */
        private ZhuiFeedRender getRender() {
            return ZhuiFeedRender.this;
        }
    }
}
