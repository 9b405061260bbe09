/*
 * Binds a row of tab titles for clip pages. The tab at selectedIndex gets the accent title color
 * and a visible bottom ripple view, while the others get the plain color with the ripple hidden.
 * The selection changes only through setCurrentIndex or the public field; nothing here reacts to
 * taps.
 */
package com.rallerel.oversea.ralnotix.feed.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.widget.ViewHelper;
import com.rallerel.oversea.ralnotix.AppResources;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.widget.CommonAdapter;

import java.util.List;

public class ClipChooseAdapter extends CommonAdapter<RalnotixFeedItem.FeedItem.BottomLayer.BottomLayerClipPage> {

    /**
     * Compared directly with the bound position. Setting the field without setCurrentIndex does
     * not refresh rows already on screen.
     */
    public int selectedIndex = 0; // 默认选中第一项

    public Context context;

    public ClipChooseAdapter(List<RalnotixFeedItem.FeedItem.BottomLayer.BottomLayerClipPage> dataArr, Context context) {
        super(dataArr, LayoutInflater.from(context));
        this.context = context;
    }

    @Override
    public int obtainLayoutResourceID(int parentType) {
       return AppResources.LayoutRes2.clip_choose_item_layout;
    }

    @WithTryCatchRuntime
    @Override
    public void setUI(ViewHelper holder, int itemPosition, RalnotixFeedItem.FeedItem.BottomLayer.BottomLayerClipPage data, @NonNull List<Object> payLoads) {
        if (data == null) return;
        RalnotixFeedItem.FeedItem.BottomLayer.BottomLayerClipPage clipPage = data;

        TextView tvTitle = holder.findView(AppResources.IdRes2.tv_title);
        View bgBottomRipple = holder.findView(AppResources.IdRes2.bg_bottom_ripple);
        tvTitle.setText(clipPage.tabName);

        if (itemPosition == selectedIndex) {
            tvTitle.setTextColor(context.getResources().getColor(AppResources.ColorRes2.color_FF4500));
            bgBottomRipple.setVisibility(View.VISIBLE);
        }else {
            tvTitle.setTextColor(context.getResources().getColor(AppResources.ColorRes2.jbp_clip_episode_text_color));
            bgBottomRipple.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the new position and rebinds every row, so both the old and the new tab restyle.
     */
    public void setCurrentIndex(int index) {
        this.selectedIndex = index;
        notifyDataSetChanged();
    }

    /**
     * Returns selectedIndex minus one except at 0; for example, 3 gives 2, while 0 and 1 both give
     * 0.
     */
    @WithTryCatchRuntime
    public int getCurrentIndex() {
        return (selectedIndex == 0 ? 0:selectedIndex - 1);
    }

    @WithTryCatchRuntime
    @Override
    public int getType(int itemPosition) {
        // A single row kind for every item, so the one layout above is always used.
        return 0;
    }

}
