/*
 * Shows package gifts in a RecyclerView, either as a fixed-width strip for landscape or as a
 * four-column grid. setData, notifySelect and adjustUI each change shared state (gifts,
 * selectedGift, land) and then refresh the whole list. bindUi reads that state again for every
 * row: it sizes the row, dims gifts that cannot be sent, highlights the selected gift and picks a
 * corner badge. Taps go to the external item listener.
 */
package com.rallerel.oversea.live.erlang.gift.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppContext;
import base.ErlangSimpleItemClickListener;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangPackageGiftEntity;
import com.rallerel.oversea.live.erlang.liveroom.utils.ErlangSceneLiveUtils;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import res.AppResources;
import app.util7.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物横屏适配器
 */
public class ErlangLandGiftAdapter extends RecyclerView.Adapter<ErlangLandGiftAdapter.GiftViewHolder> {

    /**
     * Read by adjustUi on every bind, so changing it through adjustUI resizes every row on the
     * next refresh.
     */
    public boolean land;
    public static final int SELECTED_ALPHA = 0xFF;  // 礼物图片正常显示的alpha值，即完全不透明（255）
    public static final int UNSELECTED_ALPHA = 76;  // 礼物图片置灰显示的alpha值，即约30%不透明（76）
    /**
     * The adapter keeps its own list, and setData replaces its contents; the reference itself
     * never changes.
     */
    public final List<ErlangPackageGiftEntity.Gift> gifts = new ArrayList<>();
    public ErlangSimpleItemClickListener<ErlangPackageGiftEntity.Gift> itemClickListener;

    /**
     * Matched by giftId rather than by reference, so a different Gift object with the same id
     * still shows as selected.
     */
    public ErlangPackageGiftEntity.Gift selectedGift;

    /**
     * 数据的设置
     */
    @WithTryCatchRuntime
    public void setData(List<ErlangPackageGiftEntity.Gift> list) {
        // Clearing first means a null list leaves the adapter empty rather than keeping the old
        // gifts.
        gifts.clear();
        if (list != null) {
            gifts.addAll(list);
        }
        notifyDataSetChanged();
    }

    @WithTryCatchRuntime
    public void notifySelect(ErlangPackageGiftEntity.Gift select) {
        // No per-row diff is done; every row is rebound, which also clears the previous highlight.
        this.selectedGift = select;
        notifyDataSetChanged();
    }

    @WithTryCatchRuntime
    public void adjustUI(boolean isLand) {
        this.land = isLand;
        notifyDataSetChanged();
    }

    /**
     * 监听器的设置
     */
    @WithTryCatchRuntime
    public void setItemClickListener(ErlangSimpleItemClickListener<ErlangPackageGiftEntity.Gift> itemClickListener) {
        this.itemClickListener = itemClickListener;

    }

