/*
 * Item click listener for the fragment's renders that forwards both click forms to
 * indexPresenter.onClickItem. Each onItemClicked builds its own join point and hands
 * LibTryCatchRuntimeAspect a closure of the listener, its arguments and that join point. The
 * matching static body method makes the presenter call, with -1 as the type for the two-argument
 * form and the given type for the three-argument form.
 */
package com.cyvenor.ui.channel.selected;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.channel.common.bean.RenderData;
import com.cyvenor.ui.channel.common.render.BaseRender;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class ChannelIndexFragment$15 implements BaseRender.ItemClickListener {
    final ChannelIndexFragment fragment;

    ChannelIndexFragment$15(ChannelIndexFragment fragment) {
        this.fragment = fragment;
    }

    @WithTryCatchRuntime
    @Override
    public void onItemClicked(int index, RenderData data) {
        try {
            // ajc$tjp_0 describes the two-argument method, and its join point gets the boxed index
            // and the data.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, Conversions.intObject(index), data);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.intObject(index), data, joinPoint};
            aspect.excuteWithTryCatch(new ItemClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onItemClickBody(ChannelIndexFragment$15 listener, int index, RenderData data, JoinPoint joinPoint) {
        listener.fragment.indexPresenter.onClickItem(index, data, -1);
    }

    @WithTryCatchRuntime
    @Override
    public void onItemClicked(int index, RenderData data, int type) {
        try {
            // With three arguments the join point takes them as one Object array, and ajc$tjp_1
            // keeps this overload's static description apart from the two-argument one.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this,
                    new Object[]{Conversions.intObject(index), data, Conversions.intObject(type)});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.intObject(index), data, Conversions.intObject(type), joinPoint};
            aspect.excuteWithTryCatch(new TypedItemClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Passes the caller's type through unchanged, unlike the two-argument body.
     */
    static final void onItemClickWithTypeBody(ChannelIndexFragment$15 listener, int index, RenderData data, int type, JoinPoint joinPoint) {
        listener.fragment.indexPresenter.onClickItem(index, data, type);
    }

    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static void ajc$preClinit() {
        Factory e = new Factory("ChannelIndexFragment.java", ChannelIndexFragment$15.class);
        ajc$tjp_0 = e.makeSJP("method-execution", e.makeMethodSig("1", "onItemClicked", "com.cyvenor.ui.channel.selected.ChannelIndexFragment$15", "int:com.cyvenor.ui.channel.common.bean.RenderData", "index:data", "", "void"), 2359);
        // Both signatures list parameter types and names colon-separated in declaration order,
        // matching the args each onItemClicked builds.
        ajc$tjp_1 = e.makeSJP("method-execution", e.makeMethodSig("1", "onItemClicked", "com.cyvenor.ui.channel.selected.ChannelIndexFragment$15", "int:com.cyvenor.ui.channel.common.bean.RenderData:int", "index:data:type", "", "void"), 2365);
    }

    static {
        ajc$preClinit();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
