/*
 * Binds VideoSourcesItem quality options to item_vs_definition rows. Each row shows the item's
 * name and is highlighted when DefinitionListener.isSelected accepts its definition value. Each
 * row also gets a DefinitionClickListener that reports taps through getListener. The adapter keeps
 * no selection state of its own: the listener decides which row is current, so a rebind after a
 * change moves the highlight.
 */
package com.rallerel.oversea.ralnotix.feed.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.rallerel.imgo.widget.ViewHelper;
import com.rallerel.oversea.ralnotix.AppResources;
import app.model2.VideoSourcesItem;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.widget.CommonAdapter;
import app.brightness.FlipUtil;

import java.util.List;

/**
 * @Title VideoSettingDefinitionAdapter.java
 * @Description 清晰度选择列表的适配器
 */

public class VideoSettingDefinitionAdapter extends CommonAdapter<VideoSourcesItem> {

    /**
     * Decides which row is highlighted and receives taps; when it is null, every row is drawn
     * unselected and taps are ignored.
     */
    public DefinitionListener listener;
    public Context context;

    /**
     * Sets neither listener nor context; only the three-argument constructor assigns them.
     */
    public VideoSettingDefinitionAdapter(List<VideoSourcesItem> mItems, LayoutInflater mInflater) {
        super(mItems, mInflater);
    }

    public VideoSettingDefinitionAdapter(Context context,
                                         List<VideoSourcesItem> mItems,
                                         DefinitionListener listener) {
        super(mItems);
        this.listener = listener;
        this.context = context;
    }

    public static DefinitionListener getListener(VideoSettingDefinitionAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public int obtainLayoutResourceID(int viewType) {
        return AppResources.LayoutRes2.item_vs_definition;
    }

    @WithTryCatchRuntime
    @Override
    public void setUI(ViewHelper holder, int itemPosition, VideoSourcesItem data, @NonNull List<Object> payLoads) {
        TextView tvDefinition = (TextView) holder.findView(AppResources.IdRes2.video_setting_definition);
        tvDefinition.setText(data.getName());
        // Selected rows get color_FF4500 text and the select background, and other rows get white
        // text and the unselect background. Both branches set both values, so a recycled row never
        // keeps the other state.
        if (listener != null && listener.isSelected(data.getDefinitionValue())) {
            tvDefinition.setTextColor(context.getResources().getColor(AppResources.ColorRes2.color_FF4500));
            tvDefinition.setBackground(ContextCompat.getDrawable(context, AppResources.Drawable2.bg_jbp_video_setting_item_select));
        } else {
            tvDefinition.setTextColor(context.getResources().getColor(AppResources.ColorRes2.color_FFFFFF));
            tvDefinition.setBackground(ContextCompat.getDrawable(context, AppResources.Drawable2.bg_jbp_video_setting_item_unselect));
        }
        /* 需要付费时显示 VIP 角标 */
        holder.setTextColorRes(AppResources.IdRes2.ivVip, data.getNeedPay() != null && data.getNeedPay() == 1 ? View.VISIBLE : View.GONE);
        // In right-to-left layouts, the ivVip image is swapped for ic_corn_vip_corner.
        if (FlipUtil.isRtl(null)){
            ImageView vipIv = (ImageView) holder.findView(AppResources.IdRes2.ivVip);
            vipIv.setImageResource(AppResources.Drawable2.ic_corn_vip_corner);
        }
        // A new click listener is attached on every bind, so a recycled row always reports the
        // item it currently shows.
        DefinitionClickListener clickListener = new DefinitionClickListener(this, data);
        holder.getView().setOnClickListener(clickListener);
    }

    /**
     * isSelected is asked once for each bound row, and onSelect is called once for each tap.
     */
    public interface DefinitionListener {
        void onSelect(VideoSourcesItem item);

        boolean isSelected(int definitionValue);
    }
}
