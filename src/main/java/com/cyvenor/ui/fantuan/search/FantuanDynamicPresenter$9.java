/*
 * Listens to the report-option dialog for one feed, holding the presenter and the feed it was
 * built with. Both handlers build AspectJ join points and run their bodies through
 * LibTryCatchRuntimeAspect, with the logic in static aroundBody methods. Choosing an option
 * dismisses reportDialog, asks the presenter to report the feed with the option's type, and sends
 * click event 14. Cancelling dismisses the dialog and sends event 16.
 */
package com.cyvenor.ui.fantuan.search;

import android.text.TextUtils;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.fantuan.entity.FantuanReportOptionEntity;
import com.cyvenor.ui.fantuan.entity.FeedListBean;
import com.cyvenor.ui.fantuan.helper.FantuanPlayerHelper;
import com.cyvenor.ui.fantuan.report.ReportOptionListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class FantuanDynamicPresenter$9 implements ReportOptionListener {
    /**
     * Static join-point parts for onOptionClick and onCancelClick. They are set by ajc$preClinit
     * during class initialization.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    final FeedListBean feed;
    final FantuanDynamicPresenter presenter;

    FantuanDynamicPresenter$9(FantuanDynamicPresenter presenter, FeedListBean feed) {
        this.presenter = presenter;
        this.feed = feed;
    }

    @Override
    @WithTryCatchRuntime
    public void onOptionClick(int optionPosition, FantuanReportOptionEntity.DataBean data) {
        try {
            // The boxed position and the data bean both go into the join point. args is ordered
            // instance, position, data, join point.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, Conversions.intObject(optionPosition), data);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = new Object[]{this, Conversions.intObject(optionPosition), data, joinPoint};
            aspect.excuteWithTryCatch(new ReportOptionClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The dialog is dismissed first, then getReportFeed receives feedId and data.type. data is
     * dereferenced directly, so a null bean throws here, before any report is built.
     */
    static final void onOptionClick_aroundBody0(FantuanDynamicPresenter$9 self, int optionPosition, FantuanReportOptionEntity.DataBean data, JoinPoint joinPoint) {
        DialogUtils.dismiss(self.presenter.reportDialog);
        self.presenter.getReportFeed(self.feed.feedId, data.type);
        StringBuilder params = new StringBuilder();
        params.append("fpn=").append(GlobalConfig3.getInstance().fpn).append("&").append("fpid=").append(GlobalConfig3.getInstance().fpid).append("&");
        params.append(self.feed.params);
        String dynamicParams = FantuanPlayerHelper.getInstance().buildReportParams(String.valueOf(14), self.feed, new String[0]);
        if (!TextUtils.isEmpty(dynamicParams)) {
            params.append("&").append(dynamicParams);
        }
        // The option index is appended as "name" after any dynamic params. Example: optionPosition
        // 2 with empty dynamic params gives fpn=…&fpid=…&<feed params>&name=2.
        params.append("&name=").append(String.valueOf(optionPosition));
        EventClickData eventClickData = new EventClickData("fantuan", String.valueOf(14), params.toString());
        BigDataReporter2.getInstance(AppContext.getContext()).sendClickEvent(eventClickData);
    }

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("FantuanDynamicPresenter.java", FantuanDynamicPresenter$9.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onOptionClick", "com.cyvenor.ui.fantuan.search.FantuanDynamicPresenter$9", "int:com.cyvenor.ui.fantuan.entity.FantuanReportOptionEntity$DataBean", "optionPosition:data", "", "void"), 1408);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCancelClick", "com.cyvenor.ui.fantuan.search.FantuanDynamicPresenter$9", "", "", "", "void"), 1423);
    }

    @Override
    @WithTryCatchRuntime
    public void onCancelClick() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = new Object[]{this, joinPoint};
            aspect.excuteWithTryCatch(new ReportCancelClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onCancelClick_aroundBody2(FantuanDynamicPresenter$9 self, JoinPoint joinPoint) {
        DialogUtils.dismiss(self.presenter.reportDialog);
        StringBuilder params = new StringBuilder();
        // This cancel report carries only fpn and fpid, with no trailing "&" and no feed params or
        // dynamic params.
        params.append("fpn=").append(GlobalConfig3.getInstance().fpn).append("&").append("fpid=").append(GlobalConfig3.getInstance().fpid);
        EventClickData eventClickData = new EventClickData("fantuan", String.valueOf(16), params.toString());
        BigDataReporter2.getInstance(AppContext.getContext()).sendClickEvent(eventClickData);
    }

    // passes a checked throwable through without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets a checked throwable leave onOptionClick or onCancelClick without a
        // throws clause.
        throw (T) thrown;
    }
}
