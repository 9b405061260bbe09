/*
 * Reports cast-panel events. Each public method builds an AspectJ join point from a static part
 * prepared at class load, then hands an invocation closure carrying this reporter to
 * LibTryCatchRuntimeAspect.excuteWithTryCatch. The static ...ActionBody methods take the same
 * reporter and join point and forward to report with one of the ACTION_ codes and a message;
 * report goes through the same wrapper into reportActionBody. The static parts are shared class
 * state, so initJoinPointParts has to run before any reporting method builds a join point, and the
 * static initializer ensures this. Instances are reached through the holder's single INSTANCE.
 */
package com.rallerel.oversea.lansaza.cling.cast.util;

import com.rallerel.oversea.lansaza.cling.cast.cling.manager.ClingDeviceManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.dlna2.DlnaReporterChangeDeviceInvocation;
import app.dlna2.DlnaReporterDeviceListInvocation;
import app.dlna2.DlnaReporterDismissInvocation;
import app.dlna2.DlnaReporterEnterInvocation;
import app.dlna2.DlnaReporterDeviceOneInvocation;
import app.dlna2.DlnaReporterDeviceZeroInvocation;
import app.dlna2.DlnaReporterDeviceStatusInvocation;
import app.dlna2.DlnaReporterGenericInvocation;

import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

public class DLNAReporter {
    /**
     * These are the action codes passed as the first argument of report. The message's meaning
     * depends on the code, for example a selection flag for ACTION_DEVICE_SELECTED and a device
     * name list for ACTION_PLAY_RESULT.
     */
    public static final int ACTION_ENTER = 1;
    public static final int ACTION_CHANGE_DEVICE = 2;
    public static final int ACTION_DEVICE_SELECTED = 3;
    public static final int ACTION_DISMISS = 4;
    public static final int ACTION_PLAY_RESULT = 5;

    public static final String DEFAULT_MSG = "0";
    /**
     * DEFAULT_FLAG and FAILURE_FLAG hold the same value, so a report carrying "0" cannot tell a
     * default selection from a failure by value alone.
     */
    public static final String DEFAULT_FLAG = "0";
    public static final String SUCCESS_FLAG = "1";
    public static final String FAILURE_FLAG = "0";

    /**
     * These are static join point descriptions, one per reporting method. They are filled by
     * initJoinPointParts and read by Factory.makeJP on every call.
     */
    public static JoinPoint.StaticPart enterClickedPart;
    public static JoinPoint.StaticPart deviceSelectedPart;
    public static JoinPoint.StaticPart changeDeviceClickedPart;
    public static JoinPoint.StaticPart devicePanelDismissPart;
    public static JoinPoint.StaticPart firstPlaySuccessPart;
    public static JoinPoint.StaticPart otherPlaySuccessPart;
    public static JoinPoint.StaticPart playFailPart;
    public static JoinPoint.StaticPart reportPart;

    static {
        // Runs once at class initialization, so the parts exist before any instance method can use
        // them.
        initJoinPointParts();
    }

