/*
 * Binds live-room chat entries to list rows and picks one of two row layouts by whether the
 * entry's uuid equals the device uuid. getItemViewType returns a layout resource id and
 * obtainLayoutResourceID hands it straight back, so view type and layout are the same number.
 * setUI first fills the leading badge according to mode. It then sets the name and the styled or
 * plain text. Last, it asks isNotSingle whether the measured text overflows maxTextWidth and picks
 * the wider background if so. setData swaps in a new list and redraws everything.
 */
package com.rallerel.oversea.live.erlang.detail.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.widget.ViewHelper;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveChatDataEntity;
import com.rallerel.oversea.live.erlang.utils.ErlangLiveChatListFactory;
import com.rallerel.oversea.live.erlang.utils.ErlangLiveSkinController;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.widget.CommonAdapter;

import java.util.List;

import app.util7.DeviceInfo;
import app.util7.ScreenUtil;

import s8.R;

/**
 * <p>
 * 二郎腿 - 直播间Hot聊Adapter
 */
public class ErlangHotChatAdapter extends CommonAdapter<ErlangLiveChatDataEntity> {
    public final Context context;
    public float landTextWidth;
    public float maxTextWidth;
    public static final int VIEW_TYPE_COUNT = 11;
    public static final String MODE_AVATAR = "1", MODE_VIP = "2";
    public String mode;

    public ErlangHotChatAdapter(@NonNull Context context, @NonNull List<ErlangLiveChatDataEntity> data) {
        super(data, LayoutInflater.from(context));
        this.context = context;
        landTextWidth = context.getResources().getDimension(R.dimen.erlang_live_land_barrage_text_width);
        // Width budget used by isNotSingle: screen width minus the portrait barrage dimension,
        // e.g. a 1080 px screen with a 300 px dimension gives 780 px.
        maxTextWidth = ScreenUtil.getScreenWidth(context) - context.getResources().getDimension(R.dimen.erlang_live_port_barrage_text_width);
        // Rows show avatars until setMode is called.
        mode = MODE_AVATAR;
    }

    /**
     * Only changes how later bindings draw; rows already on screen keep their badge until they are
     * bound again.
     */
    public void setMode(String mode) {
        this.mode = mode;
    }

    @WithTryCatchRuntime
    @Override
    public int getItemViewType(int position) {
        // Entries sent from this device get the current-user layout; every other entry gets the
        // common one, so these two ids are the only view types produced.
        return TextUtils.equals(data.get(position).uuid, DeviceInfo.getUuid()) ? R.layout.item_erlang_liveroom_hotchats_cur_user : R.layout.item_erlang_liveroom_hotchats_common_user;
    }

    // 视图类型即布局资源ID
    @Override
    public int obtainLayoutResourceID(int viewType) {
        return viewType;
    }

    /**
     * 更新弹幕数据
     */
    @WithTryCatchRuntime
    public void setData(@NonNull List<ErlangLiveChatDataEntity> datas) {
        // Keeps a reference to the caller's list, so later changes to that list appear on the next
        // refresh.
        this.data = datas;
        notifyDataSetChanged();
    }

