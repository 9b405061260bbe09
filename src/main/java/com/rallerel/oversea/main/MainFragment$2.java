/*
 * Observes ChannelPopEvent values and routes each event type to MainFragment's popup handling.
 * onChanged builds a join point from the static onChangedPart, packs itself, the event and that
 * join point into a ChannelPopEventAction, and passes it to LibTryCatchRuntimeAspect. The aspect
 * runs handleChanged with those arguments. The static block must build onChangedPart before any
 * onChanged call, since every join point is made from it. The only instance state is the final
 * mainFragment reference given at construction.
 */
package com.rallerel.oversea.main;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.rallerel.oversea.main.common.layerconf.LayerConfDelegate;
import com.rallerel.oversea.main.common.layerconf.LayerConfig;
import com.rallerel.oversea.main.common.layerconf.LayerConfigEntity;
import com.rallerel.oversea.main.widget.VipMainBottomPopView;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import layer.LayerConfigProvider;

import msg.ChannelPopEvent;

import org.aspectj.lang.JoinPoint;

import reflect.JoinPointFactory;

/**
 * 频道弹窗事件监听
 */
class MainFragment$2 implements Observer<ChannelPopEvent> {
    /**
     * Describes the execution of onChanged and is shared by every join point this class creates.
     */
    public static JoinPoint.StaticPart onChangedPart;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        JoinPointFactory factory = new JoinPointFactory("MainFragment.java", MainFragment$2.class);
        // Modifier "1" marks onChanged as public; the strings give its declaring class, parameter
        // type and name, and void return.
        onChangedPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onChanged", "com.rallerel.oversea.main.MainFragment$2",
                "com.rallerel.oversea.channel.msg.ChannelPopEvent", "channelPopEvent", "", "void"), 124);
    }

    /**
     * Does the real work for onChanged; joinPoint is passed along but not read. A null event is
     * ignored, and TextUtils.equals is null-safe, so a null type matches none of the strings.
     */
    public static final void handleChanged(MainFragment$2 observer, ChannelPopEvent channelPopEvent, JoinPoint joinPoint) throws Throwable {
        if (channelPopEvent == null) {
            return;
        }
        // For dialog_pop_show, a first tab that provides a layer delegate gets the current
        // LayerConfig entity, or a dismiss notice when none is loaded.
        if (TextUtils.equals(channelPopEvent.type, "dialog_pop_show")) {//首页
            Fragment tabFragment = observer.mainFragment.getTabFragment(0);
            if (tabFragment instanceof LayerConfigProvider) {
                LayerConfDelegate delegate = ((LayerConfigProvider) tabFragment).getLayerConfDelegate();
                LayerConfigEntity conf = LayerConfig.getInstance().getEntity();
                if (conf != null) {
                    delegate.setLayerInfo(conf);
                } else {
                    delegate.notifyDismiss();
                }
            } else {
                MainFragment mainFragment = observer.mainFragment;
                VipMainBottomPopView vipPopView = mainFragment.vipPopView;
                // vipPopView may still be null, in which case the event is dropped.
                if (vipPopView != null) {
                    vipPopView.requetPopStick(MainFragment.accessTaskStarter(mainFragment));
                }
            }
        } else if (TextUtils.equals(channelPopEvent.type, "vip_pop_show")) {
            MainFragment mainFragment = observer.mainFragment;
            VipMainBottomPopView vipPopView = mainFragment.vipPopView;
            if (vipPopView != null) {
                vipPopView.requetPopStick(MainFragment.accessTaskStarter(mainFragment));
            }
        } else if (TextUtils.equals(channelPopEvent.type, "enter_main_page")) {
            observer.mainFragment.showVipPopOnMainPage();
        } else if (TextUtils.equals(channelPopEvent.type, "enter_LEAVE_page")) {
            observer.mainFragment.hideVipPopForNow();
        } else {
            TextUtils.equals(channelPopEvent.type, "enter_poster_view");
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onChanged(@Nullable ChannelPopEvent channelPopEvent) {
        // Any Throwable is rethrown unchecked, so onChanged keeps the Observer signature without
        // declaring checked exceptions.
        try {
            // 交由切面捕获异常后执行 handleChanged
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onChangedPart, this, this, channelPopEvent);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // Slot order must match the casts in ChannelPopEventAction.run: observer, event, join
            // point.
            Object[] args = {this, channelPopEvent, joinPoint};
            aspect.excuteWithTryCatch(new ChannelPopEventAction(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Owning fragment; every handled branch dereferences it, so it must not be null.
     */
    public final MainFragment mainFragment;

    public MainFragment$2(MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    /**
     * Rethrows the given Throwable unchanged through an unchecked generic cast; the
     * RuntimeException return type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
