/*
 * Sets up one module of the details screen as a horizontally scrolling strip of image-and-text
 * cards. obtainLayoutManager and obtainAdapter each build a join point from static parts prepared
 * in the static initializer and hand their call to LibTryCatchRuntimeAspect. The static aroundBody
 * methods create a fresh ScrollCenterLinearLayoutManager and an ImageTextRenderOne$1 adapter tied
 * to this render. initRecyclerView adds spacing so the first card is inset from the edge and
 * neighboring cards sit apart.
 */
package com.rallerel.oversea.play.details.ui.module;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.oversea.play.details.ui.base.BaseAdapter;
import com.rallerel.oversea.play.details.ui.base.BaseRender;
import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import com.rallerel.oversea.play.widget.ScrollCenterLinearLayoutManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

import callback.RenderCallback;
import category.CategoryWrapBean;
import common.DensityUtil;
import joinpoint.JoinPointFactory;
import viewholder.BaseViewHolder;

public class ImageTextRenderOne extends BaseRender {

    /**
     * Passes holder, data set and callback straight to BaseRender; the constructor declares
     * Throwable, so callers must handle it.
     */
    public ImageTextRenderOne(BaseViewHolder viewHolder, CategoryWrapBean dataSet, RenderCallback callback) throws Throwable {
        super(viewHolder, dataSet, callback);
    }

    @Override
    @WithTryCatchRuntime
    public RecyclerView.LayoutManager obtainLayoutManager(Context context) {
        try {
            // The join point carries context as its single argument; args places it between this
            // and the join point, matching the aroundBody0 parameters.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(layoutManagerJoinPoint, this, this, context);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, context, joinPoint};
            // The aspect returns Object, so the result is cast back to a layout manager.
            return (RecyclerView.LayoutManager) aspect.excuteWithTryCatch(new MeasureInvocation(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    @WithTryCatchRuntime
    public BaseAdapter<PlayerVideoSubBean> obtainAdapter() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(adapterJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            // The aspect's Object result is cast to the raw BaseAdapter type and returned as
            // BaseAdapter<PlayerVideoSubBean>.
            return (BaseAdapter) aspect.excuteWithTryCatch(new ScrollInvocation(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void initRecyclerView(RecyclerView recyclerView) {
        super.initRecyclerView(recyclerView);
        // The decoration is added only when the list has none yet, so calling initRecyclerView
        // again on the same RecyclerView does not stack offsets; a decoration already added by
        // super.initRecyclerView also prevents this one.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Position 0 gets a 20dp left inset and every other card 4dp; with the 4dp
                    // right inset on all cards, neighbors end up 4 + 4 = 8dp apart. A view with no
                    // adapter position (NO_POSITION, -1) falls into the 4dp case.
                    if (parent.getChildAdapterPosition(view) == 0) {
                        outRect.left = DensityUtil.dip2px(view.getContext(), 20);
                    } else {
                        outRect.left = DensityUtil.dip2px(view.getContext(), 4);
                    }
                    outRect.right = DensityUtil.dip2px(view.getContext(), 4);
                }
            });
        }
    }

    public static final RecyclerView.LayoutManager ImageTextRenderOne_obtainLayoutManager_aroundBody0(ImageTextRenderOne imageTextRenderOne, Context context, JoinPoint joinPoint) {
        // HORIZONTAL with reverseLayout false lays cards out left to right; each call creates a
        // new manager.
        return new ScrollCenterLinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
    }

    public static final BaseAdapter ImageTextRenderOne_obtainAdapter_aroundBody2(ImageTextRenderOne imageTextRenderOne, JoinPoint joinPoint) {
        // Each call creates a new adapter holding the given render.
        return new ImageTextRenderOne$1(imageTextRenderOne);
    }

    /**
     * Rethrows thrown unchanged through an unchecked generic cast; it never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static JoinPoint.StaticPart layoutManagerJoinPoint;
    public static JoinPoint.StaticPart adapterJoinPoint;

    static {
        ajc$preClinit();
    }

    /**
     * Builds the static parts for both obtainLayoutManager and obtainAdapter; running from the
     * static block, it sets both before either method can build a join point.
     */
    public static void ajc$preClinit() {
        JoinPointFactory joinPointFactory = new JoinPointFactory("ImageTextRenderOne.java", ImageTextRenderOne.class);
        layoutManagerJoinPoint = joinPointFactory.makeStaticPart("method-execution", joinPointFactory.makeMethodSignature("1", "obtainLayoutManager", "com.rallerel.oversea.play.details.ui.module.ImageTextRenderOne", "android.content.Context", "context", "", "androidx.recyclerview.widget.RecyclerView$LayoutManager"), 52);
        adapterJoinPoint = joinPointFactory.makeStaticPart("method-execution", joinPointFactory.makeMethodSignature("1", "obtainAdapter", "com.rallerel.oversea.play.details.ui.module.ImageTextRenderOne", "", "", "", "com.rallerel.oversea.play.details.ui.base.BaseAdapter"), 58);
    }
}
