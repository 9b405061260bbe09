/*
 * Shows a row of star avatars and nicknames, each item a fixed fraction of the screen wide, and
 * highlights the star that SceneLiveUtils.getActStar picks from the whole list. Every bound item
 * stores its StarEntity as the view tag and shares one click listener that forwards the tag as an
 * event.
 */
package com.cyvenor.ui.liveroom.detail.adapter;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.ui.ImgoApplication;
import com.rallerel.oversea.live.scene.bean.StarListEntity;
import com.cyvenor.ui.liveroom.utils.SceneLiveUtils;
import com.cyvenor.widget.BaseListAdapter;

import java.util.List;

/**
 * 礼物届主播
 */
public class LiveGiftStarAdapter extends BaseListAdapter<StarListEntity.StarEntity> {
    /**
     * Computed once at construction: one fifth of the screen height in landscape, or of the screen
     * width otherwise; for example, 1080 px gives 216 px per item.
     */
    private final int itemWidth;

    public LiveGiftStarAdapter(@NonNull List<StarListEntity.StarEntity> dataList, @NonNull LayoutInflater inflater) {
        super(dataList, inflater);
        itemWidth = (inflater.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ?
                ScreenUtil.getScreenHeight(AppContext.getContext()) : ScreenUtil.getScreenWidth(AppContext.getContext())) / 5;
    }

    @Override
    @WithTryCatchRuntime
    public void setUI(@NonNull CommonViewHolder holder, int itemPosition, @NonNull StarListEntity.StarEntity data, @NonNull List<Object> payLoads) {
        // The active star is looked up across the full list on each bind, and its item, matched by
        // uid, gets the oval background and an orange name.
        StarListEntity.StarEntity act = SceneLiveUtils.getActStar(dataList);
        if (act != null && TextUtils.equals(act.uid, data.uid)) {
            holder.setBackgroundRes(R.id.ivAvatarBg, R.drawable.oval_mgtv_color);
            holder.setTextColor(R.id.name, ImgoApplication.getContext().getResources().getColor(R.color.color_FF4500));
        } else {
            // Both branches set the colour and the background, so a recycled view that once showed
            // the active star is reset.
            holder.setTextColor(R.id.name, ImgoApplication.getContext().getResources().getColor(R.color.base_middle_gray));
            holder.setBackgroundRes(R.id.ivAvatarBg, R.color.transparent);
        }

        ImageLoader.loadImage(holder.getView(R.id.ivAvatar), data.photo, R.drawable.icon_default_avatar_70);
        holder.setText(R.id.name, data.nickName);
        //宽度
        holder.getItemView().getLayoutParams().width = itemWidth;
        //点击事件
        holder.getItemView().setOnClickListener(clickListener);
        holder.getItemView().setTag(data);
    }

    @Override
    public int obtainLayoutResourceID(int viewType) {
        return R.layout.item_live_gift_star;
    }

    private View.OnClickListener clickListener = new LiveGiftStarAdapter$1(this);
}
