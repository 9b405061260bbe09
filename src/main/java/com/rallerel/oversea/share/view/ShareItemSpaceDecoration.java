/*
 * Adds vertical spacing around share items laid out in a grid. RecyclerView calls getItemOffsets
 * for each child, and only children of an adapter-backed GridLayoutManager get a gap.
 */
package com.rallerel.oversea.share.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.device.ScreenUtils;

import com.rallerel.imgo.AppContextHolder;

public class ShareItemSpaceDecoration extends RecyclerView.ItemDecoration {

    @WithTryCatchRuntime
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Items whose layout params are not grid params keep the zero offsets RecyclerView passes
        // in.
        if (view.getLayoutParams() instanceof GridLayoutManager.LayoutParams == false) {
            return;
        }
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (parent.getAdapter() == null || lm instanceof GridLayoutManager == false) {
            return;
        }
        // 19dp is converted to pixels for the screen density, for example 57px at density 3.0.
        // Left and right offsets stay zero.
        outRect.top = ScreenUtils.dp2px(AppContextHolder.getContext(), 19.0F);
        outRect.bottom = ScreenUtils.dp2px(AppContextHolder.getContext(), 19.0F);
    }
}
