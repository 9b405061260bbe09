/*
 * Supplies grid cells for a ModuleData array, laid out as square tiles that each show a title, a
 * play marker when the tile matches the current playing record, and an optional colored corner
 * label. The edge length of a tile is computed once in the constructor from the screen width and a
 * padding dimension, and getView applies it to every cell it inflates. setPlayingItem only stores
 * the record, so the change appears on the next getView pass, for example after
 * notifyDataSetChanged.
 */
package com.cyvenor.ui.search.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.database.dao3.WatchRecord;
import com.rallerel.imgo.util.ColorUtils;
import com.rallerel.imgo.util.ScreenUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.search.bean.SearchResultRenderData;

public class SearchResultJcrossAdapter extends BaseAdapter {
    private int gridItemSize;
    private WatchRecord playingItem;
    private SearchResultRenderData.ModuleData[] items;

    public SearchResultJcrossAdapter(@NonNull SearchResultRenderData.ModuleData[] model) {
        items = model;
        ComputeGridItemSize();
    }

    private void ComputeGridItemSize() {
        Context context = AppContext.getContext();
        int screenWidth = ScreenUtil.getScreenWidth(context);
        int cellPadding = context.getResources().getDimensionPixelOffset(R.dimen.search_list_item_left_right_padding);
        // The width left after seven paddings (two outer edges and five gaps between six cells) is
        // split into six columns. With a 1080 px screen and a 30 px padding: (1080 - 60 - 150) / 6
        // = 145 px per side.
        gridItemSize = (screenWidth - cellPadding * 2 - cellPadding * 5) / 6;
    }

    @WithTryCatchRuntime
    public void setData(@NonNull SearchResultRenderData.ModuleData[] models) {
        // Reference check, so an array that is changed in place and passed again does not trigger
        // a redraw.
        if (items != models) {
            items = models;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return (items == null) ? 0 : items.length;
    }

    @Override
    public Object getItem(int i) {
        // Always null; getView reads the array directly, so nothing here depends on item lookup.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // An out-of-range index or a null entry returns the incoming convertView unchanged, which
        // may be null.
        if (items == null || items.length <= i) {
            return view;
        }

        // data
        SearchResultRenderData.ModuleData item = items[i];
        if (item == null) {
            return view;
        }

        // A fresh view is inflated on every call. Inflating against the parent with attachToRoot
        // false gives the view layout params, so the width and height assignments below have an
        // object to write to.
        view = LayoutInflater.from(AppContext.getContext())
                .inflate(R.layout.item_search_result_head_grid, viewGroup, false);

        // size
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = gridItemSize;
        lp.width = gridItemSize;

        TextView tvItemIndex = view.findViewById(R.id.tvItemIndex);
        ImageView imgPlay = view.findViewById(R.id.img_play);
        tvItemIndex.setText(item.title);
        // The title text is compared with the record's video index written as a decimal string.
        // Title "12" matches index 12, but "012" does not.
        if (playingItem != null && item.title.equals(String.valueOf(playingItem.getVideoIndex()))) {
            tvItemIndex.setVisibility(View.GONE);
            imgPlay.setVisibility(View.VISIBLE);
        } else {
            tvItemIndex.setVisibility(View.VISIBLE);
            imgPlay.setVisibility(View.GONE);
        }

        // 角标
        TextView tvGridItemRightCorner = view.findViewById(R.id.tvGridItemRightCorner);
        // The label is shown only when the corner object, its color and its text are all present.
        // INVISIBLE rather than GONE keeps the label's space reserved.
        if (item.rightTopCorner != null
                && item.rightTopCorner.color != null
                && item.rightTopCorner.text != null) {
            tvGridItemRightCorner.setVisibility(View.VISIBLE);
            // The string is parsed through ColorUtils with a resource color as the fallback. The
            // next line casts the label background to GradientDrawable, so the layout must give it
            // that kind of background.
            int color = parseColor(item.rightTopCorner.color, AppContext.getContext().getResources().getColor(com.teltenix.R.color.color_F06000));
            ((GradientDrawable) tvGridItemRightCorner.getBackground()).setColor(color);
            tvGridItemRightCorner.setText(item.rightTopCorner.text);
        } else {
            tvGridItemRightCorner.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    public void setPlayingItem(@Nullable WatchRecord record) {
        this.playingItem = record;
    }

    public int parseColor(@NonNull String colorStr, int defaultColor) {
        return ColorUtils.parseColor(colorStr, defaultColor);
    }
}
