/*
 * Sets up one module of the details screen as a three-column grid of image-and-text cells.
 * obtainLayoutManager and obtainAdapter hand their calls, with join points built from static parts
 * set in the static initializer, to LibTryCatchRuntimeAspect. The static aroundBody methods create
 * a GridLayoutManagerWrapper with COLUMN_COUNT spans and an ImageTextRenderThree$Adapter. The
 * adapter calls applyItemSize on every bind, and resizeItemView derives each cell's size from the
 * screen width using the same COLUMN_COUNT as the grid.
 */
package com.rallerel.oversea.play.details.ui.module;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.recyclerview.GridLayoutManagerWrapper;
import com.rallerel.oversea.play.details.ui.base.BaseAdapter;
import com.rallerel.oversea.play.details.ui.base.BaseRender;
import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import com.rallerel.oversea.play.widget.GridSpaceItemDecoration;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

import callback.RenderCallback;
import category.CategoryWrapBean;
import common.DensityUtil;
import joinpoint.JoinPointFactory;
import viewholder.BaseViewHolder;

public class ImageTextRenderThree extends BaseRender {
    /**
     * Used both as the grid's span count and as the divisor in resizeItemView, so changing it
     * keeps the column count and the cell width in step.
     */
    public static final int COLUMN_COUNT = 3;

    public ImageTextRenderThree(BaseViewHolder viewHolder, CategoryWrapBean dataSet, RenderCallback callback) throws Throwable {
        super(viewHolder, dataSet, callback);
    }

    public static final RecyclerView.LayoutManager ImageTextRenderThree_obtainLayoutManager_aroundBody0(ImageTextRenderThree imageTextRenderThree, Context context, JoinPoint joinPoint) {
        // Each call creates a new grid manager with COLUMN_COUNT columns.
        return new GridLayoutManagerWrapper(context, COLUMN_COUNT);
    }

    @Override
    @WithTryCatchRuntime
    public RecyclerView.LayoutManager obtainLayoutManager(Context context) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(layoutManagerJoinPoint, this, this, context);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, context, joinPoint};
            // The aspect returns Object, so the result is cast back to a layout manager.
            return (RecyclerView.LayoutManager) aspect.excuteWithTryCatch(new LayoutManagerInvocation(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static final BaseAdapter ImageTextRenderThree_obtainAdapter_aroundBody2(ImageTextRenderThree imageTextRenderThree, JoinPoint joinPoint) {
        return new ImageTextRenderThree$Adapter(imageTextRenderThree);
    }

    @Override
    @WithTryCatchRuntime
    public BaseAdapter<PlayerVideoSubBean> obtainAdapter() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(adapterJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            // The adapter comes back from the aspect as Object and is cast to the raw BaseAdapter
            // type.
            return (BaseAdapter) aspect.excuteWithTryCatch(new GifUrlProceed(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void initRecyclerView(RecyclerView recyclerView) {
        super.initRecyclerView(recyclerView);
        // The decoration is added only when the list has none, so repeated calls or a decoration
        // from super.initRecyclerView leave the list as it is; its two arguments are 8dp and 20dp
        // converted to pixels.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new GridSpaceItemDecoration(DensityUtil.dip2px(recyclerView.getContext(), 8f), DensityUtil.dip2px(recyclerView.getContext(), 20f)));
        }
    }

    /**
     * Static entry point the adapter uses to reach resizeItemView on its render.
     */
    public static void applyItemSize(ImageTextRenderThree imageTextRenderThree, View view) {
        imageTextRenderThree.resizeItemView(view);
    }

    // Fits three columns into the screen width, keeping a 106:148 aspect ratio
    public final void resizeItemView(View view) {
        int left_margin = DensityUtil.dip2px(view.getContext(), 20.0F);
        int single_padding = DensityUtil.dip2px(view.getContext(), 8.0F);
        int screen_width = DensityUtil.getScreenWidth(view.getContext());
        // The 20dp margin and 8dp padding are subtracted once per side before splitting into
        // three. Example: with a 1080px screen and dip2px giving 60 and 24, (1080 - 84 * 2) / 3 =
        // 912 / 3 = 304px wide.
        int width = (screen_width - (left_margin + single_padding) * 2) / COLUMN_COUNT;
        // Multiplying before dividing keeps integer precision: 304 * 148 = 44992, and 44992 / 106
        // = 424px tall, with the .45 remainder dropped.
        int height = width * 148 / 106;
        // The view must already have layout params, as an inflated child does, or the next line
        // throws; setting them back makes the view request a new layout.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static JoinPoint.StaticPart layoutManagerJoinPoint;
    public static JoinPoint.StaticPart adapterJoinPoint;

    static {
        ajc$preClinit();
    }

    /**
     * Prepares both static parts when the class is initialized, so they are ready before
     * obtainLayoutManager or obtainAdapter builds its join point.
     */
    public static void ajc$preClinit() {
        JoinPointFactory joinPointFactory = new JoinPointFactory("ImageTextRenderThree.java", ImageTextRenderThree.class);
        layoutManagerJoinPoint = joinPointFactory.makeStaticPart("method-execution", joinPointFactory.makeMethodSignature("1", "obtainLayoutManager", "com.rallerel.oversea.play.details.ui.module.ImageTextRenderThree", "android.content.Context", "context", "", "androidx.recyclerview.widget.RecyclerView$LayoutManager"), 43);
        adapterJoinPoint = joinPointFactory.makeStaticPart("method-execution", joinPointFactory.makeMethodSignature("1", "obtainAdapter", "com.rallerel.oversea.play.details.ui.module.ImageTextRenderThree", "", "", "", "com.rallerel.oversea.play.details.ui.base.BaseAdapter"), 49);
    }
}