    @WithTryCatchRuntime
    @Override
    public void setUI(@NonNull ViewHelper holder, int itemPosition, @NonNull ErlangLiveChatDataEntity data, @NonNull List<Object> payLoads) {
        boolean bTopBarrage = false;
        // The VIP branch also needs level > 0; MODE_VIP with level 0, or any unknown mode, hides
        // the whole rl_level container.
        if (TextUtils.equals(mode, MODE_AVATAR)) {
            //头像
            ImageLoader.display((ImageView) holder.findView(R.id.iv_avatar), data.avatar, R.drawable.icon_default_avatar_70);
            holder.setVisibility(R.id.iv_avatar, View.VISIBLE);
            holder.setVisibility(R.id.fl_level, View.GONE);
            holder.setVisibility(R.id.rl_level, View.VISIBLE);
        } else if (TextUtils.equals(mode, MODE_VIP) && data.level > 0) {
            //VIP等级
            holder.setVisibility(R.id.iv_avatar, View.GONE);
            holder.setImageRes(R.id.iv_level, R.drawable.icon_erlang_live_vip_logo);
            holder.setText(R.id.tv_level, String.valueOf(data.level));
            holder.setVisibility(R.id.fl_level, View.VISIBLE);
            holder.setVisibility(R.id.rl_level, View.VISIBLE);
        } else {
            //都不展示
            holder.setVisibility(R.id.rl_level, View.GONE);
        }

        // The current-user layout has two text views, and exactly one is shown depending on the
        // skin switch; the common layout always uses the styled text from getStyle.
        if (TextUtils.equals(data.uuid, DeviceInfo.getUuid())) {
            holder.setText(R.id.name, data.nickname);
            if (ErlangLiveSkinController.getInstance().isSkinEnabled()) {
                //皮肤使用
                holder.setText(R.id.theme_content, ErlangLiveChatListFactory.getStyle(this.context, data, (TextView) holder.findView(R.id.theme_content)));
                holder.setVisibility(R.id.theme_content, View.VISIBLE);
                holder.setVisibility(R.id.no_theme_content, View.GONE);
            } else {
                //普通展示
                holder.setText(R.id.no_theme_content, data.barrageContent);
                holder.setVisibility(R.id.theme_content, View.GONE);
                holder.setVisibility(R.id.no_theme_content, View.VISIBLE);
            }
        } else {
            holder.setText(R.id.name, data.nickname);
            holder.setText(R.id.content, ErlangLiveChatListFactory.getStyle(this.context, data, (TextView) holder.findView(R.id.content)));
        }

        // Runs after the text is set because isNotSingle measures the view's current text.
        if (TextUtils.equals(data.uuid, DeviceInfo.getUuid())) {
            if (ErlangLiveSkinController.getInstance().isSkinEnabled()) {
                //皮肤使用
                bTopBarrage = isNotSingle((TextView) holder.findView(R.id.theme_content), data.type == 2 || data.type == 3);
                holder.findView(R.id.theme_content).setBackgroundResource(bTopBarrage ? R.drawable.shape_erlang_live_barrage_land_more_bg : R.drawable.shape_erlang_live_barrage_land_bg);
            } else {
                //普通展示
                bTopBarrage = isNotSingle((TextView) holder.findView(R.id.no_theme_content), data.type == 2 || data.type == 3);
                holder.findView(R.id.no_theme_content).setBackgroundResource(bTopBarrage ? R.drawable.shape_erlang_live_barrage_land_more_bg : R.drawable.shape_erlang_live_barrage_land_bg);
            }
        } else {
            bTopBarrage = isNotSingle((TextView) holder.findView(R.id.content), data.type == 2 || data.type == 3);
            holder.findView(R.id.content).setBackgroundResource(bTopBarrage ? R.drawable.shape_erlang_live_barrage_land_more_bg : R.drawable.shape_erlang_live_barrage_land_bg);
        }

        // Tags the row view with its entity so code holding only the view can get the entry back.
        holder.getView().setTag(data);
    }

    @WithTryCatchRuntime
    private boolean isNotSingle(@NonNull final TextView content, boolean hssGift) {
        Paint paint = content.getPaint();
        float textSize = paint.getTextSize();
        paint.setTextSize(textSize);
        float contentWidth = paint.measureText(content.getText().toString());
        //减去一个空格的宽度
        float spaceFlagWidth = paint.measureText(" ");
        float contentMaxWidth = maxTextWidth;
        if (!TextUtils.isEmpty(mode)) {
            contentWidth = contentWidth + (context.getResources().getDimension(R.dimen.erlang_live_barrage_avator_width) - spaceFlagWidth);
        }
        if (hssGift) {
            contentWidth = contentWidth + (context.getResources().getDimension(R.dimen.erlang_live_barrage_avator_width) - spaceFlagWidth);
        }
        return contentWidth > contentMaxWidth;
    }
}
