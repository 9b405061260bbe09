/*
 * Binds SpeedItem playback-speed options to item_vs_speed rows. Each row shows the item's name and
 * a label, which comes from the item's tips or, for a 1.0x item without tips, from a normal-speed
 * string. A row is highlighted when its parsed value equals the speed given at construction, and
 * taps go through SpeedClickListener to the SpeedListener. The selected state lives here in speed,
 * so moving the highlight means updating speed and rebinding.
 */
package com.rallerel.oversea.ralnotix.feed.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.widget.ViewHelper;
import com.rallerel.oversea.ralnotix.AppResources;
import com.rallerel.oversea.lansaza.external.data.response.SpeedItem;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.widget.CommonAdapter;
import app.util7.ParseUtils;

import java.util.List;

/**
 * @Description 倍速选择列表的适配器
 */

public class VideoSettingSpeedAdapter extends CommonAdapter<SpeedItem> {

    public SpeedListener listener;
    /**
     * Compared with each item's parsed value by exact float equality; only the four-argument
     * constructor sets it, so with the other constructor it stays 0.
     */
    public float speed;
    public Context context;

    public VideoSettingSpeedAdapter(List<SpeedItem> mItems, LayoutInflater mInflater) {
        super(mItems, mInflater);
    }

    public VideoSettingSpeedAdapter(Context context,
                                    float speed,
                                    List<SpeedItem> mItems,
                                    SpeedListener listener) {
        super(mItems);
        this.speed = speed;
        this.context = context;
        this.listener = listener;
    }

    public static SpeedListener getListener(VideoSettingSpeedAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public int obtainLayoutResourceID(int viewType) {
        return AppResources.LayoutRes2.item_vs_speed;
    }

    @WithTryCatchRuntime
    @Override
    public void setUI(ViewHelper holder, int itemPosition, SpeedItem data, @NonNull List<Object> payLoads) {
        TextView tvSpeed = (TextView) holder.findView(AppResources.IdRes2.video_setting_speed);
        tvSpeed.setText(data.getName());
        TextView tvSpeedLabel = (TextView) holder.findView(AppResources.IdRes2.video_setting_speed_label);
        // Tips take priority: non-empty tips are always shown. Without tips, only a name that
        // trims and lowercases to 1.0x, e.g. " 1.0X ", gets the normal-speed label, and every
        // other row hides the label.
        if (TextUtils.isEmpty(data.getTips())) {
            if (data.getName() != null && data.getName().toLowerCase().trim().equals("1.0x")) {
                tvSpeedLabel.setText(AppResources.StringRes2.ralnotix_video_setting_speed_normal);
                tvSpeedLabel.setVisibility(View.VISIBLE);
            } else {
                tvSpeedLabel.setVisibility(View.GONE);
            }
        } else {
            tvSpeedLabel.setText(data.getTips());
            tvSpeedLabel.setVisibility(View.VISIBLE);
        }
        // -1f is passed as the fallback for parseFloatOrDefault, and the result must equal speed
        // exactly for the row to count as selected.
        float dataSpeed = ParseUtils.parseFloatOrDefault(data.getValue(), -1f);
        if (speed == dataSpeed) {
            // The highlight covers both texts and the row background; both branches set all three,
            // so recycled rows never keep stale colors.
            tvSpeed.setTextColor(context.getResources().getColor(AppResources.ColorRes2.color_FF4500));
            tvSpeedLabel.setTextColor(context.getResources().getColor(AppResources.ColorRes2.color_FF4500));
            holder.getView().setBackground(context.getResources().getDrawable(AppResources.Drawable2.bg_jbp_video_setting_item_select));
        } else {
            tvSpeed.setTextColor(context.getResources().getColor(AppResources.ColorRes2.color_FFFFFF));
            tvSpeedLabel.setTextColor(context.getResources().getColor(AppResources.ColorRes2.color_FFFFFF));
            holder.getView().setBackground(context.getResources().getDrawable(AppResources.Drawable2.bg_jbp_video_setting_item_unselect));
        }
        // Rebuilt on every bind so the tap reports the item the row currently shows.
        SpeedClickListener clickListener = new SpeedClickListener(this, data);
        holder.getView().setOnClickListener(clickListener);
    }

    /**
     * Receives the tapped SpeedItem; the adapter never updates speed itself, so the owner must do
     * so to move the highlight.
     */
    public interface SpeedListener {
        void onSelect(SpeedItem item);
    }
}
