/*
 * RecyclerView decoration that adds vertical gaps to the picker's list: 22dp above the first row,
 * 14dp below the last row and nothing elsewhere.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.device.ScreenUtils;

public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    public final NBDeriveClipPickerView pickerView;

    public ItemSpacingDecoration(NBDeriveClipPickerView view) {
        super();
        this.pickerView = view;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Position 0 is tested first, so with a single template that row gets only the 22dp top
        // gap and no bottom gap; the last row is judged by pickerView.templates.size() - 1.
        if (position == 0) {
            outRect.top = ScreenUtils.dpToPx(view.getContext(), 22.0F);
            outRect.bottom = 0;
        } else if (position == pickerView.templates.size() - 1) {
            outRect.bottom = ScreenUtils.dpToPx(view.getContext(), 14.0F);
            outRect.top = 0;
        } else {
            outRect.bottom = 0;
            outRect.top = 0;
        }
    }
}
