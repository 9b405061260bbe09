/*
 * Sends channel-list statistics over HTTP and supplies the play-record event object. Each public
 * method builds a JoinPoint from its static part and packs this object and its arguments into a
 * state array in a fixed order. It then hands a matching closure to
 * LibTryCatchRuntimeAspect.excuteWithTryCatch, and that closure calls the static worker below
 * (postSelectPlayRecord, sendReport or createPlayRecordEvent). The order of the state array must
 * match the indexes each closure reads. The static parts are built in the static initializer, so
 * they exist before any call.
 */
package com.cyvenor.ui.channel.list.model;

import android.content.Context;

import com.rallerel.imgo.global.AppState;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.mpdt.statistics.playrecord.HPPlayRecordEvent;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.EmptyEntity;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.TaskExecutor;
import com.cyvenor.task.http.HttpCallBack;
import com.cyvenor.task.http.HttpParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 列表上报
 */
public class ChannelListReportModel {
    /**
     * Used to build the HttpTask and to look up the HPPlayRecordEvent instance.
     */
    private final Context context;
    /**
     * All requests share this task. setHttpWholeResponse changes it for every later call, so each
     * sender sets the flag right before it requests.
     */
    private final HttpTask httpRequest;
    private final TaskExecutor httpTask;

    public ChannelListReportModel(Context context) {
        this.context = context;
        // The executor must be built before httpRequest, because HttpTask takes it as an argument.
        this.httpTask = new TaskExecutor(
                ThreadManager.getStatisticsThreadPool(), false);
        this.httpRequest = new HttpTask(this.context, this.httpTask, null);
    }

    /**
     * Posts a play-record action for video vid. The work runs inside excuteWithTryCatch through
     * ReportSelectPlayRecordJoinPoint, which unboxes slots 1 and 2 back into ints.
     */
    @WithTryCatchRuntime
    public void reportSelectPlayRecord(int actionType, int vid) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, Conversions.intObject(actionType),
                    Conversions.intObject(vid));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The slot order is this, actionType, vid, joinPoint. Swapping actionType and vid here
            // would send each value in the other's request field.
            Object[] state = {this, Conversions.intObject(actionType), Conversions.intObject(vid), joinPoint};
            aspect.excuteWithTryCatch(new ReportSelectPlayRecordJoinPoint(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Anything that escapes is thrown again as it is, whether checked or not. rethrow
            // never returns normally.
            throw rethrow(throwable);
        }
    }

    /**
     * Sends httpParams to reportUrl and uses the wholeResponse flag for this request. No callback
     * is passed, so the response is not handled.
     */
    @WithTryCatchRuntime
    public void report(String reportUrl, HttpParams httpParams, boolean wholeResponse) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this,
                    new Object[]{reportUrl, httpParams, Conversions.booleanObject(wholeResponse)});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // This order must match ReportJoinPoint, which reads the URL, the params, the boxed
            // flag and the join point from slots 1 to 4.
            Object[] state = {this, reportUrl, httpParams, Conversions.booleanObject(wholeResponse), joinPoint};
            aspect.excuteWithTryCatch(new ReportJoinPoint(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Gets the event object from createPlayRecordEvent through the closure. The closure returns an
     * Object, so the result is cast back to HPPlayRecordEvent.
     */
    @WithTryCatchRuntime
    public HPPlayRecordEvent getHPPlayRecordEvent() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, joinPoint};
            return (HPPlayRecordEvent) aspect.excuteWithTryCatch(new GetPlayRecordEventJoinPoint(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // The throw lets this method end without a return value, because rethrow itself
            // already throws.
            throw rethrow(throwable);
        }
    }

    /**
     * Worker for report, called by ReportJoinPoint with the values that report packed.
     */
    static final void sendReport(ChannelListReportModel model, String reportUrl, HttpParams httpParams,
                                 boolean wholeResponse, JoinPoint joinPoint) {
        // A null callback means nothing handles the result. The whole-response flag set here stays
        // on httpRequest.
        model.httpRequest.setHttpWholeResponse(wholeResponse).request(reportUrl, httpParams, (HttpCallBack) null);
    }

    /**
     * Worker for reportSelectPlayRecord. It builds the request from device identity, the video and
     * action, a fixed from value of 2, the OS type, the app version, the device id, the abroad
     * status text and src.
     */
    static final void postSelectPlayRecord(ChannelListReportModel model, int actionType, int vid,
                                           JoinPoint joinPoint) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("uid", DeviceInfo.getUuid());
        httpParams.put("ticket", DeviceInfo.getTicket());
        //vid:视频id
        httpParams.put("vid", vid);
        httpParams.put("actionType", actionType);
        httpParams.put("from", 2);
        //osType:android
        httpParams.put("osType", "android");
        httpParams.put("version", DeviceInfo.getVersion());
        httpParams.put("did", DeviceInfo.getDid());
        httpParams.put("abroad", AppState.getStatusText());
        httpParams.put("src", DeviceInfo.getSrc());

        // Forces whole-response mode for this endpoint. Both callback methods are empty, so
        // neither the cached preview nor the result is used.
        model.httpRequest.setHttpWholeResponse(true)
                .request("https://playhistory.service.example/playHistory/v2/tips/action", httpParams,
                        new ImgoHttpCallBack<EmptyEntity>() {
                    @Override
                    public void previewCache(EmptyEntity cacheObj) {
                        // the response is not used
                    }

                    @Override
                    public void success(EmptyEntity result) {
                        // the response is not used
                    }
                });
    }

    /**
     * Looks up the event object through HPPlayRecordEvent.getInstance with the stored context.
     */
    static final HPPlayRecordEvent createPlayRecordEvent(ChannelListReportModel model, JoinPoint joinPoint) {
        return HPPlayRecordEvent.getInstance(model.context);
    }

    // Throws the given throwable without wrapping it, also when it is checked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The static parts for getHPPlayRecordEvent, report and reportSelectPlayRecord, numbered 2, 1
     * and 0. They are set once in ajc$preClinit and reused on each call to build the JoinPoint.
     */
    private static JoinPoint.StaticPart ajc$tjp_2;

    private static JoinPoint.StaticPart ajc$tjp_1;

    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        // Runs when the class initializes, before any method can call Factory.makeJP with these
        // static parts.
        ajc$preClinit();
    }

    private static void ajc$preClinit()
    {

        Factory factory = new Factory("ChannelListReportModel.java", ChannelListReportModel.class);
        // Each static part records the method name, declaring type, parameter types and names, and
        // return type. These strings must be kept in step with the real signatures whenever a
        // method changes.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "reportSelectPlayRecord",
                "com.cyvenor.ui.channel.list.model.ChannelListReportModel", "int:int", "actionType:vid",
                "", "void"), 40);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "report",
                "com.cyvenor.ui.channel.list.model.ChannelListReportModel",
                "java.lang.String:com.cyvenor.task.http.HttpParams:boolean",
                "reportUrl:httpParams:wholeResponse", "", "void"), 74);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getHPPlayRecordEvent",
                "com.cyvenor.ui.channel.list.model.ChannelListReportModel", "", "", "",
                "com.rallerel.mpdt.statistics.playrecord.HPPlayRecordEvent"), 83);
    }
}
