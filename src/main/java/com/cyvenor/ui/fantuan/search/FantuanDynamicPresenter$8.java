/*
 * Handles the items of a feed's "more" menu for one list entry, using the presenter, feed item and
 * adapter position given at construction. Each handler marked WithTryCatchRuntime builds an
 * AspectJ join point and hands a closure to LibTryCatchRuntimeAspect.excuteWithTryCatch, while the
 * matching static aroundBody methods hold the logic. The toggle handlers ask the presenter's
 * fantuanManager to operate on the feed when pageType is 8192, dismiss moreDialog, and report a
 * click event whose id depends on the flag. The removal handlers also take the row out of the
 * adapter. Every click report here starts with the global fpn and fpid pair, followed by the
 * feed's own params.
 */
package com.cyvenor.ui.fantuan.search;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.mgevent.bus.MgEventBus;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.event.EventMessage;
import com.cyvenor.ui.fantuan.dialog.FeedMoreClickListener;
import com.cyvenor.ui.fantuan.helper.FantuanPlayerHelper;
import com.cyvenor.ui.fantuan.recommend.FantuanRecommendItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class FantuanDynamicPresenter$8 implements FeedMoreClickListener {
    /**
     * One static join-point part per woven handler, tjp_0 to tjp_7. The static initializer fills
     * them through ajc$preClinit, so they are set before any handler can call makeJP with them.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;
    private static JoinPoint.StaticPart ajc$tjp_5;
    private static JoinPoint.StaticPart ajc$tjp_6;
    private static JoinPoint.StaticPart ajc$tjp_7;
    /**
     * Context for this menu. position is the adapter index given at construction, and the removal
     * handlers use it as-is to find both the view holder and the data entry.
     */
    final FantuanDynamicPresenter presenter;
    final FantuanRecommendItem item;
    final int position;

    FantuanDynamicPresenter$8(FantuanDynamicPresenter presenter, FantuanRecommendItem item, int position) {
        this.presenter = presenter;
        this.item = item;
        this.position = position;
    }

    @Override
    @WithTryCatchRuntime
    public void onTopClick(int isCancel) {
        try {
            // The int flag is boxed with Conversions.intObject so it can go into the join point
            // and into args. args holds the instance, then the boxed argument, then the join
            // point.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, Conversions.intObject(isCancel));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = new Object[]{this, Conversions.intObject(isCancel), joinPoint};
            // The closure runs the body, not this method. Any Throwable escaping the aspect call
            // reaches the catch below and is rethrown unchanged.
            aspect.excuteWithTryCatch(new TopClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Top toggle. operateFeed gets op code 2 with isCancel passed through, but only on page type
     * 8192, with a manager present and a fantuan on the feed. Otherwise the call is skipped, but
     * the dialog still closes and the event is still reported.
     */
    static final void onTopClick_aroundBody0(FantuanDynamicPresenter$8 self, int isCancel, JoinPoint joinPoint) {
        if (self.presenter.pageType == 8192 && self.presenter.fantuanManager != null && self.item.feed.fantuan != null) {
            self.presenter.fantuanManager.operateFeed(self.item.feed.fantuan.fantuanId, self.item.feed.feedId, 2, isCancel);
        }
        if (self.presenter.moreDialog != null) {
            self.presenter.moreDialog.dismiss();
        }
        String eventId = null;
        // isCancel 1 reports event 94 and -1 reports 106. Any other value, for example 0, leaves
        // eventId null, so no click event is sent.
        if (isCancel == 1) {
            eventId = String.valueOf(94);
        } else if (isCancel == -1) {
            eventId = String.valueOf(106);
        }
        if (eventId != null) {
            StringBuilder params = new StringBuilder();
            // Example: with fpn "a" and fpid "b" the prefix is fpn=a&fpid=b&. The feed's params
            // string is then appended with no separator of its own.
            params.append("fpn=").append(GlobalConfig3.getInstance().fpn).append("&").append("fpid=").append(GlobalConfig3.getInstance().fpid).append("&");
            params.append(self.item.feed.params);
            String dynamicParams = FantuanPlayerHelper.getInstance().buildReportParams(eventId, self.item.feed, new String[0]);
            // buildReportParams receives the same event id as the report. Its output is joined
            // with "&" only when it is non-empty, which avoids a dangling separator.
            if (!TextUtils.isEmpty(dynamicParams)) {
                params.append("&").append(dynamicParams);
            }
            EventClickData data = new EventClickData("fantuan", eventId, params.toString());
            // Sent under category "fantuan". The reporter is obtained with the application context
            // from AppContext, not with anything held by the presenter.
            BigDataReporter2.getInstance(AppContext.getContext()).sendClickEvent(data);
        }
    }

    static {
        // Fills the join-point parts during class initialization, before any instance or handler
        // call exists.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("FantuanDynamicPresenter.java", FantuanDynamicPresenter$8.class);
        // Each static part records the handler name, declaring type, parameter types and names,
        // and a source position. The tjp index is the one each handler passes to makeJP.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onTopClick", "com.cyvenor.ui.fantuan.search.FantuanDynamicPresenter$8", "int", "top", "", "void"), 1170);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onHighLightClick", "com.cyvenor.ui.fantuan.search.FantuanDynamicPresenter$8", "int", "highlight", "", "void"), 1200);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onSetNoticeClick", "com.cyvenor.ui.fantuan.search.FantuanDynamicPresenter$8", "int", "set", "", "void"), 1230);
        ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onBannedWordsClick", "com.cyvenor.ui.fantuan.search.FantuanDynamicPresenter$8", "int", "banned", "", "void"), 1260);
        ajc$tjp_4 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onDeleteFeedClick", "com.cyvenor.ui.fantuan.search.FantuanDynamicPresenter$8", "int", "delete", "", "void"), 1271);
        ajc$tjp_5 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onReportClick", "com.cyvenor.ui.fantuan.search.FantuanDynamicPresenter$8", "", "", "", "void"), 1310);
        ajc$tjp_6 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onDisinclineClick", "com.cyvenor.ui.fantuan.search.FantuanDynamicPresenter$8", "", "", "", "void"), 1323);
        ajc$tjp_7 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onDeleteClick", "com.cyvenor.ui.fantuan.search.FantuanDynamicPresenter$8", "", "", "", "void"), 1350);
    }

    @Override
    @WithTryCatchRuntime
    public void onHighLightClick(int isCancel) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, Conversions.intObject(isCancel));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = new Object[]{this, Conversions.intObject(isCancel), joinPoint};
            aspect.excuteWithTryCatch(new HighLightClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Highlight toggle. It follows the same flow as the top toggle with op code 1: isCancel 1
     * reports 95, -1 reports 103, and any other value reports nothing.
     */
    static final void onHighLightClick_aroundBody2(FantuanDynamicPresenter$8 self, int isCancel, JoinPoint joinPoint) {
        if (self.presenter.pageType == 8192 && self.presenter.fantuanManager != null && self.item.feed.fantuan != null) {
            self.presenter.fantuanManager.operateFeed(self.item.feed.fantuan.fantuanId, self.item.feed.feedId, 1, isCancel);
        }
        if (self.presenter.moreDialog != null) {
            self.presenter.moreDialog.dismiss();
        }
        String eventId = null;
        if (isCancel == 1) {
            eventId = String.valueOf(95);
        } else if (isCancel == -1) {
            eventId = String.valueOf(103);
        }
        if (eventId != null) {
            StringBuilder params = new StringBuilder();
            params.append("fpn=").append(GlobalConfig3.getInstance().fpn).append("&").append("fpid=").append(GlobalConfig3.getInstance().fpid).append("&");
            params.append(self.item.feed.params);
            String dynamicParams = FantuanPlayerHelper.getInstance().buildReportParams(eventId, self.item.feed, new String[0]);
            if (!TextUtils.isEmpty(dynamicParams)) {
                params.append("&").append(dynamicParams);
            }
            EventClickData data = new EventClickData("fantuan", eventId, params.toString());
            BigDataReporter2.getInstance(AppContext.getContext()).sendClickEvent(data);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onSetNoticeClick(int isCancel) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this, Conversions.intObject(isCancel));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = new Object[]{this, Conversions.intObject(isCancel), joinPoint};
            aspect.excuteWithTryCatch(new SetNoticeClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Notice toggle. It uses op code 3: isCancel 1 reports 93, -1 reports 105, and any other value
     * sends no event.
     */
    static final void onSetNoticeClick_aroundBody4(FantuanDynamicPresenter$8 self, int isCancel, JoinPoint joinPoint) {
        if (self.presenter.pageType == 8192 && self.presenter.fantuanManager != null && self.item.feed.fantuan != null) {
            self.presenter.fantuanManager.operateFeed(self.item.feed.fantuan.fantuanId, self.item.feed.feedId, 3, isCancel);
        }
        if (self.presenter.moreDialog != null) {
            self.presenter.moreDialog.dismiss();
        }
        String eventId = null;
        if (isCancel == 1) {
            eventId = String.valueOf(93);
        } else if (isCancel == -1) {
            eventId = String.valueOf(105);
        }
        if (eventId != null) {
            StringBuilder params = new StringBuilder();
            params.append("fpn=").append(GlobalConfig3.getInstance().fpn).append("&").append("fpid=").append(GlobalConfig3.getInstance().fpid).append("&");
            params.append(self.item.feed.params);
            String dynamicParams = FantuanPlayerHelper.getInstance().buildReportParams(eventId, self.item.feed, new String[0]);
            if (!TextUtils.isEmpty(dynamicParams)) {
                params.append("&").append(dynamicParams);
            }
            EventClickData data = new EventClickData("fantuan", eventId, params.toString());
            BigDataReporter2.getInstance(AppContext.getContext()).sendClickEvent(data);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onBannedWordsClick(int cmd) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, this, Conversions.intObject(cmd));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = new Object[]{this, Conversions.intObject(cmd), joinPoint};
            aspect.excuteWithTryCatch(new BannedWordsClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Closes moreDialog and does nothing else with cmd. There is no operateFeed call and no click
     * report.
     */
    static final void onBannedWordsClick_aroundBody6(FantuanDynamicPresenter$8 self, int cmd, JoinPoint joinPoint) {
        int pageType = self.presenter.pageType;
        if (self.presenter.moreDialog != null) {
            self.presenter.moreDialog.dismiss();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onDeleteFeedClick(int cmd) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_4, this, this, Conversions.intObject(cmd));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = new Object[]{this, Conversions.intObject(cmd), joinPoint};
            aspect.excuteWithTryCatch(new DeleteFeedClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Delete-feed operation with op code 4 and cmd passed through. Only cmd 1 yields an event
     * (104). Other values still run operateFeed and close the dialog, but report nothing.
     */
    static final void onDeleteFeedClick_aroundBody8(FantuanDynamicPresenter$8 self, int cmd, JoinPoint joinPoint) {
        if (self.presenter.pageType == 8192 && self.presenter.fantuanManager != null && self.item.feed.fantuan != null) {
            self.presenter.fantuanManager.operateFeed(self.item.feed.fantuan.fantuanId, self.item.feed.feedId, 4, cmd);
        }
        if (self.presenter.moreDialog != null) {
            self.presenter.moreDialog.dismiss();
        }
        String eventId;
        if (cmd == 1) {
            eventId = String.valueOf(104);
        } else {
            eventId = null;
        }
        if (eventId != null) {
            StringBuilder params = new StringBuilder();
            params.append("fpn=").append(GlobalConfig3.getInstance().fpn).append("&").append("fpid=").append(GlobalConfig3.getInstance().fpid).append("&");
            params.append(self.item.feed.params);
            String dynamicParams = FantuanPlayerHelper.getInstance().buildReportParams(eventId, self.item.feed, new String[0]);
            if (!TextUtils.isEmpty(dynamicParams)) {
                params.append("&").append(dynamicParams);
            }
            EventClickData data = new EventClickData("fantuan", eventId, params.toString());
            BigDataReporter2.getInstance(AppContext.getContext()).sendClickEvent(data);
        }
    }

    @Override
    public void onFeedbackClick(int cmd) {
        // Runs inline, without the try-catch aspect. It closes the dialog first, then sends op
        // code 5 with cmd under the same page-type and null guards. No click event is reported.
        DialogUtils.dismiss(this.presenter.moreDialog);
        if (this.presenter.pageType == 8192 && this.presenter.fantuanManager != null && this.item.feed.fantuan != null) {
            this.presenter.fantuanManager.operateFeed(this.item.feed.fantuan.fantuanId, this.item.feed.feedId, 5, cmd);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onReportClick() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_5, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = new Object[]{this, joinPoint};
            aspect.excuteWithTryCatch(new ReportClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The menu is dismissed before the report options open. showReportOptionDialog receives the
     * position and feed given at construction.
     */
    static final void onReportClick_aroundBody10(FantuanDynamicPresenter$8 self, JoinPoint joinPoint) {
        DialogUtils.dismiss(self.presenter.moreDialog);
        self.presenter.showReportOptionDialog(self.position, self.item.feed);
    }

    @Override
    @WithTryCatchRuntime
    public void onDisinclineClick() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_6, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = new Object[]{this, joinPoint};
            aspect.excuteWithTryCatch(new DisinclineClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Hides an entry the user is not interested in. The item is passed to the presenter through
     * access$10900, the row is removed from the adapter if one exists, and event 15 is always
     * reported.
     */
    static final void onDisinclineClick_aroundBody12(FantuanDynamicPresenter$8 self, JoinPoint joinPoint) {
        DialogUtils.dismiss(self.presenter.moreDialog);
        FantuanDynamicPresenter.access$10900(self.presenter, self.item);
        if (self.presenter.adapter != null) {
            if (self.presenter.recyclerView != null) {
                // findViewHolderForAdapterPosition returns null when the row is not laid out,
                // which the null check covers. A found holder is made recyclable again before its
                // data is removed.
                CommonViewHolder holder = (CommonViewHolder) self.presenter.recyclerView.findViewHolderForAdapterPosition(self.position);
                if (holder != null && holder instanceof RecyclerView.ViewHolder) {
                    ((RecyclerView.ViewHolder) holder).setIsRecyclable(true);
                }
            }
            // The order matters: remove the data, then notifyItemRemoved, then
            // notifyItemRangeChanged over the rows from position onward, so they rebind with their
            // new indexes. Example: if getCount() then returns 9 and position is 3, six rows (3 to
            // 8) are refreshed.
            self.presenter.adapter.getData().remove(self.position);
            self.presenter.adapter.notifyItemRemoved(self.position);
            self.presenter.adapter.notifyItemRangeChanged(self.position, self.presenter.adapter.getCount() - self.position);
        }
        StringBuilder params = new StringBuilder();
        params.append("fpn=").append(GlobalConfig3.getInstance().fpn).append("&").append("fpid=").append(GlobalConfig3.getInstance().fpid).append("&");
        params.append(self.item.feed.params);
        // The report is built even when adapter is null, so the click is logged regardless of list
        // state.
        String dynamicParams = FantuanPlayerHelper.getInstance().buildReportParams(String.valueOf(15), self.item.feed, new String[0]);
        if (!TextUtils.isEmpty(dynamicParams)) {
            params.append("&").append(dynamicParams);
        }
        EventClickData data = new EventClickData("fantuan", String.valueOf(15), params.toString());
        BigDataReporter2.getInstance(AppContext.getContext()).sendClickEvent(data);
    }

    @Override
    @WithTryCatchRuntime
    public void onDeleteClick() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_7, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = new Object[]{this, joinPoint};
            aspect.excuteWithTryCatch(new DeleteClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Deletes the feed. The item is passed to the presenter through access$12800, the row is
     * dropped according to page type, and a delete message is posted even when adapter is null.
     */
    static final void onDeleteClick_aroundBody14(FantuanDynamicPresenter$8 self, JoinPoint joinPoint) {
        DialogUtils.dismiss(self.presenter.moreDialog);
        FantuanDynamicPresenter.access$12800(self.presenter, self.item);
        if (self.presenter.adapter != null) {
            if (self.presenter.recyclerView != null) {
                CommonViewHolder holder = (CommonViewHolder) self.presenter.recyclerView.findViewHolderForAdapterPosition(self.position);
                if (holder != null && holder instanceof RecyclerView.ViewHolder) {
                    ((RecyclerView.ViewHolder) holder).setIsRecyclable(true);
                }
            }
            // Page type 8193 edits the adapter directly, with a null and size check so that a
            // position past the end is ignored. Page type 8192 delegates removal to
            // dynamicListener. Any other page type only restores recyclability.
            if (self.presenter.pageType == 8193) {
                if (self.presenter.adapter.getData() != null && self.presenter.adapter.getData().size() > self.position) {
                    self.presenter.adapter.getData().remove(self.position);
                    self.presenter.adapter.notifyItemRemoved(self.position);
                    self.presenter.adapter.notifyItemRangeChanged(self.position, self.presenter.adapter.getCount() - self.position);
                }
            } else if (self.presenter.pageType == 8192 && self.presenter.dynamicListener != null) {
                self.presenter.dynamicListener.onItemRemoved(self.position);
            }
        }
        // notify other pages that this feed was deleted
        EventMessage event = new EventMessage(5);
        // Only the feed id is attached to the message before it goes on MgEventBus.
        event.setFeedId(self.item.feed.feedId);
        MgEventBus.post(event);
    }

    @Override
    public void onCancelClick() {
        // Runs inline, without the aspect. It reports event 16 with the fpn/fpid prefix and the
        // feed's params, but without the buildReportParams output the other reports add.
        DialogUtils.dismiss(this.presenter.moreDialog);
        StringBuilder params = new StringBuilder();
        params.append("fpn=").append(GlobalConfig3.getInstance().fpn).append("&").append("fpid=").append(GlobalConfig3.getInstance().fpid).append("&");
        params.append(this.item.feed.params);
        EventClickData data = new EventClickData("fantuan", String.valueOf(16), params.toString());
        BigDataReporter2.getInstance(AppContext.getContext()).sendClickEvent(data);
    }

    // passes a checked throwable through without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates as-is. The
        // RuntimeException return type lets callers write "throw rethrow(...)" so the compiler
        // sees the branch end.
        throw (T) thrown;
    }
}
