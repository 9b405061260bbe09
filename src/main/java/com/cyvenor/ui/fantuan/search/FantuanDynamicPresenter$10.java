/*
 * Listens to a report dialog opened for one feed item. Choosing an option dismisses the dialog,
 * asks the presenter to file the report for that feed, and sends click event "14". Cancelling
 * dismisses the dialog and sends click event "16". Both handlers run through the crash handler's
 * try-catch aspect, whose closures pass the listener as the first argument to the matching static
 * body method. Both bodies dismiss the presenter's reportDialog field.
 */
package com.cyvenor.ui.fantuan.search;

import android.text.TextUtils;

import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataClickReporter;
import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.global.GlobalPageInfo;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.fantuan.report.FeedReportListener;
import com.cyvenor.ui.fantuan.helper.FantuanPlayerHelper;
import com.cyvenor.ui.fantuan.entity.FantuanReportOptionEntity;
import com.cyvenor.ui.fantuan.entity.FeedListBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class FantuanDynamicPresenter$10 implements FeedReportListener {
    private static JoinPoint.StaticPart onCancelClickPoint = null;
    private static JoinPoint.StaticPart onOptionClickPoint = null;
    final FantuanDynamicPresenter presenter;

    /**
     * The feed item being reported, fixed at construction; it feeds both the report request and
     * the event params.
     */
    final FeedListBean feed;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("FantuanDynamicPresenter.java", FantuanDynamicPresenter$10.class);
        onOptionClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onOptionClick", "", "int:com.cyvenor.ui.fantuan.entity.FantuanReportOptionEntity$DataBean", "optionPosition:data", "", "void"), 1468);
        onCancelClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCancelClick", "", "", "", "", "void"), 1483);
    }

    FantuanDynamicPresenter$10(FantuanDynamicPresenter presenter, FeedListBean feedListBean) {
        this.presenter = presenter;
        this.feed = feedListBean;
    }

    // The real body runs through the crash handler's try-catch aspect.
    @Override
    @WithTryCatchRuntime
    public void onOptionClick(int optionPosition, FantuanReportOptionEntity.DataBean data) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onOptionClickPoint, this, this, Conversions.intObject(optionPosition), data);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // Same order as the parameters of onOptionClickBody: listener, boxed position, option
            // data, join point.
            Object[] args = {this, Conversions.intObject(optionPosition), data, joinPoint};
            aspect.excuteWithTryCatch(new FantuanDynamicOptionClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Body of onOptionClick, invoked by the aspect closure.
    static final void onOptionClickBody(FantuanDynamicPresenter$10 listener, int optionPosition, FantuanReportOptionEntity.DataBean data, JoinPoint joinPoint) {
        DialogUtils.dismiss(listener.presenter.reportDialog);
        // The chosen option's data goes to the presenter's report request, while only its position
        // is sent in the click event.
        listener.presenter.getReportComment(listener.feed, data);
        // The params are the page params, then "&fpid=" and the page fpid, then "&" and the feed's
        // own params. For example, pageParams "a=1", fpid "9" and feed params "b=2" give
        // "a=1&fpid=9&b=2".
        String params = "" + GlobalPageInfo.getInstance().pageParams + "&fpid=" + GlobalPageInfo.getInstance().fpid + "&"
                + listener.feed.params;
        String comment = FantuanPlayerHelper.getInstance().buildReportParams("14", listener.feed, new String[0]);
        // Extra params from the player helper are appended only when non-empty, so no stray "&" is
        // added when there are none.
        if (!TextUtils.isEmpty(comment)) {
            params = params + "&" + comment;
        }
        // The option position is sent as the name value; for example, position 3 appends "&name=3"
        // to the params built above.
        EventClickData eventClickData = new EventClickData("fantuan", "14", params + "&name=" + String.valueOf(optionPosition));
        BigDataClickReporter.getInstance(AppContext.getContext()).report(eventClickData);
    }

    // The real body runs through the crash handler's try-catch aspect.
    @Override
    @WithTryCatchRuntime
    public void onCancelClick() {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCancelClickPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new FantuanDynamicCancelClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Body of onCancelClick, invoked by the aspect closure.
    static final void onCancelClickBody(FantuanDynamicPresenter$10 listener, JoinPoint joinPoint) {
        DialogUtils.dismiss(listener.presenter.reportDialog);
        // Cancel reports only the page params and fpid, without the feed's params or the helper's
        // extra params.
        String params = "" + GlobalPageInfo.getInstance().pageParams + "&fpid=" + GlobalPageInfo.getInstance().fpid;
        EventClickData eventClickData = new EventClickData("fantuan", "16", params);
        BigDataClickReporter.getInstance(AppContext.getContext()).report(eventClickData);
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
