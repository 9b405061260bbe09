/*
 * Shows a horizontal strip of users who can receive a gift and keeps exactly one of them marked as
 * the chosen one. setUI does a full bind (avatar, name, selection styling, right margin, click
 * handling) when no payload is given, and only restyles the selection when the payload holds the
 * row's id. The shared click listener reads the bound user from the row's tag, flips the isDefault
 * flags across the adapter's data, and posts each changed row's id as a payload. That payload is
 * what sends the row back into the lighter restyle branch.
 */
package com.rallerel.oversea.live.erlang.gift.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppContext;
import app.res.AppResources;
import app.util7.CollectionUtils;
import app.util7.ScreenUtil;
import com.rallerel.imgo.widget.ViewHelper;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangMgNightLiveGiftEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.widget.CommonAdapter;

import java.util.List;

public class ErlangLiveGiftStarAdapter extends CommonAdapter<ErlangMgNightLiveGiftEntity.UserListBean> {
    /**
     * Right margin in pixels for every row, set by updateMarginView and copied into each row's
     * layout params only during a full bind, so changing it later affects rows bound after the
     * change.
     */
    public int rightMargin;

    public ErlangLiveGiftStarAdapter(@NonNull List<ErlangMgNightLiveGiftEntity.UserListBean> data, @NonNull LayoutInflater inflater, boolean isLand) {
        super(data, inflater);
        // Sets the margin here so that it is ready before the first row is bound.
        updateMarginView(isLand);
    }

    @Override
    public int obtainLayoutResourceID(int viewType) {
        return AppResources.LayoutIds.erlang_item_live_gift_star;
    }

    /**
     * 设置列表右边距
     */
    @WithTryCatchRuntime
    public void updateMarginView(boolean isLand) {
        if (isLand) {
            // Landscape rows use 40dp and portrait rows use 30dp; the pixel result scales with
            // screen density.
            rightMargin = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 40);
        } else {
            rightMargin = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 30);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void setUI(@NonNull ViewHelper holder, int itemPosition, @NonNull ErlangMgNightLiveGiftEntity.UserListBean data, @NonNull List<Object> payLoads) {
        final ViewHelper helper = holder;
        final ErlangMgNightLiveGiftEntity.UserListBean data2 = data;
        // No payload means a fresh or full rebind, so every part of the row is set.
        if (CollectionUtils.isEmpty(payLoads)) {
            TextView name = helper.findView(AppResources.ViewIds.name);
            // The selected user gets the coloured oval behind the avatar and a bold, highlighted
            // name. Other users get a transparent background and a normal grey name, so a recycled
            // row never keeps the previous user's styling.
            if (data2.isDefaultUser()) {
                helper.setVisibility2(AppResources.ViewIds.ivAvatarBg, AppResources.Drawable2.oval_mgtv_color);
                helper.setImageColor(AppResources.ViewIds.name, AppContext.getContext().getResources().getColor(AppResources.Color2.color_FF4500));
                if (name != null) {
                    name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            } else {
                helper.setImageColor(AppResources.ViewIds.name, AppContext.getContext().getResources().getColor(AppResources.Color2.base_middle_gray));
                helper.setVisibility2(AppResources.ViewIds.ivAvatarBg, AppResources.Color2.transparent);
                if (name != null) {
                    name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }
            ImageLoader.load(helper.findView(AppResources.ViewIds.ivAvatar), data2.avatar, AppResources.Drawable2.icon_default_avatar_70);
            helper.setText(AppResources.ViewIds.name, data2.nickName);
            // Assumes the item view is a direct RecyclerView child; any other layout params type
            // would make this cast throw.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.getView().getLayoutParams();
            params.rightMargin = rightMargin;
            holder.getView().setLayoutParams(params);

            holder.getView().setOnClickListener(itemClickListener2);
            // The click listener relies on this tag to know which user was tapped.
            holder.getView().setTag(data2);
        } else if (payLoads.contains(data2.id)) {
            TextView name = helper.findView(AppResources.ViewIds.name);
            if (data2.isDefaultUser()) {
                helper.setVisibility2(AppResources.ViewIds.ivAvatarBg, AppResources.Drawable2.oval_mgtv_color);
                helper.setImageColor(AppResources.ViewIds.name, AppContext.getContext().getResources().getColor(AppResources.Color2.color_FF4500));
                if (name != null) {
                    name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            } else {
                helper.setImageColor(AppResources.ViewIds.name, AppContext.getContext().getResources().getColor(AppResources.Color2.base_middle_gray));
                helper.setVisibility2(AppResources.ViewIds.ivAvatarBg, AppResources.Color2.transparent);
                if (name != null) {
                    name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }
        }
    }

    public View.OnClickListener itemClickListener2 = new View.OnClickListener() {

        @Override
        @WithTryCatchRuntime
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag instanceof ErlangMgNightLiveGiftEntity.UserListBean) {
                ErlangMgNightLiveGiftEntity.UserListBean selectUserItem = (ErlangMgNightLiveGiftEntity.UserListBean) tag;
                List<ErlangMgNightLiveGiftEntity.UserListBean> items = getData2();
                // Nothing to select when the list is empty.
                if (CollectionUtils.isEmpty(items)) {
                    return;
                }
                for (int i = 0; i < items.size(); i++) {
                    ErlangMgNightLiveGiftEntity.UserListBean itemUser = items.get(i);
                    // Matches by id, so every entry sharing the tapped id is marked. The tapped
                    // row is re-notified even if it was already selected.
                    if (TextUtils.equals(itemUser.id, selectUserItem.id)) {
                        itemUser.isDefault = 1;
                        notifyItemChanged(i, itemUser.id);
                    } else if (itemUser.isDefault == 1) {
                        itemUser.isDefault = 0;
                        notifyItemChanged(i, itemUser.id);
                    }
                }
            }
        }
    };
}
