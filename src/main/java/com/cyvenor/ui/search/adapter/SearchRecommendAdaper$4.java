/*
 * Handles a click on the third picture slot (frame3) of a picture recommendation row. It keeps the
 * adapter and the row's third ListWithPicBean. The click body in doClick maps the bean into click
 * and report objects and calls the adapter's listener with a jump kind chosen from sourceType.
 * onClick reaches the aspect with a PicItemClickClosure3 holding {this, v, joinPoint}, built from
 * the static join point prepared in the class initializer.
 */
package com.cyvenor.ui.search.adapter;

import android.view.View;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.SearchHotkeyEntity;
import com.cyvenor.ui.search.bean.SearchClickInfo;
import com.cyvenor.ui.search.bean.SearchJumpKind;
import com.cyvenor.ui.search.bean.SearchReportInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SearchRecommendAdaper$4 implements View.OnClickListener {

    /**
     * Shared static part. It is null until the static block runs initJoinPoints, which happens
     * before the constructor can be used.
     */
    private static JoinPoint.StaticPart JOIN_POINT_0 = null;

    static {
        initJoinPoints();
    }

    final SearchRecommendAdaper adapter;
    final SearchHotkeyEntity.DataBean.ToplistBean.ListBeanX.ListWithPicBean bean;

    SearchRecommendAdaper$4(SearchRecommendAdaper adapter, SearchHotkeyEntity.DataBean.ToplistBean.ListBeanX.ListWithPicBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    private static void initJoinPoints() {
        Factory joinPointFactory = new Factory("SearchRecommendAdaper.java", SearchRecommendAdaper$4.class);
        JOIN_POINT_0 = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "", "android.view.View", "", "", "void"), 317);
    }

    @WithTryCatchRuntime
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(JOIN_POINT_0, this, this, v);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.excuteWithTryCatch(new PicItemClickClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The View and JoinPoint parameters are accepted but not read; only the handler's adapter and
     * bean drive the result.
     */
    static final void doClick(SearchRecommendAdaper$4 ajc$this, View v, JoinPoint joinPoint) {

        SearchClickInfo clickInfo = new SearchClickInfo();
        clickInfo.partId = String.valueOf(ajc$this.bean.partId);
        clickInfo.clipId = String.valueOf(ajc$this.bean.clipId);
        clickInfo.clipName = ajc$this.bean.clipName;
        // Both the report and the callback depend on a non-null listener; the adapter's listener
        // field is set only from its constructor.
        if (null != ajc$this.adapter.listener) {
            SearchReportInfo reportInfo = new SearchReportInfo();
            reportInfo.rpt = ajc$this.bean.rpt;
            reportInfo.act = ajc$this.bean.act;
            // Both branches pass the same clickInfo and reportInfo; only the SearchJumpKind
            // differs.
            if (ajc$this.adapter.sourceType == 0) {
                ajc$this.adapter.listener.onClick(SearchJumpKind.KIND_C_VIDEO, clickInfo, reportInfo);
            } else {
                ajc$this.adapter.listener.onClick(SearchJumpKind.KIND_SEARCH_RESULT, clickInfo, reportInfo);
            }
        }
    }

    /**
     * Rethrows whatever the aspect call threw, keeping its original type and stack trace.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
