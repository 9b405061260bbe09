/*
 * Renders a category as a horizontal row of episode cells, using a centering linear layout
 * manager, a spacing decoration and the episode adapter. The render also owns the cell-width rule,
 * which the adapter reaches through applyItemWidth during each bind.
 */
package com.rallerel.oversea.play.details.ui.module;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.oversea.play.PlayResources;
import com.rallerel.oversea.play.details.ui.base.BaseAdapter;
import com.rallerel.oversea.play.details.ui.base.BaseRender;
import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import com.rallerel.oversea.play.widget.ScrollCenterLinearLayoutManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import callback.RenderCallback;
import decoration.SpaceItemDecoration;
import holder.BaseViewHolder;
import model.CategoryWrapBean;
import resource.ResourceUtil;
import util.DensityUtil;

public class NumberEpisodeRender extends BaseRender {
    public NumberEpisodeRender(BaseViewHolder holder, CategoryWrapBean model, RenderCallback callback) {
        super(holder, model, callback);
    }

    @Override
    public void initRecyclerView(RecyclerView recyclerView) {
        super.initRecyclerView(recyclerView);
        // The count check keeps repeated initialization of the same RecyclerView from adding a
        // second decoration. The 10 and 20 dp values are converted to pixels for the screen
        // density.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(recyclerView.getContext(), 10f), DensityUtil.dip2px(recyclerView.getContext(), 20f)));
        }
    }

    @WithTryCatchRuntime
    @Override
    public BaseAdapter<PlayerVideoSubBean> obtainAdapter() {
        return new NumberEpisodeRender$1(this);
    }

    // Gives the episode adapter access to the private setItemWidth
    public static void applyItemWidth(NumberEpisodeRender render, View view, int width) {
        render.setItemWidth(view, width);
    }

    @WithTryCatchRuntime
    private void setItemWidth(View view, int width) {
        // Callers pass either -2 (WRAP_CONTENT) or a pixel width such as dp_50.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);
        // Wrap-content cells get dp_5 side padding and at least dp_50 width, so a short name never
        // makes a cell narrower than a numbered one. Fixed cells reset padding to zero, clearing
        // what a recycled wrap-content cell left behind.
        if (width == -2) {
            view.setPadding(ResourceUtil.getDimension(PlayResources.DimenRes.dp_5), 0, ResourceUtil.getDimension(PlayResources.DimenRes.dp_5), 0);
            view.setMinimumWidth(ResourceUtil.getDimension(PlayResources.DimenRes.dp_50));
        } else {
            view.setPadding(0, 0, 0, 0);
        }
    }

    @WithTryCatchRuntime
    @Override
    public RecyclerView.LayoutManager obtainLayoutManager(Context context) {
        return new ScrollCenterLinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
    }
}
