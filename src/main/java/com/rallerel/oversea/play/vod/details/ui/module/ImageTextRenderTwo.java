/*
 * Supplies the item adapter and the layout manager for an image-and-text list of
 * PlayerVideoSubBean rows; construction is left to BaseRender. obtainAdapter and
 * obtainLayoutManager each build a join point and pack it with this render, and the context where
 * there is one, into an array. Each returns whatever LibTryCatchRuntimeAspect.excuteWithTryCatch
 * gives back for its closure, cast to the declared type. The objects themselves are created in the
 * static obtainAdapterBody and obtainLayoutManagerBody.
 */
package com.rallerel.oversea.play.vod.details.ui.module;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.details.binding.BindableViewHolder;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import com.rallerel.oversea.play.vod.details.ui.base.BaseAdapter;
import com.rallerel.oversea.play.vod.details.ui.base.BaseRender;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import aopreflect.JoinPointFactory;
import org.aspectj.lang.JoinPoint;
import player.listener.PlayerActionListener;
import com.rallerel.oversea.play.vod.entity.CategoryWrapBean;

public class ImageTextRenderTwo extends BaseRender {
    /**
     * These static parts are created once by initStaticParts and shared by every call of the two
     * overridden methods.
     */
    public static JoinPoint.StaticPart obtainLayoutManagerStaticPart;
    public static JoinPoint.StaticPart obtainAdapterStaticPart;

    static {
        initStaticParts();
    }

    public ImageTextRenderTwo(BindableViewHolder holder, CategoryWrapBean categoryWrapBean, PlayerActionListener listener) {
        super(holder, categoryWrapBean, listener);
    }

    // Builds the static join points of the methods run through the try-catch aspect.
    private static void initStaticParts() {
        JoinPointFactory factory = new JoinPointFactory("ImageTextRenderTwo.java", ImageTextRenderTwo.class);
        // "1" equals java.lang.reflect.Modifier.PUBLIC, as both methods are public. obtainAdapter
        // takes no arguments, so its parameter type and name strings are empty.
        obtainLayoutManagerStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "obtainLayoutManager", "com.rallerel.oversea.play.vod.details.ui.module.ImageTextRenderTwo",
                "android.content.Context", "context", "", "androidx.recyclerview.widget.RecyclerView$LayoutManager"),
                40);
        obtainAdapterStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "obtainAdapter", "com.rallerel.oversea.play.vod.details.ui.module.ImageTextRenderTwo", "", "",
                "", "com.rallerel.oversea.play.vod.details.ui.base.BaseAdapter"), 46);
    }

    public static final BaseAdapter obtainAdapterBody(ImageTextRenderTwo render, JoinPoint joinPoint) {
        // Each call makes a new adapter that keeps this render in its render field.
        return new ImageTextRenderTwo$1(render);
    }

    public static final RecyclerView.LayoutManager obtainLayoutManagerBody(ImageTextRenderTwo render, Context context, JoinPoint joinPoint) {
        // The arguments follow LinearLayoutManager's context, orientation and reverseLayout form:
        // 1 is the value of RecyclerView.VERTICAL, and false keeps the normal top-to-bottom order.
        return new LinearLayoutManagerWrapper(context, 1, false);
    }

    @Override
    @WithTryCatchRuntime
    public BaseAdapter<PlayerVideoSubBean> obtainAdapter() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJP(obtainAdapterStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            // The aspect returns an Object, which is cast back to BaseAdapter; a result of another
            // type would throw ClassCastException here.
            return (BaseAdapter) aspect.excuteWithTryCatch(new ImageTextAdapterClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // A checked Throwable from the aspect escapes through rethrow without being wrapped.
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
            return (RecyclerView.LayoutManager) aspect.excuteWithTryCatch(new ImageTextLayoutManagerClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // The same unwrapped rethrow applies to failures while obtaining the layout manager.
            throw rethrow(throwable);
        }
    }

    /**
     * The unchecked, erased cast to T lets any Throwable pass as unchecked; the return type only
     * serves the throw rethrow(...) call form.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
