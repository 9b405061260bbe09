/*
 * Renders a category as a three-column grid of video cards. obtainAdapter passes this renderer to
 * ImageTextThreeAdapter, which calls back into sizeItemView on each bind. obtainLayoutManager
 * builds a grid of SPAN_COUNT columns, and onRecyclerCreated adds spacing once.
 */
package com.rallerel.oversea.play.vod.details.ui.module;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.recyclerview.GridLayoutManagerWrapper;
import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import com.rallerel.oversea.play.vod.details.ui.base.BaseAdapter;
import com.rallerel.oversea.play.vod.details.ui.base.BaseRender;
import com.rallerel.oversea.play.vod.widget.GridSpaceItemDecoration;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import com.rallerel.oversea.play.vod.entity.CategoryWrapBean;
import player.listener.PlayerActionListener;
import app.util7.ScreenUtil;
import app.details.binding.BindableViewHolder;

public class ImageTextRenderThree extends BaseRender {
    /**
     * The grid layout manager and the width division in sizeItemView both read this value, so
     * changing it changes the column count and each card's width together.
     */
    public static final int SPAN_COUNT = 3;

    public ImageTextRenderThree(BindableViewHolder viewHolder, CategoryWrapBean mData, PlayerActionListener listener) {
        super(viewHolder, mData, listener);
    }

    @Override
    @WithTryCatchRuntime
    public BaseAdapter<PlayerVideoSubBean> obtainAdapter() {
        return new ImageTextThreeAdapter(ImageTextRenderThree.this);
    }

    @Override
    @WithTryCatchRuntime
    public RecyclerView.LayoutManager obtainLayoutManager(Context context) {
        return new GridLayoutManagerWrapper(context, SPAN_COUNT);
    }

    @Override
    public void onRecyclerCreated(RecyclerView recyclerView) {
        super.onRecyclerCreated(recyclerView);
        if (recyclerView.getItemDecorationCount() == 0) {
            // The 8dp and 20dp figures match the gap and edge values subtracted in sizeItemView,
            // so keep them in step when editing either one. The count guard prevents a second
            // decoration on repeat calls.
            recyclerView.addItemDecoration(new GridSpaceItemDecoration(
                    ScreenUtil.toPixelsFromDp(recyclerView.getContext(), 8),
                    ScreenUtil.toPixelsFromDp(recyclerView.getContext(), 20)));
        }
    }

    // Splits the screen width, minus edge and gap spacing on both sides, into columns; height keeps a 106:148 ratio.
    public final void sizeItemView(View view) {
        int itemWidth = (ScreenUtil.getScreenWidth(view.getContext())
                - (ScreenUtil.toPixelsFromDp(view.getContext(), 20)
                + ScreenUtil.toPixelsFromDp(view.getContext(), 8)) * 2) / SPAN_COUNT;
        // All of this is integer math. On a 1080px screen at 3x density, the width is (1080 - (60
        // + 24) * 2) / 3 = 304, and the height is 304 * 148 / 106 = 424 after truncation.
        int itemHeight = itemWidth * 148 / 106;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;
        view.setLayoutParams(layoutParams);
    }
}
