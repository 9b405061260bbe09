/*
 * Renders a horizontal short-video feed card: a title, a "more" button, an "exchange" button and a
 * RecyclerView of video items. initializeUI styles both buttons by the clickable flag and binds
 * the item list. It creates the inner adapter once and only swaps data on later binds. The buttons
 * and every item's image and title route their taps through one shared listener. That listener
 * reads the view id and an ItemTag to call itemClickListener with a position and one of the
 * ACTION_ codes.
 */
package com.cyvenor.ui.channel.common.render;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.cyvenor.apm.R;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.ChannelSvideofeedEntity;
import com.rallerel.imgo.AppContext;
import com.cyvenor.ui.channel.common.bean.RenderData;
import com.cyvenor.widget.BaseListAdapter;

import java.util.List;

/**
 * 视频流
 */
public class SvideofeedRender extends BaseRender {

    /**
     * 换一换
     */
    public static final int ACTION_EXCHANGE = -1;
    /**
     * 查看更多
     */
    public static final int ACTION_MORE = 1;
    /**
     * 条目点击
     */
    public static final int ACTION_ITEM = 0;
    /**
     * 其它
     */
    public static final int ACTION_OTHER = 2;

    /**
     * Both the card's buttons and the adapter's item views share this listener. The position comes
     * from the ItemTag that setUI attaches, and is only read for the image and title ids. The two
     * buttons always report position 0.
     */
    private View.OnClickListener itemClickListener3 = new View.OnClickListener() {
        @WithTryCatchRuntime
        @Override
        public void onClick(View v) {
            if (itemClickListener == null) return;

            int id = v.getId();
            ItemTag tag = (ItemTag) v.getTag();
            if (id == com.rallerel.imgo.activity.R.id.ivImage1 || id == com.teltenix.R.id.tvTitle1) { // 视频
                itemClickListener.onItemClicked(tag.position, renderData, ACTION_ITEM);
            } else if (id == com.rallerel.imgo.activity.R.id.ll_1) {// 查看更多
                itemClickListener.onItemClicked(0, renderData, ACTION_MORE);
            } else if (id == com.rallerel.imgo.activity.R.id.ll_2) {// 换一换
                itemClickListener.onItemClicked(0, renderData, ACTION_EXCHANGE);
            }
        }
    };

    /**
     * One horizontal manager per render, attached the first time the adapter is created.
     */
    private final LinearLayoutManagerWrapper layoutManager;
    public SvideofeedRender(Context context, CommonViewHolder imageWidget, RenderData dataBean) {
        super(context, imageWidget, dataBean);

        layoutManager = new LinearLayoutManagerWrapper(
                context, LinearLayoutManager.HORIZONTAL, false);
    }

    @WithTryCatchRuntime
    @Override
    public boolean initializeUI() {

        // Returns false and binds nothing unless the feed data exists and reports itself valid.
        if(this.renderData != null && this.renderData.svideofeed!= null && this.renderData.svideofeed.isValid()) {

            // 标题
            imageWidget.setText(R.id.tvTitle,
                    TextUtils.isEmpty(renderData.data.moduleTitle) ? context.getString(com.rallerel.imgo.activity.R.string.search_guess_you_like)
                            : renderData.data.moduleTitle);


            /*****************************换一换************************/
            imageWidget.setVisibility(com.rallerel.imgo.activity.R.id.more, View.GONE);

            // The exchange button (ll_2) reports ACTION_EXCHANGE through the shared listener.
            imageWidget.setOnClickListener(com.rallerel.imgo.activity.R.id.ll_2, itemClickListener3);

            // When clickable is true the text uses the DBB361 colour and the vip background and
            // icon; otherwise it uses FF4500 with the orange drawables. The more button below
            // follows the same rule.
            imageWidget.setTextColor(com.rallerel.imgo.activity.R.id.tv_exchange, context.getResources()
                    .getColor(clickable ? com.teltenix.R.color.color_DBB361 : com.cyvenor.apm.R.color.color_FF4500));

            imageWidget.setText(com.rallerel.imgo.activity.R.id.tv_exchange, context.getResources()
                    .getString(com.rallerel.imgo.activity.R.string.template_title_other));

            imageWidget.setBackgroundRes(com.rallerel.imgo.activity.R.id.ll_2, clickable ? com.rallerel.imgo.activity.R.drawable.shape_more_with_exchange_btn_vip_bg
                    : com.rallerel.imgo.activity.R.drawable.shape_more_with_exchange_btn_bg);

            imageWidget.getView(com.rallerel.imgo.activity.R.id.icon_2)
                    .setBackgroundResource(clickable ? com.rallerel.imgo.activity.R.drawable.channel_refreshbutton_vip
                            : com.rallerel.imgo.activity.R.drawable.channel_refreshbutton_orange);

            /******************************更多********************************/
            imageWidget.setOnClickListener(com.rallerel.imgo.activity.R.id.ll_1, itemClickListener3);

            imageWidget.setTextColor(com.rallerel.imgo.activity.R.id.title_more, context.getResources()
                    .getColor(clickable ? com.teltenix.R.color.color_DBB361 : com.cyvenor.apm.R.color.color_FF4500));

            imageWidget.setBackgroundRes(com.rallerel.imgo.activity.R.id.ll_1, clickable ? com.rallerel.imgo.activity.R.drawable.shape_more_with_exchange_btn_vip_bg
                    : com.rallerel.imgo.activity.R.drawable.shape_more_with_exchange_btn_bg);

            imageWidget.getView(com.rallerel.imgo.activity.R.id.icon_1)
                    .setBackgroundResource(clickable ? com.rallerel.imgo.activity.R.drawable.channel_morebutton_vip
                            : com.rallerel.imgo.activity.R.drawable.channel_morebutton_orange);

            // The more button (ll_1) reports ACTION_MORE, with a label taken from the more string.
            imageWidget.setText(com.rallerel.imgo.activity.R.id.title_more, context.getResources().getString(com.teltenix.R.string.more));

            // 视频流
            List<ChannelSvideofeedEntity.ChannelSvideofeedVsIItemEntity> items = renderData.svideofeed.data.vs;
            imageWidget.setTag2(items);
            RecyclerView rvList = (RecyclerView)imageWidget.getView(com.rallerel.imgo.activity.R.id.rvList);
            // The adapter and layout manager are set only when the list has no InnerCommonAdapter
            // yet. Later binds call updateData, so the list keeps its adapter and layout manager.
            if(rvList.getAdapter() == null || !(rvList.getAdapter() instanceof InnerCommonAdapter)) {
                rvList.setAdapter(new InnerCommonAdapter(items, LayoutInflater.from(context), itemClickListener));
                rvList.setLayoutManager(layoutManager);
                RecyclerView.ItemAnimator itemAnimator = rvList.getItemAnimator();
                // Change animations are turned off only when the animator is a SimpleItemAnimator;
                // any other animator is left as it is.
                if (itemAnimator instanceof SimpleItemAnimator) {
                    ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
                }
            }else {
                ((InnerCommonAdapter) rvList.getAdapter()).updateData(items);
            }

            return true;
        }
        return false;
    }