    public static void initJoinPointParts() {
        // The factory records the source file name and the declaring class that the join points
        // report.
        Factory joinPointFactory = new Factory("DLNAReporter.java", DLNAReporter.class);
        // Each part describes a method execution. The first signature argument is the modifier
        // bits: 1 for public, and 2 for private as used for report. Then come the method name,
        // declaring type, parameter types and names joined by colons, and the return type.
        enterClickedPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onDLNAEnterClicked", "com.rallerel.oversea.lansaza.cling.cast.util.DLNAReporter", "", "", "", "void"), 51);

        deviceSelectedPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "reportDeviceSelected", "com.rallerel.oversea.lansaza.cling.cast.util.DLNAReporter", "", "", "", "void"), 60);

        changeDeviceClickedPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onDLNAChangeDeviceClicked", "com.rallerel.oversea.lansaza.cling.cast.util.DLNAReporter", "", "", "", "void"), 68);

        devicePanelDismissPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onDLNADevicePanelDismiss", "com.rallerel.oversea.lansaza.cling.cast.util.DLNAReporter", "", "", "", "void"), 76);

        firstPlaySuccessPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "reportFirstPlaySuccess", "com.rallerel.oversea.lansaza.cling.cast.util.DLNAReporter", "", "", "", "void"), 84);

        otherPlaySuccessPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "reportOtherPlaySuccess", "com.rallerel.oversea.lansaza.cling.cast.util.DLNAReporter", "", "", "", "void"), 92);

        playFailPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "reportPlayFail", "com.rallerel.oversea.lansaza.cling.cast.util.DLNAReporter", "java.lang.String", "msg", "", "void"), 100);

        reportPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("2", "report", "com.rallerel.oversea.lansaza.cling.cast.util.DLNAReporter", "int:java.lang.String", "action:msg", "", "void"), 108);
    }

    /**
     * Returns the singleton instance of {@code DLNAReporter}.
     */
    public static DLNAReporter getInstance() {
        return SingletonHolder.getInstance();
    }

    // Bodies run by the invocation closures.
    public static final void dismissActionBody(DLNAReporter reporter, JoinPoint joinPoint) throws Throwable {
        // Dismiss reports a null message, while the enter and change-device bodies report an empty
        // string.
        reporter.report(ACTION_DISMISS, null);
    }

    public static final void deviceNamesActionBody(DLNAReporter reporter, JoinPoint joinPoint) throws Throwable {
        // The message here is the device name list taken from ClingDeviceManager when the body
        // runs, not when the join point was built.
        reporter.report(ACTION_PLAY_RESULT, ClingDeviceManager.getInstance().getReportDeviceNameList());
    }

    public static final void enterActionBody(DLNAReporter reporter, JoinPoint joinPoint) throws Throwable {
        reporter.report(ACTION_ENTER, "");
    }

    public static final void changeDeviceActionBody(DLNAReporter reporter, JoinPoint joinPoint) throws Throwable {
        reporter.report(ACTION_CHANGE_DEVICE, "");
    }

    public static final void selectedDefaultActionBody(DLNAReporter reporter, JoinPoint joinPoint) throws Throwable {
        reporter.report(ACTION_DEVICE_SELECTED, DEFAULT_FLAG);
    }

    public static final void selectedSuccessActionBody(DLNAReporter reporter, JoinPoint joinPoint) throws Throwable {
        reporter.report(ACTION_DEVICE_SELECTED, SUCCESS_FLAG);
    }

    /**
     * The free-form message lets a caller report something other than the two fixed flags under
     * ACTION_DEVICE_SELECTED.
     */
    public static final void selectedMessageActionBody(DLNAReporter reporter, String msg, JoinPoint joinPoint) throws Throwable {
        reporter.report(ACTION_DEVICE_SELECTED, msg);
    }

    // Body of report(); it does nothing.
    public static final void reportActionBody(DLNAReporter reporter, int action, String msg, JoinPoint joinPoint) {
    }

    /**
     * 进入投屏面板
     */
    @WithTryCatchRuntime
    public void onDLNAEnterClicked() throws Throwable {
        // The join point has this reporter as both this and target, and it carries no arguments.
        JoinPoint joinPoint = Factory.makeJP(enterClickedPart, this, this);
        // The closure state is the reporter, then the join point, which is the same order as the
        // parameters of the no-message action bodies.
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new DlnaReporterEnterInvocation(new Object[]{this, joinPoint}).linkJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public void reportDeviceSelected() throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(deviceSelectedPart, this, this);
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new DlnaReporterDeviceListInvocation(new Object[]{this, joinPoint}).linkJoinPoint(69648));
    }

    /**
     * 切换投屏设备
     */
    @WithTryCatchRuntime
    public void onDLNAChangeDeviceClicked() throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(changeDeviceClickedPart, this, this);
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new DlnaReporterChangeDeviceInvocation(new Object[]{this, joinPoint}).linkJoinPoint(69648));
    }

    /**
     * 投屏面板被关闭
     */
    @WithTryCatchRuntime
    public void onDLNADevicePanelDismiss() throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(devicePanelDismissPart, this, this);
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new DlnaReporterDismissInvocation(new Object[]{this, joinPoint}).linkJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public void reportFirstPlaySuccess() {
        // Unlike the methods above, this one declares no throws clause, so anything the wrapper
        // throws is passed through rethrow, which raises it unchanged without wrapping it.
        try {
            JoinPoint joinPoint = Factory.makeJP(firstPlaySuccessPart, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new DlnaReporterDeviceOneInvocation(new Object[]{this, joinPoint}).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    public void reportOtherPlaySuccess() {
        try {
            JoinPoint joinPoint = Factory.makeJP(DLNAReporter.otherPlaySuccessPart, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new DlnaReporterDeviceZeroInvocation(new Object[]{this, joinPoint}).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    public void reportPlayFail(String msg) {
        try {
            // msg is recorded twice: as the join point argument, and in the closure state between
            // the reporter and the join point.
            JoinPoint joinPoint = Factory.makeJP(playFailPart, this, this, msg);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new DlnaReporterDeviceStatusInvocation(new Object[]{this, msg, joinPoint}).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Raises the given Throwable through an unchecked cast to the type variable. At the throw
     * rethrow(...) call sites, T is inferred as RuntimeException, so checked exceptions leave
     * without a throws clause. It never returns, so the caller's throw is never reached.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @WithTryCatchRuntime
    private void report(int action, String msg) throws Throwable {
        // action goes through Conversions.intObject both here and in the invocation array, so the join point
        // and the invocation get it in the same form.
        JoinPoint joinPoint = Factory.makeJP(reportPart, this, this, Conversions.intObject(action), msg);
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new DlnaReporterGenericInvocation(new Object[]{this, Conversions.intObject(action), msg, joinPoint}).linkJoinPoint(69648));
    }

    /**
     * INSTANCE is created when the holder class is first used, such as by the first getInstance
     * call. Class initialization makes that creation happen only once, even across threads.
     */
    public static class SingletonHolder {
        public static final DLNAReporter INSTANCE = new DLNAReporter();

        public static DLNAReporter getInstance() {
            return INSTANCE;
        }
    }
}
