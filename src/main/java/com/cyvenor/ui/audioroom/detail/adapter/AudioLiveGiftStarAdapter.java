/*
 * Shows a row of star avatars and names, sizing every item to one fifth of a screen dimension.
 * setUI asks AudioSceneLiveUtils.getActStar for the selected star and highlights the row whose uid
 * matches it. Every other row gets reset styling. Tapping an item posts an AudioRoomEvent of type
 * 16, carrying the star stored in the item's tag, through EventBus.
 */
package com.cyvenor.ui.audioroom.detail.adapter;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.mgevent.bus.EventBus;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.ui.audioroom.event.AudioRoomEvent;
import com.cyvenor.ui.audioroom.utils.AudioSceneLiveUtils;
import com.rallerel.oversea.live.scene.bean.StarListEntity;
import com.cyvenor.widget.BaseListAdapter;

import java.util.List;

public class AudioLiveGiftStarAdapter extends BaseListAdapter<StarListEntity.StarEntity> {
    private final int itemWidth;
    /**
     * Posts whatever star setUI last put in the tapped item's tag.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @WithTryCatchRuntime
        public void onClick(View v) {
            AudioRoomEvent audioRoomEvent = new AudioRoomEvent(16);
            audioRoomEvent.data = v.getTag();
            EventBus.post(audioRoomEvent);
        }
    };

    public AudioLiveGiftStarAdapter(@NonNull List<StarListEntity.StarEntity> list, @NonNull LayoutInflater inflater) {
        super(list, inflater);
        // The width is computed once, using the screen height in landscape and the screen width
        // otherwise, then divided by five with truncation. For example, a portrait width of 1080
        // gives 216.
        itemWidth = (inflater.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? ScreenUtil.getScreenHeight(AppContext.getContext()) : ScreenUtil.getScreenWidth(AppContext.getContext())) / 5;
    }

    @WithTryCatchRuntime
    @Override
    public void setUI(@NonNull CommonViewHolder holder, int itemPosition, @NonNull StarListEntity.StarEntity data, @NonNull List<Object> payLoads) {
        // 特殊处理选中样式
        StarListEntity.StarEntity selStar = AudioSceneLiveUtils.getActStar(data);
        // Selection is decided by uid equality with the star returned for this item, and a null
        // result counts as not selected.
        if (selStar != null && TextUtils.equals(selStar.uid, data.uid)) {
            holder.setBackgroundRes(R.id.ivAvatarBg, R.drawable.oval_mgtv_color);
            holder.setTextColor(com.cyvenor.live.R.id.name, ImgoApplication.getContext().getResources().getColor(com.cyvenor.apm.R.color.color_FF4500));
        } else {
            // Non-selected rows explicitly get a grey name and a transparent background, so a
            // recycled view drops an earlier highlight.
            holder.setTextColor(com.cyvenor.live.R.id.name, ImgoApplication.getContext().getResources().getColor(com.teltenix.R.color.base_middle_gray));
            holder.setBackgroundRes(R.id.ivAvatarBg, com.teltenix.R.color.transparent);
        }
        ImageLoader.loadWithPlaceholder((ImageView) holder.getView(R.id.ivAvatar), data.photo, R.drawable.icon_default_avatar_70);
        holder.setText(com.cyvenor.live.R.id.name, data.nickName);
        // The width is written into the item's existing layout params so that each item takes one
        // fifth of the width.
        ViewGroup.LayoutParams layoutParams = holder.getItemView().getLayoutParams();
        layoutParams.width = itemWidth;
        holder.getItemView().setOnClickListener(clickListener);
        holder.getItemView().setTag(data);
    }

    /**
     * Every position uses the same item layout.
     */
    @Override
    public int obtainLayoutResourceID(int i) {
        return R.layout.item_audio_live_gift_star;
    }

}
