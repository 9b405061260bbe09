/*
 * Binds gift entries to item views four to a row, showing the icon, the name, the price with its
 * unit and an optional badge, and tracks one selected gift. In select-and-send mode, the first
 * bind of position zero picks the first gift when nothing is selected. A click selects the tapped
 * gift, tells the listener, redraws every item and posts a MSG_REFRESH_GIFT message. Adapters of
 * another mode with the same price type and orientation receive it through GiftRefreshObserver and
 * clear their own selection.
 */
package com.rallerel.oversea.live.erlang.gift;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.rallerel.imgo.widget.ViewHelper;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangMgNightLiveGiftEntity;
import com.rallerel.oversea.live.erlang.liveroom.utils.ErlangSceneLiveUtils;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.DiskPolicy;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;
import com.cyvenor.imagelib.LoadPriority;
import com.cyvenor.mgfp.beacon.BeaconSender;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconDispatcher;
import com.cyvenor.widget.CommonAdapter;

import app.beacon.SharedMessage;
import app.util7.ScreenUtil;

import java.util.List;

import res.AppResources;

/**
 * 礼物适配器
 */
public class ErlangLiveGiftAdapter extends CommonAdapter<ErlangMgNightLiveGiftEntity.GiftListBean> {

    /**
     * Items per row. The chosen screen side is divided by it for both the item width and the
     * decoded icon width.
     */
    public static final int COLUMN_COUNT = 4;
    static final int MODE_SELECT_SEND = 0x00;

    public final Context context;
    public final int itemWidth;
    public ImageRequestOptions imageOptions;
    public int priceType;
    public String priceUnit;
    public int mode;
    public GiftItemSelectionListener selectionListener;
    public ErlangMgNightLiveGiftEntity.GiftListBean selectedEntity;
    /**
     * Lets setUI pick the first gift once. It is cleared after that pick and can be reset through
     * setSelectedEntity.
     */
    public boolean autoSelectFirst = true;
    public BeaconSender<SharedMessage> messenger;
    public boolean landscape;

    public ErlangLiveGiftAdapter(@Nullable List<ErlangMgNightLiveGiftEntity.GiftListBean> mData, @NonNull LayoutInflater inflater, int priceType, String priceUnit, int mode, GiftItemSelectionListener selectionListener, boolean landscape) {
        super(mData, inflater);
        // The inflater's context is cast to LifecycleOwner when getting the messenger and when
        // registering the observer, so it must be one.
        this.context = inflater.getContext();
        // Assigned before initMessengerObserver runs, because that method registers on this
        // messenger.
        messenger = getActivityMessenger();
        // Icons are decoded at item width and in colour, and are never kept in the memory cache.
        this.imageOptions = new ImageRequestOptions.OptionsBuilder()
                .withWidth((landscape ? ScreenUtil.getScreenHeight(context) : ScreenUtil.getScreenWidth(context)) / COLUMN_COUNT)
                .withGrayscale(false)
                .withDiskCache(true)
                .withMemoryCache(false)
                .withDiskPolicy(DiskPolicy.SOURCE)
                .withPriority(LoadPriority.HIGH)
                .build();
        this.priceType = priceType;
        this.priceUnit = priceUnit;
        this.mode = mode;
        this.selectionListener = selectionListener;
        this.landscape = landscape;
        if (landscape) {
            // With a screen height of 1080 pixels, each item is 1080 / 4 = 270 pixels wide. Any
            // remainder is dropped by integer division.
            itemWidth = ScreenUtil.getScreenHeight(inflater.getContext()) / COLUMN_COUNT;
        } else {
            itemWidth = ScreenUtil.getScreenWidth(inflater.getContext()) / COLUMN_COUNT;
        }

        initMessengerObserver();
    }

    public int getPriceType() {
        return priceType;
    }

    public ErlangMgNightLiveGiftEntity.GiftListBean getSelectedEntity() {
        return selectedEntity;
    }

    public int getMode() {
        return mode;
    }

    @Override
    public int obtainLayoutResourceID(int viewType) {
        if (landscape) {
            return AppResources.layout.erlang_layout_item_live_gift;
        } else {
            return AppResources.layout.erlang_layout_item_live_gift_new;
        }
    }

    @WithTryCatchRuntime
    public void setSelectedEntity(ErlangMgNightLiveGiftEntity.GiftListBean selectedEntity, boolean firstSet) {
        // Passing null with firstSet true lets the next bind of position zero select the first
        // gift again.
        this.selectedEntity = selectedEntity;
        this.autoSelectFirst = firstSet;
    }

