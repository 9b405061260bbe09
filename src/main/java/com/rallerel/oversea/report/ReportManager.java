/*
 * Tracks the current page for PV reporting and sends PV and CV events through ReportService. A PV
 * report first drops repeats and links the new lob to the previous page's cpid. It then swaps the
 * topic subscription kept in reportParams, shifts currentCntp into previousCntp, and copies this
 * state into AppSession. Public methods run their logic through the crash handler's
 * excuteWithTryCatch; the static advise methods hold that logic and take the instance as their
 * first argument. getInstance gives one shared instance.
 */
package com.rallerel.oversea.report;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import aspectinternal.Boxing;
import channel.AppSession;
import report2.ReportRouterProxy;

import com.rallerel.oversea.report.data.cv.lob.BaseCvLob;
import com.rallerel.oversea.report.data.cv.lob.MeetPvLob;
import com.rallerel.oversea.report.data.pv.lob.BasePvLob;
import com.rallerel.oversea.report.data.pv.lob.VodPvLob;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

public class ReportManager {

    public static String pendingCntp;
    public static String pendingCid;
    /** The sequence id of the last play-history request, sent with the list's exposure. */
    public static String lastSeqId;
    public static JoinPoint.StaticPart reportPvPointcut;
    public static JoinPoint.StaticPart reportPvRepeatPointcut;
    public static JoinPoint.StaticPart updateReportParamsPointcut;
    public static JoinPoint.StaticPart subscribePointcut;
    public static JoinPoint.StaticPart reportPvNoArgsPointcut;

    static {
        // Runs when the class loads, so every wrapper finds its static part already set before it
        // builds a join point.
        initPointcuts();
    }

    public static class SingletonHolder {

        /**
         * Created when SingletonHolder is first touched, so getInstance always returns this one
         * instance; the public constructor can still create others.
         */
        public static final ReportManager INSTANCE = new ReportManager();

        public static ReportManager getSharedInstance() {
            return INSTANCE;
        }
    }

    /**
     * 非webview的cntp
     */
    public String lastNonWebviewCntp;

    // PV访问点位
    public String previousCntp;

    /**
     * Set by each accepted PV report; its old value moves into previousCntp first.
     */
    public String currentCntp;

    public String getCntp() {
        return currentCntp;
    }

    /**
     * 获取最后一个非webview的cntp
     *
     * @return 非webview的cntp
     */
    public String getLastNonWebviewCntp() {
        return lastNonWebviewCntp;
    }

    /**
     * The topic that buildParams returned for the current page; it is unsubscribed before the next
     * topic is built, and it is null until the first subscribe.
     */
    public String reportParams;

    /**
     * The lob of the last accepted PV; its cpid becomes the next lob's fpid, and the duplicate
     * check compares new reports against it.
     */
    public BasePvLob currentLob;

    public BasePvLob getCurrentLob() {
        return currentLob;
    }

    public ReportService reportService = new ReportService();

    public final String buildParams(String cntp, String cpId, String cId, String vId) {
        // The route proxy's answer for these four values is used unchanged as the subscription
        // topic.
        String flag = ReportRouterProxy.getInstance().queryMqttValue(cntp, cpId, cId, vId);
        return flag;
    }

    /**
     * 上报cv，cntp 或 cId 为空时不上报
     */
    public void reportCv(String cntp, String cId, @Nullable BaseCvLob lob) {
        // TextUtils.isEmpty treats null the same as an empty string here; the lob itself may be
        // null and is passed on as it is.
        if (TextUtils.isEmpty(cntp)) {
            return;
        }
        if (TextUtils.isEmpty(cId)) {
            return;
        }
        reportService.reportCv(cntp, cId, lob);
    }


    public ReportManager() {
    }

    public static ReportManager getInstance() {
        return ReportManager.SingletonHolder.getSharedInstance();
    }


    @WithTryCatchRuntime()
    public void reportPv(@NonNull String cntp, @NonNull BasePvLob newLob) {
        try {
            JoinPoint joinPoint = aspectreflect.JoinPointFactory.makeJoinPointWithTwoArgs(reportPvPointcut, this, this, cntp, newLob);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, cntp, newLob, joinPoint};
            aspect.excuteWithTryCatch(new PvReportInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any Throwable unchanged, which lets this overload skip a throws clause,
            // unlike the three-argument overload.
            throw sneakyRethrow(throwable);
        }
    }

