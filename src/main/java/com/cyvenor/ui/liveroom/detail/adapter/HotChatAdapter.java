/*
 * Binds hot chat messages to rows, using one layout for messages whose uuid equals
 * DeviceUtil.getUuid() and another for everyone else's. getItemViewType returns the layout
 * resource itself, and obtainLayoutResourceID hands it straight back, so the view type doubles as
 * the layout. Each bound row stores its entity as the view tag and shares one click listener,
 * which reads the tag back and forwards it as an event.
 */
package com.cyvenor.ui.liveroom.detail.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.liveroom.bean.LiveChatDataEntity;
import com.cyvenor.ui.liveroom.utils.LiveChatListFactory;
import com.cyvenor.widget.BaseListAdapter;

import java.util.List;

/**
 * 热聊区adapter
 */
public class HotChatAdapter extends BaseListAdapter<LiveChatDataEntity> {
    private final Context context;
    /**
     * When true, setUI applies colours, shadow, bold text and the own-message background; when
     * false, only the content text and the gift views are set.
     */
    private final boolean styled;

    public HotChatAdapter(@NonNull Context context, @NonNull List<LiveChatDataEntity> dataList, boolean styled) {
        super(dataList, LayoutInflater.from(context));
        this.context = context;
        this.styled = styled;
    }

    @WithTryCatchRuntime
    public void setData(@NonNull List<LiveChatDataEntity> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    @WithTryCatchRuntime
    public int getItemViewType(int position) {
        //自己的消息特殊样式
        LiveChatDataEntity data = dataList.get(position);
        if (TextUtils.equals(data.uuid, DeviceUtil.getUuid())) {
            return R.layout.item_liveroom_hotchats_cur_user;
        }
        return R.layout.item_liveroom_hotchats_common_user;
    }

    @Override
    @WithTryCatchRuntime
    public void setUI(@NonNull CommonViewHolder holder,
                      int itemPosition,
                      @NonNull LiveChatDataEntity data,
                      @NonNull List<Object> payLoads) {
        if (styled) {
            // Messages for which LiveChatListFactory.isStar is true and that were not sent by this
            // device are drawn in orange; all others are drawn in white.
            holder.setTextColor(R.id.content, context.getResources().getColor(LiveChatListFactory.isStar(data)
                    && !TextUtils.equals(data.uuid, DeviceUtil.getUuid()) ? R.color.color_FF4500 : R.color.white));
            setTextExtraStyle(holder, R.id.content);
            holder.setTextColor(R.id.giftcount, context.getResources().getColor(LiveChatListFactory.isStar(data)
                    && !TextUtils.equals(data.uuid, DeviceUtil.getUuid()) ? R.color.color_FF4500 : R.color.white));
            setTextExtraStyle(holder, R.id.giftcount);
            if (TextUtils.equals(data.uuid, DeviceUtil.getUuid())) {
                //对自己的消息进行特殊处理
                holder.getItemView().setBackgroundResource(R.drawable.bg_liveroom_hotchats_curuser_land);
            }
            // In styled mode the result of getStyle is reduced to its toString text, while the
            // unstyled branch passes that result as is.
            holder.setText(R.id.content, LiveChatListFactory.getStyle(context, data).toString());
        } else {
            holder.setText(R.id.content, LiveChatListFactory.getStyle(context, data));
        }
        //处理礼物
        boolean showGift = (data.type == 2) || (data.type == 3);
        showGift = showGift && !TextUtils.isEmpty(data.giftPhoto);
        holder.setVisibility(R.id.gift, showGift ? View.VISIBLE : View.GONE);
        holder.setVisibility(R.id.giftcount, showGift ? View.VISIBLE : View.GONE);
        if (showGift) {
            holder.setImageByUrl(context, R.id.gift, data.giftPhoto);
            holder.setText(R.id.giftcount, "" + data.count);
        }
        //点击事件
        holder.getItemView().setOnClickListener(clickListener);
        // The shared click listener reads this tag, so it is reset on every bind to match the
        // row's current data.
        holder.getItemView().setTag(data);
    }

    @Override
    public int obtainLayoutResourceID(int viewType) {
        return viewType;
    }

    private View.OnClickListener clickListener = new HotChatAdapter$1(this);

    @WithTryCatchRuntime
    private void setTextExtraStyle(@NonNull CommonViewHolder holder, int resID) {
        TextView textView = holder.getView(resID);
        // Shadow radius 2, offset 1 px right and 1 px down, in color_000000_80.
        textView.setShadowLayer(2, 1, 1, context.getResources().getColor(R.color.color_000000_80));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }
}
