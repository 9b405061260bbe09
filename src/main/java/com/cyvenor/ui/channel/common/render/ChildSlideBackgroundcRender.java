/*
 * Renders the child channel carousel. It builds a root view sized from the screen width, a
 * background image from dataBean.pic, and a horizontal RecyclerView that lists moduleDataList
 * through the slide adapter. initializeUI runs through LibTryCatchRuntimeAspect with a join point
 * built in the static initializer, and bindSlideView takes the same (render, joinPoint) pair that
 * initializeUI packs. Item taps reach itemClickListener with their position.
 */
package com.cyvenor.ui.channel.common.render;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.ListUtil;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.player.R;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.channel.common.bean.RenderData;
import com.cyvenor.widget.BaseListAdapter;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 儿童频道轮播
 *
 */
public class ChildSlideBackgroundcRender extends BaseRender {

    /**
     * Stays null until the static block below runs initPointcuts; that block sits after this
     * declaration so the null initializer cannot overwrite the join point.
     */
    private static JoinPoint.StaticPart initializeUIJoinPoint = null;

    @WithTryCatchRuntime
    @Override
    public boolean initializeUI() {
        // Wraps the static join point with this instance, lets the aspect run the closure built
        // from the receiver and join point, and unboxes the result to boolean.
        try {
            // 通过 LibTryCatchRuntimeAspect 切面执行
            JoinPoint joinPoint = Factory.makeJP(initializeUIJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            return Conversions.booleanValue(aspect.excuteWithTryCatch(new ChildSlideBackgroundcRenderInitClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final boolean bindSlideView(final ChildSlideBackgroundcRender render, JoinPoint joinPoint) {
        // Nothing is bound, and false is returned, when the list is empty or there is no data
        // bean.
        if (ListUtil.isEmpty(render.moduleDataList) || render.dataBean == null) {
            return false;
        }
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) render.imageWidget.getView(R.id.rootView).getLayoutParams();
        // Root height is 230/375 of the screen width when there is a background picture and
        // 137/375 without one; at 1080 px that is 662 or 394 px.
        layoutParams.height = ScreenUtil.getScreenWidth(render.context) * (TextUtils.isEmpty(render.dataBean.pic) ? 137 : 230) / 375;

        MGRecyclerView rvSlide = (MGRecyclerView) render.imageWidget.getView(com.rallerel.imgo.activity.R.id.rvList);
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) render.imageWidget.getView(com.rallerel.imgo.activity.R.id.rvList).getLayoutParams();
        // The list is 132/375 of the width, which is 380 px on a 1080 px screen.
        layoutParams1.height = ScreenUtil.getScreenWidth(render.context) * 132 / 375;
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(render.context);
        layoutManager.setOrientation(LinearLayoutManagerWrapper.HORIZONTAL);
        rvSlide.setLayoutManager(layoutManager);
        // Each bind creates a new layout manager and adapter over the current moduleDataList,
        // replacing whatever the list held before.
        BaseListAdapter listAdapter = new ChildSlideBackgroundcRender$1(render, render.moduleDataList);
        listAdapter.setOnItemClickListener(new ChildSlideBackgroundcRender$2(render));
        rvSlide.setAdapter(listAdapter);
        // The background load runs even when pic is empty; the root height above is already
        // reduced for that case.
        render.imageWidget.setImageByUrl(render.context, com.rallerel.imgo.activity.R.id.ivBackground, render.dataBean.pic);
        return true;
    }


    public ChildSlideBackgroundcRender(Context context, CommonViewHolder imageWidget, RenderData renderData) {
        super(context, imageWidget, renderData);
    }

    static {
        initPointcuts();
    }

    /**
     * Builds the static initializeUI join point: a public, parameterless method-execution
     * signature returning boolean.
     */
    private static void initPointcuts() {
        Factory factory = new Factory("ChildSlideBackgroundcRender.java", ChildSlideBackgroundcRender.class);
        initializeUIJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "initializeUI", "com.cyvenor.ui.channel.common.render.ChildSlideBackgroundcRender", "", "", "", "boolean"), 38);
    }

    /**
     * Rethrows any Throwable unchecked; T is inferred as RuntimeException at the call site, and
     * the return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
