/*
 * Listener for the feedback dialog opened on one tapped barrage item. It is bound at construction
 * to the owning BarrageLayer, the item's ItemInfo, the dialog and a view. Each callback passes
 * through LibTryCatchRuntimeAspect, and its steps run in a matching static helper that takes this
 * instance. Praise and follow first check the session user. A logged-out user is sent to login
 * through the ARouter login provider, acting on one's own item shows a toast, and otherwise the
 * layer sends the request. Praise also updates the item and the dialog at once, and special
 * barrages get their view rebound and their praise cached.
 */
package com.rallerel.oversea.play.player.layer;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.play.R;
import com.rallerel.oversea.play.barrage.manager.SpecialBarrageCacheHelper;
import com.rallerel.oversea.play.barrage.ui.BarrageFeedbackDialog;
import com.rallerel.oversea.play.vod.report.PfcReporter;
import com.rallerel.oversea.lansaza.barrage.entity.AvatarEntity;
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import barrage.BarrageUtils;
import login.LoginProvider;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import toast.ToastUtil;

class BarrageLayer$11 implements BarrageFeedbackDialog.FeedbackListener {
    /**
     * One static join-point part per callback, each built once in ajc$preClinit when the class
     * loads.
     */
    public static JoinPoint.StaticPart praisePoint;
    public static JoinPoint.StaticPart reportPoint;
    public static JoinPoint.StaticPart followPoint;
    public static JoinPoint.StaticPart avatarPoint;
    public static JoinPoint.StaticPart translatePoint;
    public static JoinPoint.StaticPart dismissPoint;
    public static JoinPoint.StaticPart refreshPoint;
    public final BarrageFeedbackDialog val$dialog;
    /**
     * The item the dialog is about. onPraise changes its count and praised flag in place, so any
     * other holder of this object sees the new values.
     */
    public final MgtvDanmakusEntity.ItemInfo val$itemInfo;
    public final BarrageLayer this$0;
    /**
     * View handed to the special-barrage binder whenever the item is rebound.
     */
    public final View val$view;

    static {
        ajc$preClinit();
    }

    public BarrageLayer$11(BarrageLayer this$0, MgtvDanmakusEntity.ItemInfo val$itemInfo, BarrageFeedbackDialog val$dialog, View val$view) {
        this.this$0 = this$0;
        this.val$itemInfo = val$itemInfo;
        this.val$dialog = val$dialog;
        this.val$view = val$view;
    }

