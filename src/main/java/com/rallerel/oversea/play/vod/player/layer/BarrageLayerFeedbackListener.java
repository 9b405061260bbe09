/*
 * Responds to actions in the feedback dialog opened for one danmaku: praise, follow, report,
 * avatar tap, special-view refresh, translate animation and dismissal. The danmaku's ItemInfo, the
 * dialog and an optional bound view are captured at construction and shared by these actions, and
 * each action calls back into the owning BarrageLayer through its static helpers. Praise and
 * follow require a logged-in user other than the danmaku's author; otherwise they show a toast or
 * open the login provider. Each public method only hands a closure to the crash-catching aspect,
 * which runs the matching agroundBody method.
 */
package com.rallerel.oversea.play.vod.player.layer;

import android.text.TextUtils;
import android.view.View;

import app.barrage2.DanmakuType;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.play.vod.barrage.manager.SpecialBarrageCacheHelper;
import com.rallerel.oversea.play.vod.barrage.ui.BarrageFeedbackDialog;
import com.rallerel.oversea.play.vod.report.PfcReporter;
import com.rallerel.oversea.lansaza.barrage.entity.AvatarEntity;
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import login.LoginProvider;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import res.R;
import app.util7.ToastUtils;

class BarrageLayerFeedbackListener implements BarrageFeedbackDialog.BarrageFeedbackListener {
    /**
     * One static join point description per intercepted method, tjp_0 to tjp_6. All are set by
     * ajc$preClinit in the static initializer before any callback can run.
     */
    public static JoinPoint.StaticPart ajc$tjp_0;
    public static JoinPoint.StaticPart ajc$tjp_1;
    public static JoinPoint.StaticPart ajc$tjp_2;
    public static JoinPoint.StaticPart ajc$tjp_3;
    public static JoinPoint.StaticPart ajc$tjp_4;
    public static JoinPoint.StaticPart ajc$tjp_5;
    public static JoinPoint.StaticPart ajc$tjp_6;
    public final BarrageFeedbackDialog val$feedbackDialog;
    public final MgtvDanmakusEntity.ItemInfo val$itemInfo;
    /**
     * View that the special view binder redraws for star or flagged danmaku. The refresh path
     * skips binding when this view is null.
     */
    public final View val$view;
    public final BarrageLayer this$0;

    /**
     * Captures the owning layer, the clicked item, the dialog to update on praise, and the view
     * used for special redraws.
     */
    public BarrageLayerFeedbackListener(BarrageLayer barrageLayer, MgtvDanmakusEntity.ItemInfo itemInfo, BarrageFeedbackDialog barrageFeedbackDialog, View view) {
        this.this$0 = barrageLayer;
        this.val$itemInfo = itemInfo;
        this.val$feedbackDialog = barrageFeedbackDialog;
        this.val$view = view;
    }