    /**
     * 视频流条目的点击标记
     */
    public static class ItemTag {
        /**
         * Set to the adapter position in setUI and passed to itemClickListener as the clicked
         * index.
         */
        public int position = 0;
        public int kind = 0;
    }

    class InnerCommonAdapter extends BaseListAdapter<ChannelSvideofeedEntity.ChannelSvideofeedVsIItemEntity> {

        private final Context context;

        private InnerCommonAdapter(List<ChannelSvideofeedEntity.ChannelSvideofeedVsIItemEntity> data, LayoutInflater factory
                , ItemClickListener itemClickListener) {
            super(data, factory);
            this.context = factory.getContext();
            // initializeUI passes the render's own listener here, so this assignment writes back
            // the value the field already holds.
            SvideofeedRender.this.itemClickListener = itemClickListener;
        }

        @Override
        public int obtainLayoutResourceID(int viewType) {
            // Every item uses the same layout, whatever the view type.
            return com.rallerel.imgo.activity.R.layout.item_template_svideo_item;
        }

        /**
         * 绑定条目数据及点击事件
         */
        @WithTryCatchRuntime
        @Override
        public void setUI(CommonViewHolder holder, int position,ChannelSvideofeedEntity.ChannelSvideofeedVsIItemEntity item, @NonNull List<Object> payLoad) {

            // The margins are reset on every bind because holders are recycled. With five items,
            // position 0 gets a 10dp left margin, position 4 gets a 7dp right margin, and 1 to 3
            // get none. With a single item only the left margin applies, since the position-0
            // branch is checked first.
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.getView(com.rallerel.imgo.activity.R.id.llLayout1).getLayoutParams();

            if(position == 0) {
                lp.setMargins(ScreenUtil.dip2px(AppContext.getContext(), 10.0F), 0, 0, 0);
            } else if (position == getItemCount() - 1) {
                lp.setMargins(0, 0, ScreenUtil.dip2px(AppContext.getContext(), 7.0F), 0);
            } else {
                lp.setMargins(0,0,0,0);
            }
            // The placeholder drawable is shown while the image URL loads.
            holder.setImageByUrl(context, com.rallerel.imgo.activity.R.id.ivImage1, item.image, com.teltenix.R.drawable.shape_placeholder);
            holder.setText(com.teltenix.R.id.tvTitle1, item.title);

            // 记录条目位置
            ItemTag itemTag = new ItemTag();
            // A fresh tag on each bind keeps a recycled holder from reporting the position it had
            // before.
            itemTag.position = position;
            holder.getView(com.rallerel.imgo.activity.R.id.ivImage1).setTag(itemTag);
            holder.getView(com.teltenix.R.id.tvTitle1).setTag(itemTag);

            // 点击事件
            holder.setOnClickListener(com.rallerel.imgo.activity.R.id.ivImage1, SvideofeedRender.this.itemClickListener3);
            // The title and image share one tag and one listener, so tapping either sends the same
            // ACTION_ITEM with that position.
            holder.setOnClickListener(com.teltenix.R.id.tvTitle1, SvideofeedRender.this.itemClickListener3);
        }
    }
}
