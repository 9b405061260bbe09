/*
 * Grid adapter that shows gifts in cells a quarter of the screen wide and tracks one selected
 * gift. Binding draws the image, name and a gold or credit price, tags the cell with its gift and
 * attaches the shared click handler. That handler updates selectedGift and posts event code 32
 * with this adapter's filterType. Each adapter registers on the event bus in its constructor, and
 * onEvent clears its selection when the posted filter type differs from its own.
 */
package com.cyvenor.ui.audioroom.detail.fragment;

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
import com.cyvenor.ui.audioroom.event.AudioRoomEvent;
import com.cyvenor.ui.audioroom.utils.AudioSceneLiveUtils;
import com.rallerel.oversea.live.scene.bean.LiveGiftEntity;
import com.cyvenor.widget.BaseListAdapter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AudioLiveGiftAdapter extends BaseListAdapter<LiveGiftEntity> implements EventListener {
    private static final int SPAN_COUNT = 4;//每行显示几个礼物

    private final Context context;
    /**
     * Fixed at construction from the screen size divided by SPAN_COUNT; for example, a 1080 px
     * wide portrait screen gives 270 px cells.
     */
    private final int itemWidth;
    /**
     * 1 binds the gold price, 0 the credit price; the value is also passed to the host on every
     * selection.
     */
    int priceType;
    /**
     * Sent as the event payload on click and compared in onEvent; 0 also enables automatic
     * selection of the first gift.
     */
    int filterType;
    GiftHost selectListener;
    /**
     * Shared with the click handler, matched against cells by gid, and cleared when an adapter of
     * another filter type posts a selection.
     */
    LiveGiftEntity selectedGift;
    /**
     * Cleared after the first bind of position 0, so the default selection happens at most once
     * per adapter even when rows are rebound.
     */
    private boolean autoSelectFirst = true;
    private boolean darkMode;
    private View.OnClickListener itemClickListener = new AudioLiveGiftAdapter$1(this);

    AudioLiveGiftAdapter(@Nullable List<LiveGiftEntity> list, @NonNull LayoutInflater inflater, int priceType, int filterType, GiftHost listener) {
        super(list, inflater);
        this.context = inflater.getContext();
        this.priceType = priceType;
        this.filterType = filterType;
        this.selectListener = listener;
        // Landscape sizes cells from the screen height instead of the width.
        if (AudioSceneLiveUtils.isLandscape()) {
            itemWidth = ScreenUtil.getScreenHeight(inflater.getContext()) / SPAN_COUNT;
        } else {
            itemWidth = ScreenUtil.getScreenWidth(inflater.getContext()) / SPAN_COUNT;
        }
        // Registration lets this adapter receive the code 32 events posted by its own click
        // handler and by those of sibling adapters.
        EventBus.register(this);
    }

    @WithTryCatchRuntime
    @Override
    public void setUI(@NonNull CommonViewHolder holder, int itemPosition, @NonNull LiveGiftEntity data, @NonNull List<Object> payLoads) {
        holder.getItemView().getLayoutParams().width = itemWidth;
        holder.setImageByUrl(context, R.id.giftImage, data.photo);
        holder.setText(R.id.giftName, data.name);
        if (priceType == 1) { //金币
            holder.setText(R.id.giftNum, String.valueOf(data.price) + context.getResources().getString(R.string.mgtv_live_bottom_name_gold));
            Drawable drawable = context.getResources().getDrawable(R.drawable.liveroom_coin_small);
            ((TextView) holder.getView(R.id.giftNum)).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else if (priceType == 0) { //积分
            holder.setText(R.id.giftNum, String.valueOf(data.credit_price) + context.getResources().getString(R.string.mgtv_live_bottom_name_cerdit));
            Drawable drawable = context.getResources().getDrawable(R.drawable.liveroom_credit_small);
            ((TextView) holder.getView(R.id.giftNum)).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        // The click handler reads the gift back from this tag, so the tag has to be set on every
        // bind, including recycled cells.
        holder.getItemView().setOnClickListener(itemClickListener);
        holder.getItemView().setTag(data);

        if(filterType == 0){
            // Also calls the host, so a default gift is reported without any tap.
            if(itemPosition == 0 && autoSelectFirst){ //默认选中第一个，只运行一次
                autoSelectFirst = false;
                selectedGift = data;
                if (selectListener != null) {
                    selectListener.onGiftSelected(priceType, selectedGift);
                }
            }
        }

        // Compared by gid, so a gift object from another list with the same gid still shows as
        // selected.
        if (selectedGift != null && selectedGift.gid == data.gid) { //选中
            holder.getItemView().setBackgroundResource(darkMode ? R.color.color_000000 : R.color.color_v60_edittext_bg);
            holder.setVisibility(R.id.selectLine, View.VISIBLE);
        } else {
            holder.getItemView().setBackgroundResource(darkMode ? R.color.transparent : R.color.skin_color_content_bg_primary);
            holder.setVisibility(R.id.selectLine, View.INVISIBLE);
        }
        holder.setTextColor(R.id.giftName, darkMode ? context.getResources().getColor(R.color.color_cbcbcb) : context.getResources().getColor(R.color.skin_color_text_primary));
        holder.setTextColor(R.id.giftNum, darkMode ? context.getResources().getColor(R.color.color_cbcbcb) : context.getResources().getColor(R.color.skin_color_text_primary));
    }

    LiveGiftEntity getSelectedGift() {
        return selectedGift;
    }

    @Override
    public int obtainLayoutResourceID(int i) {
        return R.layout.layout_item_audio_live_gift;
    }

    void enableDarkMode() {
        darkMode = true;
    }

    public int getPriceType() {
        return priceType;
    }

    public int getFilterType(){
        return filterType;
    }

    public void setSelectedGift(LiveGiftEntity selectedGift){
        this.selectedGift = selectedGift;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(@NonNull BaseEvent event) {
        if (event instanceof AudioRoomEvent) {
            if(32 == event.getEventCode()){
                // The posting adapter keeps its selection because the filter types match; adapters
                // with a different filterType drop theirs and redraw.
                if ((int) event.data != filterType){
                    selectedGift = null;
                    notifyDataSetChanged();
                }
            }
        }
    }
}
