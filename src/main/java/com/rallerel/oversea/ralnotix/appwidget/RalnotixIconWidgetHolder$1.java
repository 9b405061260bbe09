/*
 * Callback that RalnotixIconWidgetHolder.showWidgetDialog gives to RalnotixWidgetDialog; it keeps
 * the holder that created it. OnLeftClick runs under LibTryCatchRuntimeAspect. It builds a join
 * point from the static part made at class load and packs itself and that join point into a
 * two-slot array. It passes a Holder1LeftClickInvoker over the array to excuteWithTryCatch, and
 * that invoker calls onLeftClickBody. onLeftClickBody shows the guide dialog and, on newer
 * platforms, asks for the widget to be pinned.
 */
package com.rallerel.oversea.ralnotix.appwidget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.os.Build;

import com.rallerel.oversea.ralnotix.pop.RalnotixWidgetDialog;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import aopfactory.JoinPointFactory;

import org.aspectj.lang.JoinPoint;

class RalnotixIconWidgetHolder$1 implements RalnotixWidgetDialog.WidgetCallback {
    public static JoinPoint.StaticPart onLeftClickJoinPoint;

    public final RalnotixIconWidgetHolder holder;

    public RalnotixIconWidgetHolder$1(RalnotixIconWidgetHolder ralnotixIconWidgetHolder) {
        this.holder = ralnotixIconWidgetHolder;
    }

    public static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("RalnotixIconWidgetHolder.java", RalnotixIconWidgetHolder$1.class);
        onLeftClickJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "OnLeftClick", "com.rallerel.oversea.ralnotix.appwidget.RalnotixIconWidgetHolder$1", "", "", "", "void"), 97);
    }
    static {
        initJoinPoints();
    }

    public static final void onLeftClickBody(RalnotixIconWidgetHolder$1 callback, JoinPoint joinPoint) throws Throwable {
        // Without an activity neither the dialog nor the pin request can be made, so the click
        // does nothing.
        if (RalnotixIconWidgetHolder.getActivity(callback.holder) == null) {
            return;
        }
        // requestPinAppWidget exists only from API 26 (Android O), so older devices get the guide
        // dialog alone.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            RalnotixIconWidgetHolder.invokeShowGuideDialog(callback.holder);
            return;
        }
        RalnotixIconWidgetHolder.invokeShowGuideDialog(callback.holder);
        ComponentName myProvider = new ComponentName(RalnotixIconWidgetHolder.getActivity(callback.holder), RalnotixIconWidget.class);
        // With null extras and a null success callback, no result comes back here; the launcher
        // shows its own pin prompt.
        AppWidgetManager.getInstance(RalnotixIconWidgetHolder.getActivity(callback.holder)).requestPinAppWidget(myProvider, null, null);
    }

    @Override
    @WithTryCatchRuntime
    public void OnLeftClick() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onLeftClickJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = new Object[2];
            args[0] = this;
            args[1] = joinPoint;
            aspect.excuteWithTryCatch(new Holder1LeftClickInvoker(args).linkJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onRightClick() {

    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