    @Override
    @WithTryCatchRuntime
    public boolean onPraise() {
        // Runs the body through the crash-catching aspect.
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            // The aspect's Object result is unboxed so that the dialog learns whether the praise
            // was accepted.
            return Conversions.booleanValue(aspect.excuteWithTryCatch(
                    new BarrageLayer$11$PraiseClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static final boolean onPraise_agroundBody0(BarrageLayerFeedbackListener barrageLayer$11, JoinPoint joinPoint) throws Throwable {
        UserInfo currUserInfo = SessionManager.getInstance().getUserInfoCopy();
        // A null user, or one who is not logged in, falls through to the login prompt, which still
        // returns true.
        if (currUserInfo != null && currUserInfo.isLogined()) {
            // Praising your own danmaku is refused with a toast and returns false, leaving the
            // count unchanged.
            if (currUserInfo.uuid.equals(barrageLayer$11.val$itemInfo.uuid)) {
                ToastUtils.showBottomResourceToast(R.string.barrage_praise_me);
                return false;
            }
            MgtvDanmakusEntity.ItemInfo itemInfo = barrageLayer$11.val$itemInfo;
            // The count and praised flag are updated locally before praiseDanmaku is called, so
            // the dialog shows the new total at once. For example, a count of 4 becomes 5, and 5
            // is passed to setDanmakuPraised.
            int i2 = itemInfo.v2_up_count + 1;
            itemInfo.v2_up_count = i2;
            itemInfo.isPraised = true;
            barrageLayer$11.val$feedbackDialog.setDanmakuPraised(i2);
            BarrageLayer barrageLayer = barrageLayer$11.this$0;
            MgtvDanmakusEntity.ItemInfo itemInfo2 = barrageLayer$11.val$itemInfo;
            BarrageLayer.praiseDanmaku(barrageLayer, itemInfo2.id, itemInfo2.time, itemInfo2);
            // Star or flagged danmaku also redraw their special view when a binder exists. They
            // also record the new count in SpecialBarrageCacheHelper, so the cache holds the same
            // 5 that the dialog shows.
            if (DanmakuType.isStarOrFlagged(barrageLayer$11.val$itemInfo)) {
                if (BarrageLayer.getSpecialViewBinder(barrageLayer$11.this$0) != null) {
                    BarrageLayer.getSpecialViewBinder(barrageLayer$11.this$0).onBindView(barrageLayer$11.val$view, barrageLayer$11.val$itemInfo);
                }
                MgtvDanmakusEntity.ItemInfo itemInfo3 = barrageLayer$11.val$itemInfo;
                SpecialBarrageCacheHelper.addSpecialBarragePraise(itemInfo3.id, true, itemInfo3.v2_up_count, true);
            }
            return true;
        }
        // The login provider is looked up by its router path. If routing yields none, no prompt
        // appears, yet the method still returns true.
        LoginProvider loginProvider = (LoginProvider) ARouter.getInstance().build("/login/provider").navigation();
        if (loginProvider != null) {
            loginProvider.login(barrageLayer$11.this$0.mActivity, 0);
        }
        return true;
    }

    @Override
    @WithTryCatchRuntime
    public void onDismiss() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new BarrageLayer$11$DismissClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static final void onDismiss_agroundBody1(BarrageLayerFeedbackListener barrageLayer$11, JoinPoint joinPoint) {
        // Schedules MSG_RESET_DANMAKU on the layer's handler 200 ms after the dialog closes. If
        // the handler is null, no reset is scheduled.
        if (BarrageLayer.getHandler(barrageLayer$11.this$0) != null) {
            BarrageLayer.getHandler(barrageLayer$11.this$0).sendEmptyMessageDelayed(BarrageLayer.InnerHandler.MSG_RESET_DANMAKU, 200L);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onFollow(boolean z) {
        try {
            // The boolean is boxed twice: once for the join point's arguments and once for the
            // closure's argument array.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this, Conversions.booleanObject(z));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.booleanObject(z), joinPoint};
            aspect.excuteWithTryCatch(new BarrageLayer$11$FollowClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static final void onFollow_agroundBody2(BarrageLayerFeedbackListener barrageLayer$11, boolean z, JoinPoint joinPoint) throws Throwable {
        // The dialog closes before the login check, so it is gone whether the follow succeeds, is
        // refused or leads to login.
        BarrageLayer.dismissFeedbackDialog(barrageLayer$11.this$0);
        UserInfo currUserInfo = SessionManager.getInstance().getUserInfoCopy();
        if (currUserInfo != null && currUserInfo.isLogined()) {
            if (currUserInfo.uuid.equals(barrageLayer$11.val$itemInfo.uuid)) {
                ToastUtils.showBottomResourceToast(R.string.barrage_follow_me);
                return;
            } else {
                // z, the requested follow state, is passed unchanged to followUser together with
                // the current user.
                BarrageLayer.followUser(barrageLayer$11.this$0, barrageLayer$11.val$itemInfo, currUserInfo, z);
                return;
            }
        }
        // Same login prompt as for praise; with no login provider, nothing opens.
        LoginProvider loginProvider = (LoginProvider) ARouter.getInstance().build("/login/provider").navigation();
        if (loginProvider != null) {
            loginProvider.login(barrageLayer$11.this$0.mActivity, 0);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onReport(AvatarEntity.DataBean dataBean) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, this, dataBean);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, dataBean, joinPoint};
            aspect.excuteWithTryCatch(new BarrageLayer$11$ReportClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static final void onReport_agroundBody3(BarrageLayerFeedbackListener barrageLayer$11, AvatarEntity.DataBean dataBean, JoinPoint joinPoint) throws Throwable {
        BarrageLayer.dismissFeedbackDialog(barrageLayer$11.this$0);
        String videoId = BarrageLayer.getVideoId(barrageLayer$11.this$0);
        String content = barrageLayer$11.val$itemInfo.content;
        long id = barrageLayer$11.val$itemInfo.id;
        // Logs report event 143 with a query-style message built from the video id, the danmaku
        // text and its id. For video v1, text hi and id 7, the message is
        // vid=v1&rptcont=hi&fcv=c_dramareportpop&shield=&baid=7.
        PfcReporter.getInstance().reportPfcWithMessage(143, "vid=" + videoId + "&rptcont=" + content + "&fcv=c_dramareportpop&shield=&baid=" + id);
        // Local danmaku are logged but not passed to reportDanmaku; every other type reaches it.
        if (DanmakuType.isLocal(barrageLayer$11.val$itemInfo.type)) {
            return;
        }
        BarrageLayer.reportDanmaku(barrageLayer$11.this$0, barrageLayer$11.val$itemInfo);
    }

    @Override
    @WithTryCatchRuntime
    public void onIvAvatar(String str) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_4, this, this, str);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, str, joinPoint};
            aspect.excuteWithTryCatch(new BarrageLayer$11$AvatarClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static final void onIvAvatar_agroundBody4(BarrageLayerFeedbackListener barrageLayer$11, String str, JoinPoint joinPoint) {
        // Closes the dialog, whatever str holds.
        BarrageLayer.dismissFeedbackDialog(barrageLayer$11.this$0);
        TextUtils.isEmpty(str);
    }

    public static final void onRefreshSpecialView_agroundBody5(BarrageLayerFeedbackListener barrageLayer$11, JoinPoint joinPoint) {
        // Rebinding needs both a binder and a view; if either is missing, the refresh does
        // nothing.
        if (BarrageLayer.getSpecialViewBinder(barrageLayer$11.this$0) != null && barrageLayer$11.val$view != null) {
            BarrageLayer.getSpecialViewBinder(barrageLayer$11.this$0).onBindView(barrageLayer$11.val$view, barrageLayer$11.val$itemInfo);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onRefreshSpecialView() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_5, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new BarrageLayer$11$RefreshSpecialViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static final void onTranslateAnim_agroundBody6(BarrageLayerFeedbackListener barrageLayer$11, BarrageFeedbackDialog barrageFeedbackDialog, JoinPoint joinPoint) throws Throwable {
        // Uses the dialog passed to this callback, not the one captured at construction, together
        // with the captured item info.
        BarrageLayer.startTranslateAnim(barrageLayer$11.this$0, barrageLayer$11.val$itemInfo, barrageFeedbackDialog);
    }

    @Override
    @WithTryCatchRuntime
    public void onTranslateAnim(BarrageFeedbackDialog barrageFeedbackDialog) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_6, this, this, barrageFeedbackDialog);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, barrageFeedbackDialog, joinPoint};
            aspect.excuteWithTryCatch(new BarrageLayer$11$TranslateAnimClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("BarrageLayer.java", BarrageLayerFeedbackListener.class);
        // Each entry names one intercepted method and its parameter types so that the aspect can
        // identify the call. A new callback needs a matching entry here and a field above.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onPraise", BarrageLayerFeedbackListener.class.getName(), "", "", "", "boolean"), 1681);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onDismiss", BarrageLayerFeedbackListener.class.getName(), "", "", "", "void"), 1777);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onFollow", BarrageLayerFeedbackListener.class.getName(), "boolean", "isFollow", "", "void"), 1734);
        ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onReport", BarrageLayerFeedbackListener.class.getName(), "com.rallerel.oversea.lansaza.barrage.entity.AvatarEntity$DataBean", "dataBean", "", "void"), 1717);
        ajc$tjp_4 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onIvAvatar", BarrageLayerFeedbackListener.class.getName(), "java.lang.String", "jumpSchema", "", "void"), 1758);
        ajc$tjp_5 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onRefreshSpecialView", BarrageLayerFeedbackListener.class.getName(), "", "", "", "void"), 1785);
        ajc$tjp_6 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onTranslateAnim", BarrageLayerFeedbackListener.class.getName(), "com.rallerel.oversea.play.vod.barrage.ui.BarrageFeedbackDialog", "dialog", "", "void"), 1771);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        ajc$preClinit();
    }
}
