/*
 * Adds 22dp above the first template row and 14dp below the last, and none elsewhere. It finds the
 * last row from the size of the picker's template list.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util7.DensityUtils;

/**
 * 定义长列表布局中的间隔
 */
public class TemplateSpacingDecoration extends RecyclerView.ItemDecoration {
    public TemplateSpacingDecoration(NBDeriveClipPickerView dialog) {
        this.view = dialog;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == 0) {
            outRect.top = DensityUtils.toPixelsFromDp(view.getContext(), 22f);
            outRect.bottom = 0;
        } else if (position == this.view.templates.size() - 1) {
            outRect.bottom = DensityUtils.toPixelsFromDp(view.getContext(), 14f);
            outRect.top = 0;
        } else {
            outRect.bottom = 0;
            outRect.top = 0;
        }
    }

    public final NBDeriveClipPickerView view;
}
