/*
 * Drives the activity-centre list, where each ActItem's jumperType selects both the row layout and
 * how it is bound. getItemViewType returns a layout id, and obtainLayoutResourceID returns that id
 * unchanged as the layout to inflate. setUI then dispatches to bindActItem or bindTopicItem, or
 * just shows the static title, empty or footer rows. addBottomItem appends one footer item of type
 * 256 after the content. Row clicks go to the optional OnItemClickListener with the item and its
 * position.
 */
package com.cyvenor.ui.fantuan.square.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.player.info.pop.FantuanTopicListEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestBuilder2;
import com.cyvenor.imagelib.callback.ImageLoadCallback;
import com.cyvenor.ui.fantuan.entity.FantuanSquareActListEntity;
import com.cyvenor.widget.BaseListAdapter;

import java.util.List;

/**
 * 活动中心列表adapter
 */

public class FantuanActCentertListAdapter extends BaseListAdapter<ActItem> {
    /**
     * May be null; both click handlers check it before calling.
     */
    private OnItemClickListener itemClickListener;
    private List<ActItem> items;
    private String tag=this.getClass().getName();

    public FantuanActCentertListAdapter(List<ActItem> items) {
        super(items);
        // The caller's list is kept here, and addBottomItem appends to it directly.
        this.items = items;
    }

    /**
     * 添加底部数据
     */
    public void addBottomItem() {
        // An empty list gets no footer, so the footer only ever follows content.
        if (items.size() <= 0) return;
        ActItem lastItem = items.get(items.size() - 1);
        if (lastItem == null) return;
        // If the last item is already a footer, nothing is added, so repeated calls still leave
        // exactly one footer.
        if (lastItem.jumperType == 256 )
            return;
        ActItem actItem = new ActItem(256);
        items.add(actItem);
        notifyItemChanged(items.size() - 1);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 以布局id作为itemType
     */
    @Override
    @WithTryCatchRuntime
    public int getItemViewType(int position) {
        // Positions greater than the list size, and null items, fall back to the topic layout.
        if (position > items.size()) return R.layout.item_fantuan_topic;

        ActItem item = items.get(position);
        if (item == null) return R.layout.item_fantuan_topic;
        // Example: jumperType 0 maps to the act-centre row layout, while an unlisted value such as
        // 5 maps to the topic layout.
        switch (item.jumperType) {
            case 0:
                //活动列表
                return R.layout.item_fantuan_act_center_item;
            case 1:
                //话题列表
                return R.layout.item_fantuan_topic;
            case 2:
                //话题title
                return R.layout.item_act_center_topiclist_title;
            case 3:
                //活动为空
                return R.layout.item_fantuan_act_center_actempty;
            case 256:
                //底部文字
                return R.layout.item_fantuan_bottom_text;
            default:
                return R.layout.item_fantuan_topic;
        }
    }

    @Override
    public int obtainLayoutResourceID(int itemType) {
        // The view type already is a layout id, so it passes straight through as the resource to
        // inflate.
        return itemType;
    }

    @Override
    @WithTryCatchRuntime
    public void setUI(CommonViewHolder holder, int itemPosition, ActItem data, @NonNull List<Object> payLoads) {
        // With a null holder or item, the row is left as it was last bound.
        if (null == holder || null == data) return;

        // Types 2, 3 and 256 use layouts with no data to fill, so they are only made visible; any
        // other jumperType is not bound here.
        switch (data.jumperType) {
            case 0:
                //活动列表
                bindActItem(holder, itemPosition,data);
                break;
            case 1:
                //话题列表
                bindTopicItem(holder, itemPosition,data);
                break;
            case 2:
                //话题title
                holder.getItemView().setVisibility(View.VISIBLE);
                break;
            case 3:
                //活动为空
                holder.getItemView().setVisibility(View.VISIBLE);
                break;
            case 256:
                holder.getItemView().setVisibility(View.VISIBLE);
                //底部文字
                break;
        }
    }

    /**
     * 绑定活动
     */
    private void bindActItem(CommonViewHolder holder, int position,ActItem item) {
        // For type 0 the data must be a FantuanSquareActListEntity.DataBean; any other object
        // throws ClassCastException here.
        FantuanSquareActListEntity.DataBean data = (FantuanSquareActListEntity.DataBean) item.data;
        if (data == null) return;
        MgFrescoImageView avatar = (MgFrescoImageView) holder.getView(R.id.ivAvatar);
        // Rounded image with corner radius 2 and a border of 2dp converted to pixels for the
        // current screen.
        ImageRequestBuilder2 builder = ImageRequestBuilder2.from(ImageLoader.DEFAULT_OPTIONS)
                .setRounded(true)
                .setRadius(2)
                .setBorderWidth(ScreenUtil.dpToPx(AppContext.getContext(), 2.0F))
                .build();
        // Both callbacks are empty, so a failed load leaves the image view as the loader leaves
        // it.
        ImageLoader.loadImage(avatar, data.image, builder, new ImageLoadCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError() {

            }
        });

        TextView title = (TextView) holder.getView(com.cyvenor.apm.R.id.tvTitle);
        title.setText(data.name);
        // The listener captures the item and position from this bind, so it reports the position
        // the row had when it was last bound.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener!=null)
                    itemClickListener.onItemClick(item,position);
            }
        });
    }

    /**
     * 绑定话题
     */
    private void bindTopicItem(CommonViewHolder holder, int position,ActItem item) {
        // For type 1 the data must be a FantuanTopicListEntity.DataBean.TopicBean.
        FantuanTopicListEntity.DataBean.TopicBean data = (FantuanTopicListEntity.DataBean.TopicBean) item.data;
        if (data == null) return;

        // 10dp left and right margins are applied on every bind; rows without RecyclerView layout
        // params are left as they are.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.getItemView().getLayoutParams();
        if (layoutParams != null) {
            layoutParams.rightMargin = ScreenUtil.dpToPx(AppContext.getContext(), 10f);
            layoutParams.leftMargin = ScreenUtil.dpToPx(AppContext.getContext(), 10f);
            holder.getItemView().setLayoutParams(layoutParams);
        }

        TextView title = (TextView) holder.getView(com.cyvenor.apm.R.id.tvTitle);
        title.setText(data.title);
        TextView describe = (TextView) holder.getView(R.id.tvDiscrition);
        describe.setText(data.discription);
        TextView topic = (TextView) holder.getView(R.id.tvReadTopic);

        // The format string takes the read count first and the discussion count second, in that
        // order.
        String hotTxt = String.format(AppContext.getContext().getResources().getString(R.string.fantuan_topic_hot_list_item_read_topic_txt),
                data.readNumStr,
                data.discessNumStr);
        topic.setText(hotTxt);

        // When image is null, no load is issued for ivImg.
        if (data.image != null) {
            MgFrescoImageView topImg = (MgFrescoImageView) holder.getView(R.id.ivImg);
            ImageLoader.loadImageWithPlaceholder(topImg, data.image.imgUrl, com.teltenix.R.drawable.icon_empty_normal);
        }

        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener!=null)
                    itemClickListener.onItemClick(item,position);
            }
        });
    }

    public interface OnItemClickListener{
        void onItemClick(ActItem item,int position);
    }
}
