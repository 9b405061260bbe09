/*
 * Decides when to offer the icon widget and shows the dialogs that lead to adding it.
 * checkAddWeight and checkIsAdd run under LibTryCatchRuntimeAspect through CheckAddWeightInvoker
 * and CheckIsAddInvoker, which call the static checkAddWeightBody and checkIsAddBody. The static
 * parts for both are built in the static block before any instance exists. checkAddWeightBody
 * reads and updates two preference values and, when allowed, calls showWidgetDialog, whose
 * callback may then call showGuideDialog.
 */
package com.rallerel.oversea.ralnotix.appwidget;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;

import app.util7.PrefsKeys;

import com.rallerel.oversea.ralnotix.pop.RalnotixWidgetDialog;
import com.rallerel.oversea.ralnotix.pop.RalnotixWidgetGuideDialog;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import aopfactory.JoinPointFactory;

import aopruntime.ArgConverter;

import org.aspectj.lang.JoinPoint;

public class RalnotixIconWidgetHolder {

    public static JoinPoint.StaticPart checkAddWeightJoinPoint;

    public static JoinPoint.StaticPart checkIsAddJoinPoint;

    /**
     * Holds the most recent widget dialog; each call to showWidgetDialog replaces it.
     */
    public RalnotixWidgetDialog dialog;
    /**
     * May be null; checkIsAddBody and both show methods test it before use.
     */
    public Activity activity;

    static {
        initJoinPoints();
    }

    public RalnotixIconWidgetHolder(Activity activity) {
        this.activity = activity;
    }

    /**
     * These static accessors let RalnotixIconWidgetHolder$1 reach the activity and the guide
     * dialog through its holder.
     */
    public static Activity getActivity(RalnotixIconWidgetHolder holder) {
        return holder.activity;
    }

    public static void invokeShowGuideDialog(RalnotixIconWidgetHolder holder) throws Throwable {
        holder.showGuideDialog();
    }

    public static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory(
                "RalnotixIconWidgetHolder.java", RalnotixIconWidgetHolder.class);
        checkAddWeightJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "checkAddWeight", "com.rallerel.oversea.ralnotix.appwidget.RalnotixIconWidgetHolder", "", "", "", "boolean"), 34);

        checkIsAddJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "checkIsAdd", "com.rallerel.oversea.ralnotix.appwidget.RalnotixIconWidgetHolder", "", "", "", "boolean"), 72);
    }

    /**
     * 是否可以展示widget添加权重弹框
     */
    @WithTryCatchRuntime
    public boolean checkAddWeight() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(checkAddWeightJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = new Object[]{this, joinPoint};
            return ArgConverter.toBoolean(aspect.excuteWithTryCatch(new CheckAddWeightInvoker(args).linkJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Unlike checkAddWeight, it has no catch, so any Throwable from the aspect passes up to
     * checkAddWeightBody, which declares throws Throwable.
     */
    @WithTryCatchRuntime
    private boolean checkIsAdd() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(checkIsAddJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = new Object[]{this, joinPoint};
        return ArgConverter.toBoolean(aspect.excuteWithTryCatch(new CheckIsAddInvoker(args).linkJoinPoint(69648)));
    }

    public static final boolean checkAddWeightBody(RalnotixIconWidgetHolder holder, JoinPoint joinPoint) throws Throwable {
        if (holder.checkIsAdd()) {//已经添加过,直接跳过
            return false;
        }
        // A count above 2 stops further offers, so the dialog shows at most three times: counts 0,
        // 1 and 2 each pass and are raised to 1, 2 and 3.
        int checkTime = 2;

        int num = PrefsKeys.getInt("cornu_widget_add_check_num", 0);
        if (num > checkTime) {
            return false;
        }
        // The first offer has no stored time and is shown at once. A later offer needs the gap
        // since the stored time to be at least 24 hours and under 48 (86,400,000 to 172,800,000
        // ms, both within int range). A gap of 30 hours shows the dialog and stores the current
        // time. A gap of 10 hours returns false and stores nothing.
        if (PrefsKeys.hasKey("cornu_widget_add_check_time")) {
            long currentTime = System.currentTimeMillis();
            long spaceTime = currentTime - PrefsKeys.getLong("cornu_widget_add_check_time", currentTime);
            if (spaceTime < 1000 * 3600 * 24 || spaceTime >= 1000 * 3600 * 48) {//检查期间为24 - 48 小时
                return false;
            }
            PrefsKeys.putLong("cornu_widget_add_check_time", currentTime);
            PrefsKeys.putInt("cornu_widget_add_check_num", num + 1);
            holder.showWidgetDialog();
            return true;
        }
        PrefsKeys.putLong("cornu_widget_add_check_time", System.currentTimeMillis());
        PrefsKeys.putInt("cornu_widget_add_check_num", num + 1);
        holder.showWidgetDialog();
        return true;
    }

    public static final boolean checkIsAddBody(RalnotixIconWidgetHolder holder, JoinPoint joinPoint) {
        // With no activity the widget is reported as already added, so checkAddWeightBody offers
        // nothing.
        if (holder.activity == null) {
            return true;
        }
        ComponentName mProvider = new ComponentName(holder.activity, RalnotixIconWidget.class);
        AppWidgetManager mAppWidgetManager = AppWidgetManager.getInstance(holder.activity);
        int[] mAppWidgetIds = mAppWidgetManager.getAppWidgetIds(mProvider);
        // A null or empty id array means no instance of RalnotixIconWidget is placed, so the
        // widget counts as not added.
        if (mAppWidgetIds == null || mAppWidgetIds.length < 1){
            return false;
        }
        return true;
    }

    public final void showGuideDialog() throws Throwable {
        if (activity == null){
            return;
        }
        RalnotixWidgetGuideDialog dialog = new RalnotixWidgetGuideDialog(activity, new RalnotixIconWidgetHolder$2(this));
        dialog.show();
    }

    public final void showWidgetDialog() throws Throwable {
        if (activity == null) {
            return;
        }
        dialog = new RalnotixWidgetDialog(activity, new RalnotixIconWidgetHolder$1(this));
        dialog.show();
    }



    /**
     * It is declared to return RuntimeException so callers can write throw sneakyThrow(...). The
     * unchecked cast lets a checked Throwable escape without a throws clause.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
