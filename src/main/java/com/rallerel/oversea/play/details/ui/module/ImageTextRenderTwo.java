/*
 * Supplies the two pieces BaseRender asks for to show an image-and-text list: the adapter that
 * binds each row and a vertical linear layout manager.
 */
package com.rallerel.oversea.play.details.ui.module;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.oversea.play.details.ui.base.BaseAdapter;
import com.rallerel.oversea.play.details.ui.base.BaseRender;
import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import callback.RenderCallback;
import holder.BaseViewHolder;
import model.CategoryWrapBean;

public class ImageTextRenderTwo extends BaseRender {

    public ImageTextRenderTwo(BaseViewHolder holder, CategoryWrapBean model, RenderCallback callback) {
        super(holder, model, callback);
    }

    @WithTryCatchRuntime
    @Override
    public BaseAdapter<PlayerVideoSubBean> obtainAdapter() {
        // Each call builds a new adapter that holds a reference to this render.
        return new ImageTextRenderTwo$1(this);
    }

    @WithTryCatchRuntime
    @Override
    public RecyclerView.LayoutManager obtainLayoutManager(Context context) {
        // Rows stack vertically, matching the full-width rows whose left and bottom margins the
        // adapter sets.
        return new LinearLayoutManagerWrapper(context, RecyclerView.VERTICAL, false);
    }
}