    public static final void adviseReportPv(ReportManager reportManager, String cntp, BasePvLob newLob, JoinPoint joinPoint) throws Throwable {
        // The two-argument form always passes false, so a repeat of the current page is dropped.
        reportManager.reportPv(cntp, newLob, false);
    }

    @WithTryCatchRuntime()
    public void reportPv(@NonNull String cntp, @NonNull BasePvLob newLob, boolean allowRepeat) throws Throwable {
        JoinPoint joinPoint = aspectreflect.JoinPointFactory.makeJoinPointWithArgs(reportPvRepeatPointcut, this, this, new Object[]{cntp, newLob, Boxing.boxBoolean(allowRepeat)});
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, cntp, newLob, Boxing.boxBoolean(allowRepeat), joinPoint};
        aspect.excuteWithTryCatch(new ReportManagerInvoker(args).linkClosureAndJoinPoint(69648));
    }

    public static final void adviseReportPvRepeat(ReportManager reportManager, String cntp, BasePvLob newLob, boolean allowRepeat, JoinPoint joinPoint) throws Throwable {
        // With no earlier PV there is nothing to compare against, so the first report always goes
        // through and gets no fpid.
        if (reportManager.currentLob != null) {
            if (!allowRepeat) {
                // When both lobs are MeetPvLob, room pages compare cntp, cpid and vid: current
                // v_imRoom, A, 1 followed by v_imRoom, A, 2 is reported, while a second v_imRoom,
                // A, 1 is dropped. Other pages are dropped when both cntp and cpid match.
                if (("v_imRoom".equals(cntp) || "v_starRoom".equals(cntp))
                        && newLob instanceof MeetPvLob && reportManager.currentLob instanceof MeetPvLob) {
                    MeetPvLob MeetNewPv = (MeetPvLob) newLob;
                    MeetPvLob MeetCurrentPv = (MeetPvLob) reportManager.currentLob;
                    if (TextUtils.equals(cntp, reportManager.currentCntp) && TextUtils.equals(MeetNewPv.cpid, MeetCurrentPv.cpid) && TextUtils.equals(MeetNewPv.vid, MeetCurrentPv.vid)) {
                        return;
                    }
                } else if (TextUtils.equals(cntp, reportManager.currentCntp) && TextUtils.equals(newLob.cpid, reportManager.currentLob.cpid)) {
                    return;
                }
            }
            // The previous page's cpid becomes fpid, and this happens for allowed repeats as well.
            newLob.fpid = reportManager.currentLob.cpid;
        }
        // AppSession's cdnHost is used once: it is copied into fpos and then cleared, so only this
        // PV carries it.
        newLob.fpos = AppSession.getInstance().cdnHost;
        if (!TextUtils.isEmpty(newLob.fpos)) {
            AppSession.getInstance().cdnHost = "";
        }
        String cid = null;
        String vid = null;

        // 取出订阅所需的 cid / vid
        if (newLob instanceof VodPvLob) {
            VodPvLob vodPvLob = (VodPvLob) newLob;
            cid = vodPvLob.plid;
        } else if (newLob instanceof MeetPvLob) {
            MeetPvLob meetPvLob = (MeetPvLob) newLob;
            cid = meetPvLob.cid;
            vid = meetPvLob.vid;
        }
        reportManager.reportService.reportPv(cntp, newLob);
        reportManager.subscribe(cntp, newLob.cpid, cid, vid);
        ReportRouterProxy.getInstance().reportEvent(cntp, newLob.cpid);
        // State changes only after the report is sent and the topic is swapped; pages A then B
        // leave previousCntp A and currentCntp B, which updateReportParams then copies.
        reportManager.currentLob = newLob;
        reportManager.previousCntp = reportManager.currentCntp;
        reportManager.currentCntp = cntp;
        // A webview page leaves lastNonWebviewCntp on the last page that was not a webview.
        if (!"qt_webview".equals(cntp)) {
            reportManager.lastNonWebviewCntp = cntp;
        }
        reportManager.updateReportParams();
    }

    public void setLastNonWebviewCntp(String cntp) {
        this.lastNonWebviewCntp = cntp;
    }

    @WithTryCatchRuntime()
    public void reportPv() throws Throwable {
        JoinPoint joinPoint = aspectreflect.JoinPointFactory.makeJoinPoint(reportPvNoArgsPointcut, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new ReportManagerJoinPointInvoker(args).linkJoinPoint(69648));
    }

    public static final void adviseReportPvNoArgs(ReportManager reportManager, JoinPoint joinPoint) throws Throwable {
        // Resends the current cntp and lob without touching state or the duplicate check; before
        // any PV has been reported, both values are null.
        reportManager.reportService.reportPvFromBack(reportManager.currentCntp, reportManager.currentLob);
    }

    @WithTryCatchRuntime()
    public void subscribe(@NonNull String cntp, String cpId, String cId, String vId) throws Throwable {
        JoinPoint joinPoint = aspectreflect.JoinPointFactory.makeJoinPointWithArgs(subscribePointcut, this, this, new Object[]{cntp, cpId, cId, vId});
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, cntp, cpId, cId, vId, joinPoint};
        aspect.excuteWithTryCatch(new SubscribeClosure(args).linkJoinPoint(69648));
    }

    public static final void adviseSubscribe(ReportManager reportManager, String cntp, String cpId, String cId, String vId, JoinPoint joinPoint) {
        // The old topic is dropped before refreshParams builds and subscribes the new one; on the
        // first call, reportParams is still null.
        ReportRouterProxy.getInstance().unsubscribeTopic(reportManager.reportParams);
        reportManager.refreshParams(cntp, cpId, cId, vId);
    }

    public final void refreshParams(@NonNull String cntp, String cpId, String cId, String vId) {
        reportParams = buildParams(cntp, cpId, cId, vId);
        ReportRouterProxy.getInstance().subscribeTopic(reportParams);
    }

    @WithTryCatchRuntime()
    private void updateReportParams() throws Throwable {
        JoinPoint joinPoint = aspectreflect.JoinPointFactory.makeJoinPoint(updateReportParamsPointcut, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new ReportManagerNoArgInvoker(args).linkJoinPoint(69648));
    }

    public static final void adviseUpdateReportParams(ReportManager reportManager, JoinPoint joinPoint) {
        // Copies page state into AppSession: currentCntp goes to playId, previousCntp to
        // appVersion, and the lob's cpid and fpid to catId and network; without a lob, the last
        // two keep their old values.
        AppSession.getInstance().playId = reportManager.currentCntp;
        AppSession.getInstance().appVersion = reportManager.previousCntp;
        if (reportManager.currentLob != null) {
            AppSession.getInstance().catId = reportManager.currentLob.cpid;
            AppSession.getInstance().network = reportManager.currentLob.fpid;
        }
    }

    // 初始化各方法的切点静态信息
    public static void initPointcuts() {
        aspectreflect.JoinPointFactory factory = new aspectreflect.JoinPointFactory("ReportManager.java", ReportManager.class);
        reportPvPointcut = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "reportPv", "com.rallerel.oversea.report.ReportManager", "java.lang.String:com.rallerel.oversea.report.data.pv.lob.BasePvLob", "cntp:lob", "", "void"), 100);
        reportPvRepeatPointcut = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "reportPv", "com.rallerel.oversea.report.ReportManager", "java.lang.String:com.rallerel.oversea.report.data.pv.lob.BasePvLob:boolean", "cntp:lob:allowRepeat", "", "void"), 113);
        updateReportParamsPointcut = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "updateReportParams", "com.rallerel.oversea.report.ReportManager", "", "", "", "void"), 170);
        subscribePointcut = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "subscribe", "com.rallerel.oversea.report.ReportManager", "java.lang.String:java.lang.String:java.lang.String:java.lang.String", "cntp:cpid:cid:vid", "", "void"), 188);
        reportPvNoArgsPointcut = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "reportPv", "com.rallerel.oversea.report.ReportManager", "", "", "", "void"), 197);
    }

    // 不经声明直接抛出受检异常
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