    @WithTryCatchRuntime
    @Override
    public void setUI(@NonNull ViewHelper holder, int itemPosition, @NonNull ErlangMgNightLiveGiftEntity.GiftListBean data, @NonNull List<Object> payLoads) {
        // Forces each item to a quarter of the screen side chosen in the constructor.
        holder.getView().getLayoutParams().width = itemWidth;
        ImageView iconView = (ImageView) holder.findView(AppResources.id.giftImage);
        if (iconView != null && imageOptions != null) {
            ImageLoader.loadImage(iconView, data.giftImg, imageOptions, null);
        }

        holder.setText(AppResources.id.giftName, data.giftName);
        // The price text is the amount for the current price type with the unit string appended
        // directly, with no separator.
        holder.setText(AppResources.id.giftNum, ErlangSceneLiveUtils.getPriceByCoinType(data.priceInfo, priceType) + this.priceUnit);

        TextView coinType = (TextView) holder.findView(AppResources.id.tv_coin_type);


        // The VIP badge for price type 2 takes precedence over the gift's own icon badge. When
        // neither applies, the last branch hides the badge view.
        if (!TextUtils.isEmpty(data.vipDrawRightN) && priceType == 2) {
            holder.setTextColorRes(AppResources.id.tv_coin_type, View.VISIBLE);
            ((GradientDrawable) coinType.getBackground()).setColor(context.getResources().getColor(AppResources.color2.color_FF4500));
            coinType.setTextColor(context.getResources().getColor(AppResources.color2.color_FFFFFF));
            coinType.setText(data.vipDrawRightN);
        } else if (coinType != null && data.icon != null && !TextUtils.isEmpty(data.icon.text)) {
            holder.setTextColorRes(AppResources.id.tv_coin_type, View.VISIBLE);
            GradientDrawable gradientDrawable = (GradientDrawable) coinType.getBackground();
            if (!TextUtils.isEmpty(data.icon.color)) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
                gradientDrawable.setColor(Color.parseColor(data.icon.color));
            }
            if (!TextUtils.isEmpty(data.icon.textColor)) {
                coinType.setTextColor(Color.parseColor(data.icon.textColor));
            }

            coinType.setText(data.icon.text);
        } else {
            holder.setTextColorRes(AppResources.id.tv_coin_type, View.GONE);
        }

        View vMain = holder.getView();
        vMain.setOnClickListener(clickListener);
        // The tag carries the bound gift, so the shared clickListener can tell which one was
        // tapped.
        vMain.setTag(data);

        // 首次绑定时自动选中第一个礼物
        if (mode == MODE_SELECT_SEND && itemPosition == 0 && autoSelectFirst && selectedEntity == null) {
            // Cleared before notifying the listener, so later binds of position zero do not select
            // again. The listener gets false as its first argument here, while a click passes
            // true.
            autoSelectFirst = false;
            this.selectedEntity = data;
            if (selectionListener != null) {
                selectionListener.onItemSelected(false, landscape, priceType, data);
            }
        }
        // 所有模式都执行这个判断
        if (selectedEntity != null && selectedEntity.giftId == data.giftId) {
            if (landscape) {
                vMain.setBackgroundResource(AppResources.drawable2.bg_live_gift_select_bg);
            } else {
                holder.setVisibility2(AppResources.id.container, AppResources.drawable2.bg_live_gift_select_bg);
            }
        } else {
            if (landscape) {
                vMain.setBackgroundResource(AppResources.color2.transparent);
            } else {
                holder.setVisibility2(AppResources.id.container, AppResources.color2.transparent);
            }
        }
        holder.setImageColor(AppResources.id.giftName, context.getResources().getColor(landscape ? AppResources.color2.color_CBCBCB : AppResources.color2.color_FFFFFF));
    }

    @WithTryCatchRuntime
    private void initMessengerObserver() {
        // The observer is tied to the context's lifecycle and also receives this adapter's own
        // posts. GiftRefreshObserver ignores those because the mode matches.
        messenger.observeSticky((LifecycleOwner) context, new GiftRefreshObserver(this));
    }


    /**
     * One listener instance serves all items, and the tapped gift comes from the view tag set in
     * setUI.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @WithTryCatchRuntime
        @Override
        public void onClick(View v) {
            ErlangLiveGiftAdapter.this.selectedEntity = (ErlangMgNightLiveGiftEntity.GiftListBean) v.getTag();
            if (selectionListener != null) {
                selectionListener.onItemSelected(true, landscape, priceType, selectedEntity);
            }
            // Redraws every item, so the old highlight is cleared and the new one is painted.
            notifyDataSetChanged();
            // The receivers compare the object value as an Integer mode, the int value as the price
            // type and the boolean value as the orientation.
            SharedMessage messageBuilder = BeaconBuilder.create(SharedMessage.class, "MSG_REFRESH_GIFT").build();
            messageBuilder.mObjectValue = mode;
            messageBuilder.mIntValue = priceType;
            messageBuilder.mBooleanValue = landscape;
            if (messenger != null) {
                messenger.post(messageBuilder);
            }
        }
    };

    /**
     * Only switches the flag to landscape. It changes neither itemWidth nor imageOptions, which
     * the constructor already fixed.
     */
    public void setLandscape() {
        this.landscape = true;
    }

    @WithTryCatchRuntime
    private BeaconSender<SharedMessage> getActivityMessenger() {
        return BeaconDispatcher.get((LifecycleOwner) context, SharedMessage.class);
    }
}
