/*
 * Supplies a horizontal episode strip built from the NumberEpisodeRender$1 adapter, a horizontal
 * ScrollCenterLinearLayoutManager, spacing between cells and a per-cell width rule. The overridden
 * obtainAdapter and obtainLayoutManager, and the private setItemWidth, each build a join point and
 * an argument array and run a closure through LibTryCatchRuntimeAspect. The views and objects are
 * handled in the static *Body methods. During each bind, the adapter reaches setItemWidth through
 * the public static accessSetItemWidth, passing either -2 or a 50dp pixel width.
 */
package com.rallerel.oversea.play.vod.details.ui.module;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.details.binding.BindableViewHolder;
import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import com.rallerel.oversea.play.vod.details.ui.base.BaseAdapter;
import com.rallerel.oversea.play.vod.details.ui.base.BaseRender;
import com.rallerel.oversea.play.vod.widget.ScrollCenterLinearLayoutManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.common.DimensionUtil;
import app.res.ResourceIds;
import app.util7.ScreenUtil;
import aopinternal.ArgConverter;
import aopreflect.JoinPointFactory;
import org.aspectj.lang.JoinPoint;
import player.listener.PlayerActionListener;
import ui.decoration.SpacingItemDecoration;
import com.rallerel.oversea.play.vod.entity.CategoryWrapBean;

public class NumberEpisodeRender extends BaseRender {
    /**
     * These static parts are created once by initStaticParts and reused by every call of the three
     * routed methods.
     */
    public static JoinPoint.StaticPart obtainLayoutManagerStaticPart;
    public static JoinPoint.StaticPart obtainAdapterStaticPart;
    public static JoinPoint.StaticPart setItemWidthStaticPart;

    static {
        initStaticParts();
    }

    public NumberEpisodeRender(BindableViewHolder holder, CategoryWrapBean categoryWrapBean, PlayerActionListener listener) {
        super(holder, categoryWrapBean, listener);
    }

    // Builds the static join points of the methods run through the try-catch aspect.
    private static void initStaticParts() {
        JoinPointFactory factory = new JoinPointFactory("NumberEpisodeRender.java", NumberEpisodeRender.class);
        // "1" equals Modifier.PUBLIC for the two overrides, and "2" on setItemWidth equals
        // Modifier.PRIVATE. setItemWidth's parameters are listed as view:width.
        obtainLayoutManagerStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "obtainLayoutManager", "com.rallerel.oversea.play.vod.details.ui.module.NumberEpisodeRender",
                "android.content.Context", "context", "", "androidx.recyclerview.widget.RecyclerView$LayoutManager"),
                47);
        obtainAdapterStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "obtainAdapter", "com.rallerel.oversea.play.vod.details.ui.module.NumberEpisodeRender", "", "",
                "", "com.rallerel.oversea.play.vod.details.ui.base.BaseAdapter"), 53);
        setItemWidthStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "setItemWidth", "com.rallerel.oversea.play.vod.details.ui.module.NumberEpisodeRender",
                "android.view.View:int", "view:width", "", "void"), 116);
    }

    /**
     * This method has no catch-and-rethrow; it declares throws Throwable, which accessSetItemWidth
     * and then bindUIBody pass on.
     */
    @WithTryCatchRuntime
    private void setItemWidth(View view, int width) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJP(setItemWidthStaticPart, this, this, view, ArgConverter.boxInt(width));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, view, ArgConverter.boxInt(width), joinPoint};
        aspect.excuteWithTryCatch(new NumberEpisodeItemWidthClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * A public static bridge, so that the separate adapter class can call the private
     * setItemWidth. render must be non-null.
     */
    public static void accessSetItemWidth(NumberEpisodeRender render, View view, int width) throws Throwable {
        render.setItemWidth(view, width);
    }

    public static final BaseAdapter obtainAdapterBody(NumberEpisodeRender render, JoinPoint joinPoint) {
        // Each call makes a new adapter holding this render, which it later uses for
        // accessSetItemWidth.
        return new NumberEpisodeRender$1(render);
    }

    public static final RecyclerView.LayoutManager obtainLayoutManagerBody(NumberEpisodeRender render, Context context,
            JoinPoint joinPoint) {
        // The strip scrolls sideways in normal, non-reversed order.
        return new ScrollCenterLinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
    }

    public static final void setItemWidthBody(NumberEpisodeRender render, View view, int width, JoinPoint joinPoint) {
        // The view must already have layout params; a null value here throws NullPointerException.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        // Setting the params back makes the view request a new layout with the new width.
        view.setLayoutParams(layoutParams);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT. In that case the view gets 5dp side padding
        // and a minimum width of 50dp, so a short name such as "1" is never narrower than a fixed
        // cell. Any other width clears all padding.
        if (width == -2) {
            view.setPadding(DimensionUtil.getPixelSize(ResourceIds.DimenIds.dp_5), 0, DimensionUtil.getPixelSize(ResourceIds.DimenIds.dp_5), 0);
            view.setMinimumWidth(DimensionUtil.getPixelSize(ResourceIds.DimenIds.dp_50));
        } else {
            view.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void onRecyclerCreated(RecyclerView recyclerView) {
        super.onRecyclerCreated(recyclerView);
        // The spacing decoration is added only while the RecyclerView has none, so a repeated call
        // on the same RecyclerView does not stack spacing. A decoration of any other kind already
        // present also skips it.
        if (recyclerView.getItemDecorationCount() == 0){
            // 10dp and 20dp are converted to pixels for the screen density before reaching the
            // decoration.
            recyclerView.addItemDecoration(new SpacingItemDecoration(ScreenUtil.toPixelsFromDp(recyclerView.getContext(), 10f),ScreenUtil.toPixelsFromDp(recyclerView.getContext(), 20f)));
        }
    }

    @Override
    @WithTryCatchRuntime
    public BaseAdapter<PlayerVideoSubBean> obtainAdapter() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJP(obtainAdapterStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            // The aspect's Object result is cast back to BaseAdapter; a result of another type
            // would throw ClassCastException.
            return (BaseAdapter) aspect.excuteWithTryCatch(new NumberEpisodeAdapterClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // A checked Throwable from the aspect leaves through rethrow without being wrapped.
            throw rethrow(throwable);
        }
    }

    @Override
    @WithTryCatchRuntime
    public RecyclerView.LayoutManager obtainLayoutManager(Context context) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJP(obtainLayoutManagerStaticPart, this, this, context);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, context, joinPoint};
            // The result is cast to RecyclerView.LayoutManager under the same rule as the adapter
            // above.
            return (RecyclerView.LayoutManager) aspect.excuteWithTryCatch(new NumberEpisodeLayoutManagerClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The unchecked, erased cast lets any Throwable escape unwrapped; the return type exists only
     * for the throw rethrow(...) call form.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
