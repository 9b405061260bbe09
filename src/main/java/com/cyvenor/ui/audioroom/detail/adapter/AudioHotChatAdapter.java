/*
 * Binds hot chat messages in an audio room to list rows, either portrait or landscape, and turns a
 * row tap into an event. getItemViewType picks a layout id by comparing each message's uuid with
 * this device's uuid, and obtainLayoutResourceID returns that id unchanged as the layout to
 * inflate. setUI fills in the text, the landscape colours and the gift icon and count. It also
 * stores the message as the row's tag, which the shared click listener reads to post an
 * AudioRoomEvent of type 9 through EventBus. setData swaps in a new list and redraws every row.
 */
package com.cyvenor.ui.audioroom.detail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.mgevent.bus.EventBus;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.audioroom.event.AudioRoomEvent;
import com.cyvenor.ui.audioroom.utils.AudioChatUtils;
import com.cyvenor.ui.liveroom.bean.LiveChatDataEntity;
import com.cyvenor.widget.BaseListAdapter;

import java.util.List;

/**
 * 直播间热门弹幕adapter
 */
public class AudioHotChatAdapter extends BaseListAdapter<LiveChatDataEntity> {

    /**
     * One listener is shared by all rows and relies on setUI having put the bound message in the
     * view tag; a null tag posts nothing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @WithTryCatchRuntime
        public void onClick(View v) {
            LiveChatDataEntity item = (LiveChatDataEntity) v.getTag();
            if (item != null) {
                AudioRoomEvent audioRoomEvent = new AudioRoomEvent(9);
                audioRoomEvent.data = item;
                EventBus.post(audioRoomEvent);
            }
        }
    };
    private final boolean landscape;
    private final Context context;

    public AudioHotChatAdapter(@NonNull Context context, @NonNull List<LiveChatDataEntity> list, boolean land) {
        super(list, LayoutInflater.from(context));
        this.context = context;
        this.landscape = land;
    }

    /**
     * 外部更新数据
     */
    @WithTryCatchRuntime
    public void setData(@NonNull List<LiveChatDataEntity> datas) {
        // Keeps the caller's list reference and redraws all rows, so later changes to that list
        // show up on the next refresh.
        data = datas;
        notifyDataSetChanged();
    }

    @WithTryCatchRuntime
    @Override
    public int getItemViewType(int position) {

        // Messages whose uuid equals this device's uuid are the current user's own and get their
        // own layout; every other message uses the common layout.
        final String curUuid = DeviceUtil.getUuid();
        if (TextUtils.equals(data.get(position).uuid, curUuid)) {
            return R.layout.item_audio_liveroom_hotchats_cur_user;
        }

        return R.layout.item_audio_liveroom_hotchats_common_user;
    }

    @WithTryCatchRuntime
    @Override
    public void setUI(@NonNull CommonViewHolder holder, int itemPosition, @NonNull LiveChatDataEntity data, @NonNull List<Object> payLoads) {
        if (landscape) {
            holder.setTextColor(com.facebook.R.id.content, context.getResources().getColor(AudioChatUtils.isHighlighted(data) && !TextUtils.equals(data.uuid, DeviceUtil.getUuid()) ? com.cyvenor.apm.R.color.color_FF4500 : com.teltenix.R.color.white));
            holder.setTextColor(R.id.giftcount, context.getResources().getColor(!AudioChatUtils.isHighlighted(data) || TextUtils.equals(data.uuid, DeviceUtil.getUuid()) ? com.teltenix.R.color.white : com.cyvenor.apm.R.color.color_FF4500));
            // Only the current user's own messages get the landscape background here.
            if (TextUtils.equals(data.uuid, DeviceUtil.getUuid())) {
                holder.getItemView().setBackgroundResource(R.drawable.bg_liveroom_hotchats_curuser_land);
            }
            // Landscape sets the built content as a plain String, while portrait passes the built
            // value straight through.
            holder.setText(com.facebook.R.id.content, AudioChatUtils.buildChatContent(context, data).toString());
        } else {
            holder.setText(com.facebook.R.id.content, AudioChatUtils.buildChatContent(context, data));
        }
        // gift types 2 and 3 show the gift icon and count
        boolean giftVisible = (data.type == 2 || data.type == 3);
        // A gift type also needs a non-empty photo URL, so a type 2 message with an empty
        // giftPhoto hides both the icon and the count.
        boolean giftValid = !TextUtils.isEmpty(data.giftPhoto);
        giftVisible = giftVisible && giftValid;
        holder.setVisibility(R.id.gift, giftVisible ? View.VISIBLE : View.GONE);
        holder.setVisibility(R.id.giftcount, giftVisible ? View.VISIBLE : View.GONE);
        if (giftVisible) {
            holder.setImageByUrl(context, R.id.gift, data.giftPhoto);
            holder.setText(R.id.giftcount, "" + data.count);
        }
        // The tag is set again on every bind so a recycled row reports the message it now shows.
        holder.getItemView().setOnClickListener(clickListener);
        holder.getItemView().setTag(data);
    }

    /**
     * The view type is already a layout resource id, so it is returned unchanged as the layout to
     * inflate.
     */
    @Override
    public int obtainLayoutResourceID(int i) {
        return i;
    }

}