    @WithTryCatchRuntime
    @NonNull
    @Override
    public GiftViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new GiftViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(AppResources.LayoutIds.erlang_land_gift_item_layout, viewGroup, false));
    }

    @WithTryCatchRuntime
    @Override
    public void onBindViewHolder(@NonNull GiftViewHolder giftViewHolder, int i) {
        giftViewHolder.bindUi(i);

    }

    @WithTryCatchRuntime
    @Override
    public int getItemCount() {
        return gifts.size();
    }

    public class GiftViewHolder extends RecyclerView.ViewHolder {
        public final ImageView giftImage;
        public final TextView giftNameText;
        public final TextView giftNumText;

        public final TextView cornerIconText;

        public GiftViewHolder(@NonNull View itemView) {
            super(itemView);
            giftImage = itemView.findViewById(AppResources.ViewIds.gift_img);
            giftNumText = itemView.findViewById(AppResources.ViewIds.gift_num);
            giftNameText = itemView.findViewById(AppResources.ViewIds.gift_name);
            cornerIconText = itemView.findViewById(AppResources.ViewIds.corner_icon);
        }

        @WithTryCatchRuntime
        public void bindUi(int pos) {
            adjustUi();
            // pos comes from the RecyclerView and must be within the gifts list, otherwise get
            // throws.
            ErlangPackageGiftEntity.Gift gift = gifts.get(pos);
            ImageLoader.loadImage(giftImage, gift.giftImg);
            // Only sendStatus 1 shows at full opacity; any other value, such as 0 or 2, dims the
            // image to 76/255 and both texts to 0.3.
            giftImage.setImageAlpha(gift.sendStatus == 1 ? SELECTED_ALPHA : UNSELECTED_ALPHA);

            giftNameText.setText(gift.giftName);
            giftNameText.setAlpha(gift.sendStatus == 1 ? 1.0f : 0.3f);

            giftNumText.setText(AppContext.getContext().getString(AppResources.StringRes2.erl_download_task_count_item, String.valueOf(gift.num)));
            giftNumText.setAlpha(gift.sendStatus == 1 ? 1.0f : 0.3f);

            // Resource 0 removes the background, which a recycled holder needs so that it does not
            // keep a highlight from an earlier gift.
            itemView.setBackgroundResource(selectedGift != null && gift.giftId == selectedGift.giftId ? AppResources.Drawable2.gift_selected_bg : 0);

            // Badge priority: a non-empty vipDrawRightN wins with an orange-red chip, then icon,
            // otherwise the badge is hidden.
            if (!TextUtils.isEmpty(gift.vipDrawRightN)) {
                cornerIconText.setVisibility(View.VISIBLE);
                cornerIconText.setBackground(createCornerShape("#FF4500"));
                cornerIconText.setText(gift.vipDrawRightN);
                cornerIconText.setTextColor(Color.WHITE);
            } else if (gift.icon == null) {
                cornerIconText.setVisibility(View.GONE);
            } else {
                cornerIconText.setVisibility(View.VISIBLE);
                // createCornerShape returns null for an empty color, so the badge then shows its
                // text with no background.
                cornerIconText.setBackground(createCornerShape(gift.icon.color));
                cornerIconText.setText(gift.icon.text);
                String textColor = gift.icon.textColor;
                if (TextUtils.isEmpty(textColor)) {
                    cornerIconText.setTextColor(Color.WHITE);
                } else {
                    // Color.parseColor throws IllegalArgumentException if textColor is not a valid
                    // color string.
                    cornerIconText.setTextColor(Color.parseColor(textColor));
                }
            }

            // A new listener is made on every bind so that it holds this row's current gift rather
            // than the gift a recycled holder showed before.
            itemView.setOnClickListener (new GiftClickListener(gift));
        }

        @WithTryCatchRuntime
        private void adjustUi() {
            if (land) {
                // In landscape the row has a fixed width and the height wraps its content.
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                params.width = ErlangSceneLiveUtils.getResourceDimension(AppResources.Dimens.dp_82);
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                itemView.setLayoutParams(params);
            } else {
                // The portrait branch casts to GridLayoutManager.LayoutParams, so the list must
                // then use a GridLayoutManager.
                GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) itemView.getLayoutParams();
                // Four columns share the screen width less dp_20; for example, if the screen is
                // 1080 px and dp_20 is 60 px, each row is (1080 - 60) / 4 = 255 px.
                params.width = (ScreenUtil.getScreenWidth(itemView.getContext())
                        - ErlangSceneLiveUtils.getResourceDimension(AppResources.Dimens.dp_20)) / 4;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                itemView.setLayoutParams(params);
            }
        }

        // 根据背景色和圆角半径创建一个Drawable对象
        @WithTryCatchRuntime
        private Drawable createCornerShape(String bgColor) {
            if (TextUtils.isEmpty(bgColor)) {
                return null;
            }
            GradientDrawable gradientDrawable = new GradientDrawable();
            // The badge gets rounded corners of dp_3, and its fill is parsed from bgColor, which
            // must be a valid color string.
            gradientDrawable.setCornerRadius(ErlangSceneLiveUtils.getResourceDimension(AppResources.Dimens.dp_3));
            gradientDrawable.setColor(Color.parseColor(bgColor));
            return gradientDrawable;
        }

        private class GiftClickListener implements View.OnClickListener {

            private final ErlangPackageGiftEntity.Gift gift;

            public GiftClickListener(ErlangPackageGiftEntity.Gift gift) {
                this.gift = gift;
            }

            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(gift);
                }
            }
        }
    }
}
