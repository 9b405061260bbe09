/*
 * Operation listener for the presenter's feed list. It stores loaded operation lists on the
 * presenter and reports a click event when an operation is pre-set. After a successful set it
 * shows the server's toast and passes the result to the presenter. The pre-set handler runs
 * through the crash handler's try-catch aspect, whose closure calls the static body method. Failed
 * sets are ignored.
 */
package com.cyvenor.ui.fantuan.search;

import android.text.TextUtils;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.global.GlobalPageInfo;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataClickReporter;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.rallerel.imgo.util.ToastUtil;
import com.cyvenor.ui.fantuan.operation.FantuanOperationPresenter;
import com.cyvenor.ui.fantuan.helper.FantuanPlayerHelper;
import com.cyvenor.ui.fantuan.entity.FeedOperationEntity;
import com.cyvenor.ui.fantuan.entity.OperationSetResultEntity;
import com.cyvenor.ui.fantuan.recommend.FantuanRecommendItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

class FantuanDynamicPresenter$14 implements FantuanOperationPresenter.OperationListener {
    private static JoinPoint.StaticPart onPreSetClickPoint = null;
    final FantuanDynamicPresenter presenter;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("FantuanDynamicPresenter.java", FantuanDynamicPresenter$14.class);
        onPreSetClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onPreSetClick", "", "boolean:java.lang.String:java.lang.String:int:int", "next:fantuanId:feedId:operator:vl", "", "void"), 1771);
    }

    FantuanDynamicPresenter$14(FantuanDynamicPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onOperationsLoaded(List<FeedOperationEntity.OperationBean> list) {
        // The presenter's list is replaced with the list as given; this method does no null check
        // and makes no copy.
        this.presenter.operationList = list;
    }

    // The real body runs through the crash handler's try-catch aspect.
    @Override
    @WithTryCatchRuntime
    public void onPreSetClick(boolean next, String fantuanId, String feedId, int operator, int vl) {
        try {
            // The join point carries no arguments, while the closure's array below carries all
            // five parameters plus the join point.
            JoinPoint joinPoint = Factory.makeJP(onPreSetClickPoint, this, this, new Object[0]);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.booleanObject(next), fantuanId, feedId, Conversions.intObject(operator), Conversions.intObject(vl), joinPoint};
            aspect.excuteWithTryCatch(new FantuanDynamicPreSetClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Body of onPreSetClick, invoked by the aspect closure: reports the chosen operation.
    static final void onPreSetClickBody(FantuanDynamicPresenter$14 listener, boolean next, String fantuanId, String feedId, int operator, int vl, JoinPoint joinPoint) {
        // The feed is looked up by id in the presenter's list; a negative position means it is not
        // there, and nothing is reported.
        int position = listener.presenter.findFeedPosition(feedId);
        if (position >= 0) {
            // Every item at a found position is cast to FantuanRecommendItem; any other item type
            // would throw ClassCastException here.
            FantuanRecommendItem feedItem = (FantuanRecommendItem) listener.presenter.adapter.getData().get(position);
            if (feedItem != null) {
                String code = null;
                String smod = null;
                // operator picks the event code, and next picks the smod. Operator 2 gives "94"
                // with "51" or "52", 3 gives "93" with "41" or "42", and 4 gives "104" with "31"
                // or "32". Operator 6 and any other value leave both null, so no event is sent.
                switch (operator) {
                    case 2:
                        code = "94";
                        if (!next) {
                            smod = "51";
                            break;
                        } else {
                            smod = "52";
                            break;
                        }
                    case 3:
                        code = "93";
                        if (!next) {
                            smod = "41";
                            break;
                        } else {
                            smod = "42";
                            break;
                        }
                    case 4:
                        code = "104";
                        if (!next) {
                            smod = "31";
                            break;
                        } else {
                            smod = "32";
                            break;
                        }
                    case 6:
                        break;
                    default:
                        break;
                }
                if (code != null && smod != null) {
                    // The text starts with "smod=" and the smod value, followed directly by
                    // pageParams, then "&fpid=", the fpid, "&" and the feed's params. For example,
                    // operator 3 with next true starts with "smod=42".
                    String params = "smod=" + smod + "" + GlobalPageInfo.getInstance().pageParams + "&fpid="
                            + GlobalPageInfo.getInstance().fpid + "&" + feedItem.feed.params;
                    // The same code is handed to the helper for extra params and used as the event
                    // id.
                    String comment = FantuanPlayerHelper.getInstance().buildReportParams(code, feedItem.feed, new String[0]);
                    if (!TextUtils.isEmpty(comment)) {
                        params = params + "&" + comment;
                    }
                    EventClickData eventClickData = new EventClickData("fantuan", code, params);
                    BigDataClickReporter.getInstance(AppContext.getContext()).report(eventClickData);
                }
            }
        }
    }

    @Override
    public void onSetSuccess(boolean next, String fantuanId, String feedId, int operator, int vl, OperationSetResultEntity resultEntity) {
        // Both the toast and the presenter update need next to be true and a non-empty toast in
        // the result; any other success leaves the presenter unchanged.
        if (next && resultEntity != null && resultEntity.data != null && !TextUtils.isEmpty(resultEntity.data.toast)) {
            ToastUtil.show(resultEntity.data.toast);
            this.presenter.handleSetResult(feedId, operator, vl, resultEntity);
        }
    }

    /**
     * Set failures produce no toast, report or state change.
     */
    @Override
    public void onSetFailure(boolean next, String fantuanId, String feedId, int operator, int vl, OperationSetResultEntity resultEntity) {
    }

    /**
     * Casting to the generic T lets a checked Throwable be thrown without a throws clause, so it
     * propagates unwrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
