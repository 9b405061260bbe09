/*
 * Binds each barrage text color option to one grid item. It draws the option's two-tone circle,
 * outlines the option whose id matches ColorManager's selected id, and shows a price badge chosen
 * by price_type. Taps on an item go to a ColorClickHandler that keeps a reference to this adapter
 * and reads its listener and context.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallerel.oversea.lansaza.barrage.TextColor;
import com.rallerel.oversea.lansaza.barrage.manager.ColorManager;
import com.renvivel.viewgroup.dynamicview.BaseDynamicAdapter;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.List;

import app.common.VideoModes;
import app.util2.DeviceHelper;
import ads.layout.AdViewHolder;
import app.misc.EventClickStats;
import app.res.ResourceIds;
import app.util7.ScreenUtil;

/**
 * 弹幕颜色列表适配器
 */
public class BarrageColorAdapter extends BaseDynamicAdapter<TextColor> {

    public ColorSelectListener listener;
    public EventClickStats barrageConfig;
    public Context context;

    public BarrageColorAdapter(List<TextColor> list,Context context, EventClickStats barrageConfig) {
        super(list, context);
        // Both fields are stored only when context and barrageConfig are both non-null; otherwise
        // context stays null even though setUI and ColorClickHandler read it.
        if (context != null && barrageConfig != null) {
            this.context = context;
            this.barrageConfig = barrageConfig;
        }
    }

    /**
     * ColorClickHandler calls this listener after a select or a deselect and checks it for null
     * first, so it may be left unset.
     */
    public void setListener(ColorSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int obtainLayoutResourceID(int viewType) {
        return ResourceIds.LayoutIds.player_input_barrage_color_item;
    }

    @Override
    @WithTryCatchRuntime
    public void setUI(AdViewHolder holder, int pos, final TextColor color) {
        if (color == null) {
            return;
        }
        ColorfulCircleView colorfulCircleView = (ColorfulCircleView) holder.findView(ResourceIds.ViewIds.ccv_input_barrage_color_view);
        colorfulCircleView.setColor(ColorManager.getInstance().getColorString(color.color_left),
                ColorManager.getInstance().getColorString(color.color_right), color.color_content);
        // Both branches set the outline, so a recycled item view never keeps the outline from an
        // earlier color.
        if (color.id == ColorManager.getInstance().getSelectedId()) {
            colorfulCircleView.setDrawStoke(true);
        } else {
            colorfulCircleView.setDrawStoke(false);
        }

        TextView price_flag = (TextView) holder.findView(ResourceIds.ViewIds.tv_input_barrage_color_price_flag);
        // On that one device model the badge's right margin is set to 4dp, converted to pixels
        // with the stored context.
        if (DeviceHelper.isOppo() && "PBDM00".equals(Build.MODEL)) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) price_flag.getLayoutParams();
            lp.rightMargin = ScreenUtil.toPixelsFromDp(context, 4.0F);
            price_flag.setLayoutParams(lp);
        }
        // price_type 1 shows price_amount in the credits string. Type 2 shows "VIP" when
        // price_amount is 1 or less, otherwise "V" plus the amount, so 3 gives "V3". Type 0 and
        // every other value hide the badge.
        switch (color.price_type) {
            case 1:
                price_flag.setVisibility(View.VISIBLE);
                price_flag.setText(String.format(context.getString(
                        ResourceIds.StringIds.barrage_superscript_credits), color.price_amount));
                price_flag.setBackgroundResource(ResourceIds.DrawableIds.shape_rectangle_c_ff5f00_r_10);
                break;
            case 2:
                price_flag.setVisibility(View.VISIBLE);
                price_flag.setText(color.price_amount <= 1 ? "VIP" : "V" + color.price_amount);
                price_flag.setBackgroundResource(ResourceIds.DrawableIds.shape_rectangle_c_e3b967_r_10);
                break;
            case 0:
                price_flag.setVisibility(View.GONE);
                break;
            default:
                price_flag.setVisibility(View.GONE);
                break;
        }

        // A new handler is made on each bind, so it captures this bind's color and circle view.
        holder.getItemView().setOnClickListener(new ColorClickHandler(this, color, colorfulCircleView));

        // Outside mode one, only the bottom padding is zeroed; start, top and end padding are
        // kept.
        if(!VideoModes.isModeOne()){
            holder.getItemView().setPaddingRelative(holder.getItemView().getPaddingStart(),
                    holder.getItemView().getPaddingTop(),
                    holder.getItemView().getPaddingEnd(),
                    0);
        }
    }

    /**
     * Takes no arguments, so the receiver reads the new selection from ColorManager.
     */
    public interface ColorSelectListener {
        void onClick();
    }
}
