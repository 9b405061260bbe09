/*
 * Shows one gift type as a grid of items whose width is a quarter of the screen, using the height
 * instead in landscape, and tracks which gift is selected. Tapping an item stores its entity,
 * reports it to the callback, redraws every item and posts LiveEvent 32 carrying this adapter's
 * sourceType. Each adapter registers on the event bus in its constructor, so any adapter whose
 * sourceType differs from the poster's clears its own selection. An adapter with sourceType 0
 * auto-selects its first item once, on the first bind of position 0.
 */
package com.cyvenor.ui.liveroom.detail.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.mgevent.EventListener;
import com.rallerel.imgo.mgevent.bus.EventBus;
import com.rallerel.imgo.mgevent.base.BaseEvent;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.rallerel.oversea.live.scene.bean.LiveGiftEntity;
import com.cyvenor.ui.liveroom.event.LiveEvent;
import com.cyvenor.ui.liveroom.utils.SceneLiveUtils;
import com.cyvenor.widget.BaseListAdapter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveGiftAdapter extends BaseListAdapter<LiveGiftEntity> implements EventListener {

    /**
     * Divisor for item width, for example a 1080 px wide portrait screen gives 270 px per item.
     */
    private static final int SPAN_COUNT = 4;
    LiveGiftEntity selectedGift;
    int giftType;
    int sourceType;

    /**
     * Starts true and is cleared on the first bind of position 0, so rebinding that row later
     * cannot override the user's choice.
     */
    private boolean autoSelectPending = true;
    private boolean nightMode;
    private final int itemWidth;
    private final Context context;
    GiftAdapterCallback callback;

    LiveGiftAdapter(@Nullable List<LiveGiftEntity> list, @NonNull LayoutInflater layoutInflater, int type, int sourceType, GiftAdapterCallback callback) {
        super(list, layoutInflater);
        this.context = layoutInflater.getContext();
        giftType = type;
        this.sourceType = sourceType;
        this.callback = callback;
        // In landscape the screen height is divided instead of the width.
        if (SceneLiveUtils.isLandscape()) {
            itemWidth = ScreenUtil.getScreenHeight(layoutInflater.getContext()) / SPAN_COUNT;
        } else {
            itemWidth = ScreenUtil.getScreenWidth(layoutInflater.getContext()) / SPAN_COUNT;
        }
        // Registered here so that onEvent hears selection broadcasts from sibling adapters.
        EventBus.register(this);
    }

    @Override
    @WithTryCatchRuntime
    public void setUI(@NonNull CommonViewHolder holder, int itemPosition, @NonNull LiveGiftEntity data, @NonNull List<Object> payLoads) {
        // Set again on every bind, so a recycled view always gets the per-span width.
        holder.getItemView().getLayoutParams().width = itemWidth;

        holder.setImageByUrl(context, R.id.giftImage, data.photo);
        holder.setText(R.id.giftName, data.name);

        // Only types 1 and 0 write the price text and icon; any other type leaves the giftNum view
        // as it was last bound.
        if (giftType == 1) {
            // 金豆礼物
            holder.setText(R.id.giftNum, data.price + context.getResources().getString(com.cyvenor.live.R.string.mgtv_live_bottom_name_gold));
            Drawable drawable = context.getResources().getDrawable(R.drawable.liveroom_coin_small);
            ((TextView) holder.getView(R.id.giftNum)).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else if (giftType == 0) {
            // 积分礼物
            holder.setText(R.id.giftNum, data.credit_price + context.getResources().getString(com.cyvenor.live.R.string.mgtv_live_bottom_name_cerdit));
            Drawable drawable = context.getResources().getDrawable(R.drawable.liveroom_credit_small);
            ((TextView) holder.getView(R.id.giftNum)).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }

        View itemView = holder.getItemView();
        itemView.setOnClickListener(itemClickListener);
        // The entity rides on the view tag so that the single shared click listener can tell which
        // gift was tapped.
        itemView.setTag(data);

        // Auto-selection notifies the callback from inside binding, before any tap happens.
        if (0 == sourceType && itemPosition == 0 && autoSelectPending) {
            autoSelectPending = false;
            selectedGift = data;
            if (null != callback) {
                callback.onGiftSelected(giftType, selectedGift);
            }
        }

        // Matching by gid rather than by reference keeps the highlight on a new entity object that
        // has the same gid.
        if (null != selectedGift && selectedGift.gid == data.gid) {
            itemView.setBackgroundResource(nightMode ? com.teltenix.R.color.color_000000 : com.teltenix.R.color.color_v60_edittext_bg);
            holder.setVisibility(R.id.selectLine, View.VISIBLE);
        } else {
            itemView.setBackgroundResource(nightMode ? com.teltenix.R.color.transparent : com.teltenix.R.color.skin_color_content_bg_primary);
            holder.setVisibility(R.id.selectLine, View.INVISIBLE);
        }
        holder.setTextColor(R.id.giftName,
                nightMode ? context.getResources().getColor(R.color.color_cbcbcb) : context.getResources().getColor(com.teltenix.R.color.skin_color_text_primary));
        holder.setTextColor(R.id.giftNum,
                nightMode ? context.getResources().getColor(R.color.color_cbcbcb) : context.getResources().getColor(com.teltenix.R.color.skin_color_text_primary));
    }

    @Override
    public int obtainLayoutResourceID(int viewType) {
        return R.layout.layout_item_live_gift;
    }

    /**
     * 获取当前被选中的礼物信息
     */
    LiveGiftEntity getSelectedGift() {
        return selectedGift;
    }

    /**
     * 开启深色样式
     */
    void enableNightMode() {
        this.nightMode = true;
    }

    /**
     * One listener instance is shared by every item view.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @WithTryCatchRuntime
        @Override
        public void onClick(View view) {
            selectedGift = (LiveGiftEntity) view.getTag();
            if (null != callback) {
                callback.onGiftSelected(giftType, selectedGift);
            }
            // A full refresh is needed because both the previously highlighted row and the new one
            // must be redrawn.
            notifyDataSetChanged();
            // 通知其他列表清除选中状态
            LiveEvent liveEvent = new LiveEvent(32);
            // Receivers compare this payload with their own sourceType, so the posting adapter
            // keeps its selection.
            liveEvent.payload = sourceType;
            EventBus.post(liveEvent);
        }
    };

    public int getGiftType() {
        return giftType;
    }

    public int getSourceType() {
        return sourceType;
    }

    /**
     * Only stores the value: there is no redraw and no callback, so the caller must refresh the
     * list itself.
     */
    public void setSelectedGift(LiveGiftEntity giftEntity) {
        this.selectedGift = giftEntity;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(@NonNull BaseEvent event) {
        // Adapters that share the poster's sourceType, including the poster, ignore the event and
        // keep their selection.
        if (event instanceof LiveEvent && 32 == event.getEventCode()) {
            // Unboxing assumes that a code-32 LiveEvent always carries a non-null Integer payload.
            int type = (Integer) event.payload;
            if (type != sourceType) {
                selectedGift = null;
                notifyDataSetChanged();
            }
        }
    }
}