    @WithTryCatchRuntime
    @Override // com.rallerel.oversea.play.barrage.ui.BarrageFeedbackDialog.FeedbackListener
    public boolean onPraise() {
        try {
            JoinPoint joinPoint = Factory.makeJP(praisePoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            // The aspect's boxed result is unboxed. The static helper returns false only when a
            // logged-in user praises their own item.
            return Conversions.booleanValue(aspect.excuteWithTryCatch(new PraiseClosure(args).e(69648)));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static final boolean ajc$inlineAccessMethod$com$rallerel$oversea$play$player$layer$BarrageLayer$11$onPraise(BarrageLayer$11 barrageLayer$11, JoinPoint joinPoint) throws Throwable {
        // A missing or logged-out user skips to the login flow at the end, and the method still
        // returns true.
        UserInfo userInfo = SessionManager.getInstance().getUserInfo();
        if (userInfo != null && userInfo.isLogined()) {
            // Compares the session user's uuid with the item author's. userInfo.uuid must be
            // non-null here because equals is called on it.
            if (userInfo.uuid.equals(barrageLayer$11.val$itemInfo.uuid)) {
                ToastUtil.show(R.string.barrage_praise_me);
                return false;
            }
            MgtvDanmakusEntity.ItemInfo itemInfo = barrageLayer$11.val$itemInfo;
            // Counts locally before the request: a count of 5 becomes 6, the item is marked
            // praised, and the dialog shows 6 right away.
            int count = itemInfo.v2_up_count + 1;
            itemInfo.v2_up_count = count;
            itemInfo.isPraised = true;
            barrageLayer$11.val$dialog.setDanmakuPraised(count);
            BarrageLayer barrageLayer = barrageLayer$11.this$0;
            MgtvDanmakusEntity.ItemInfo itemInfo2 = barrageLayer$11.val$itemInfo;
            // Passes the id and time separately, plus the whole item, to the layer's praise
            // request.
            BarrageLayer.praiseBarrage(barrageLayer, itemInfo2.id, itemInfo2.time, itemInfo2);
            // Special barrages also get their view redrawn through the binder when one is set.
            // Their new count is stored in SpecialBarrageCacheHelper with praised set to true.
            if (BarrageUtils.isSpecialBarrage(barrageLayer$11.val$itemInfo)) {
                if (BarrageLayer.getSpecialBarrageBinder(barrageLayer$11.this$0) != null) {
                    BarrageLayer.getSpecialBarrageBinder(barrageLayer$11.this$0).onBindView(barrageLayer$11.val$view, barrageLayer$11.val$itemInfo);
                }
                MgtvDanmakusEntity.ItemInfo itemInfo3 = barrageLayer$11.val$itemInfo;
                SpecialBarrageCacheHelper.addSpecialBarragePraise(itemInfo3.id, true, itemInfo3.v2_up_count, true);
            }
            return true;
        }
        // The login provider is looked up by route and may be null, in which case nothing opens.
        LoginProvider loginProvider = (LoginProvider) ARouter.getInstance().build("/login/provider").navigation();
        if (loginProvider != null) {
            loginProvider.startLogin(barrageLayer$11.this$0.mActivity, 0);
        }
        return true;
    }

    @WithTryCatchRuntime
    @Override // com.rallerel.oversea.play.barrage.ui.BarrageFeedbackDialog.FeedbackListener
    public void onReport(AvatarEntity.DataBean dataBean) {
        try {
            JoinPoint joinPoint = Factory.makeJP(reportPoint, this, this, dataBean);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, dataBean, joinPoint};
            aspect.excuteWithTryCatch(new ReportClosure(args).e(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static final void ajc$inlineAccessMethod$com$rallerel$oversea$play$player$layer$BarrageLayer$11$onReport(BarrageLayer$11 barrageLayer$11, AvatarEntity.DataBean dataBean, JoinPoint joinPoint) throws Throwable {
        // Closes the dialog before any reporting happens.
        BarrageLayer.dismissFeedbackDialog(barrageLayer$11.this$0);
        String vid = BarrageLayer.getVideoId(barrageLayer$11.this$0);
        String content = barrageLayer$11.val$itemInfo.content;
        long id = barrageLayer$11.val$itemInfo.id;
        // The report event carries the video id, the item's content and the item id, joined as
        // key=value pairs separated by &.
        PfcReporter.getInstance().reportPfcWithMessage(143, "vid=" + vid + "&rptcont=" + content + "&fcv=c_dramareportpop&shield=&baid=" + id);
        // Special-type items stop after the report event; only other types are also passed to the
        // layer's reportBarrage.
        if (BarrageUtils.isSpecialType(barrageLayer$11.val$itemInfo.type)) {
            return;
        }
        BarrageLayer.reportBarrage(barrageLayer$11.this$0, barrageLayer$11.val$itemInfo);
    }

    @WithTryCatchRuntime
    @Override // com.rallerel.oversea.play.barrage.ui.BarrageFeedbackDialog.FeedbackListener
    public void onFollow(boolean isFollow) {
        try {
            JoinPoint joinPoint = Factory.makeJP(followPoint, this, this, Conversions.booleanObject(isFollow));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // isFollow is boxed with Conversions.booleanObject for both the join point and the
            // args array.
            Object[] args = {this, Conversions.booleanObject(isFollow), joinPoint};
            aspect.excuteWithTryCatch(new FollowClosure(args).e(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static final void ajc$inlineAccessMethod$com$rallerel$oversea$play$player$layer$BarrageLayer$11$onFollow(BarrageLayer$11 barrageLayer$11, boolean isFollow, JoinPoint joinPoint) throws Throwable {
        // Closes the dialog first on every path, including the login and own-item cases.
        BarrageLayer.dismissFeedbackDialog(barrageLayer$11.this$0);
        UserInfo userInfo = SessionManager.getInstance().getUserInfo();
        if (userInfo != null && userInfo.isLogined()) {
            if (userInfo.uuid.equals(barrageLayer$11.val$itemInfo.uuid)) {
                ToastUtil.show(R.string.barrage_follow_me);
                return;
            } else {
                // isFollow is forwarded unchanged, together with the item and the current user.
                BarrageLayer.followBarrageUser(barrageLayer$11.this$0, barrageLayer$11.val$itemInfo, userInfo, isFollow);
                return;
            }
        }
        LoginProvider loginProvider = (LoginProvider) ARouter.getInstance().build("/login/provider").navigation();
        if (loginProvider != null) {
            loginProvider.startLogin(barrageLayer$11.this$0.mActivity, 0);
        }
    }

    @WithTryCatchRuntime
    @Override // com.rallerel.oversea.play.barrage.ui.BarrageFeedbackDialog.FeedbackListener
    public void onIvAvatar(String jumpSchema) {
        try {
            JoinPoint joinPoint = Factory.makeJP(avatarPoint, this, this, jumpSchema);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, jumpSchema, joinPoint};
            aspect.excuteWithTryCatch(new AvatarClickClosure(args).e(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static final void ajc$inlineAccessMethod$com$rallerel$oversea$play$player$layer$BarrageLayer$11$onIvAvatar(BarrageLayer$11 barrageLayer$11, String jumpSchema, JoinPoint joinPoint) {
        // Closes the dialog whatever jumpSchema holds.
        BarrageLayer.dismissFeedbackDialog(barrageLayer$11.this$0);
        TextUtils.isEmpty(jumpSchema);
    }

    @WithTryCatchRuntime
    @Override // com.rallerel.oversea.play.barrage.ui.BarrageFeedbackDialog.FeedbackListener
    public void onTranslateAnim(BarrageFeedbackDialog barrageFeedbackDialog) {
        try {
            JoinPoint joinPoint = Factory.makeJP(translatePoint, this, this, barrageFeedbackDialog);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, barrageFeedbackDialog, joinPoint};
            aspect.excuteWithTryCatch(new TranslateAnimClosure(args).e(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static final void ajc$inlineAccessMethod$com$rallerel$oversea$play$player$layer$BarrageLayer$11$onTranslateAnim(BarrageLayer$11 barrageLayer$11, BarrageFeedbackDialog barrageFeedbackDialog, JoinPoint joinPoint) throws Throwable {
        // Uses the dialog passed to the callback, not val$dialog.
        BarrageLayer.startTranslateAnim(barrageLayer$11.this$0, barrageLayer$11.val$itemInfo, barrageFeedbackDialog);
    }

    @WithTryCatchRuntime
    @Override // com.rallerel.oversea.play.barrage.ui.BarrageFeedbackDialog.FeedbackListener
    public void onDismiss() {
        try {
            JoinPoint joinPoint = Factory.makeJP(dismissPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new FeedbackDismissClosure(args).e(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static final void ajc$inlineAccessMethod$com$rallerel$oversea$play$player$layer$BarrageLayer$11$onDismiss(BarrageLayer$11 barrageLayer$11, JoinPoint joinPoint) {
        // The handler may be absent. When it is present, message 4 is delivered 200 ms later.
        if (BarrageLayer.getHandler(barrageLayer$11.this$0) != null) {
            BarrageLayer.getHandler(barrageLayer$11.this$0).sendEmptyMessageDelayed(4, 200L);
        }
    }

    @WithTryCatchRuntime
    @Override // com.rallerel.oversea.play.barrage.ui.BarrageFeedbackDialog.FeedbackListener
    public void onRefreshSpecialView() {
        try {
            JoinPoint joinPoint = Factory.makeJP(refreshPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new RefreshSpecialViewClosure(args).e(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static final void ajc$inlineAccessMethod$com$rallerel$oversea$play$player$layer$BarrageLayer$11$onRefreshSpecialView(BarrageLayer$11 barrageLayer$11, JoinPoint joinPoint) {
        // Rebinds only when both the binder and the view exist; otherwise this does nothing.
        if (BarrageLayer.getSpecialBarrageBinder(barrageLayer$11.this$0) != null && barrageLayer$11.val$view != null) {
            BarrageLayer.getSpecialBarrageBinder(barrageLayer$11.this$0).onBindView(barrageLayer$11.val$view, barrageLayer$11.val$itemInfo);
        }
    }

    /**
     * Runs from the static initializer, so every join-point part is set before any callback builds
     * a JoinPoint.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("BarrageLayer.java", BarrageLayer$11.class);
        praisePoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onPraise", "com.rallerel.oversea.play.player.layer.BarrageLayer$11", "", "", "", "boolean"), 1689);
        reportPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onReport", "com.rallerel.oversea.play.player.layer.BarrageLayer$11", "com.rallerel.oversea.lansaza.barrage.entity.AvatarEntity$DataBean", "dataBean", "", "void"), 1725);
        followPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onFollow", "com.rallerel.oversea.play.player.layer.BarrageLayer$11", "boolean", "isFollow", "", "void"), 1742);
        avatarPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onIvAvatar", "com.rallerel.oversea.play.player.layer.BarrageLayer$11", "java.lang.String", "jumpSchema", "", "void"), 1766);
        translatePoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onTranslateAnim", "com.rallerel.oversea.play.player.layer.BarrageLayer$11", "com.rallerel.oversea.play.barrage.ui.BarrageFeedbackDialog", "dialog", "", "void"), 1779);
        dismissPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onDismiss", "com.rallerel.oversea.play.player.layer.BarrageLayer$11", "", "", "", "void"), 1785);
        refreshPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onRefreshSpecialView", "com.rallerel.oversea.play.player.layer.BarrageLayer$11", "", "", "", "void"), 1793);
    }

    /**
     * Lets a checked Throwable from the aspect pass out of the callbacks, none of which declares
     * throws.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
