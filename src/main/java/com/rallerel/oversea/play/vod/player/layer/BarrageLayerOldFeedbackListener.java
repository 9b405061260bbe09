/*
 * Handles praise and report actions from a BarrageOldFeedbackDialog for one barrage item, holding
 * the BarrageLayer, the item's ItemInfo and the dialog. Praise needs a logged-in user: without one
 * it opens the login provider found through ARouter; on the user's own item it only shows a toast;
 * on anyone else's it raises the up count, updates the dialog and tells the layer through
 * triggerPraiseBarrage. Report first dismisses the old feedback dialog through the layer, then
 * reports the item unless its type is local. Both callbacks pass through the crash-handling
 * aspect, and onPraise turns the aspect's result into a boolean with ArgConverter.booleanValue.
 */
package com.rallerel.oversea.play.vod.player.layer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.play.vod.barrage.ui.BarrageOldFeedbackDialog;
import com.rallerel.oversea.lansaza.barrage.entity.AvatarEntity;
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import app.barrage2.DanmakuType;
import resources.R;
import app.util7.ToastUtils;
import aopruntime.ArgConverter;
import aopreflect.JoinPointFactory;
import login.LoginProvider;
import org.aspectj.lang.JoinPoint;

class BarrageLayerOldFeedbackListener implements BarrageOldFeedbackDialog.FeedbackListener {
    public static JoinPoint.StaticPart onPraiseJoinPoint;
    public static JoinPoint.StaticPart onReportJoinPoint;
    /**
     * Fixed at construction; praise changes val$info in place, so the raised count is visible to
     * anything else holding the same ItemInfo.
     */
    public final BarrageOldFeedbackDialog val$dialog;
    public final MgtvDanmakusEntity.ItemInfo val$info;
    public final BarrageLayer layer;

    public BarrageLayerOldFeedbackListener(BarrageLayer barrageLayer, MgtvDanmakusEntity.ItemInfo itemInfo, BarrageOldFeedbackDialog barrageOldFeedbackDialog) {
        this.layer = barrageLayer;
        this.val$info = itemInfo;
        this.val$dialog = barrageOldFeedbackDialog;
    }

    @WithTryCatchRuntime
    @Override // com.rallerel.oversea.play.vod.barrage.ui.BarrageOldFeedbackDialog.FeedbackListener
    public boolean onPraise() {
        try {
            return ArgConverter.booleanValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new BarrageLayer13BAdvice(new Object[]{this, JoinPointFactory.makeJP(onPraiseJoinPoint, this, this)}).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final boolean onPraiseBody(BarrageLayerOldFeedbackListener self, JoinPoint joinPoint) throws Throwable {
        UserInfo userInfo = SessionManager.getInstance().getUserInfoCopy();
        // A null user and a user who is not logged in are handled the same way.
        if (userInfo == null || !userInfo.isLogined()) {
            LoginProvider loginProvider = (LoginProvider) ARouter.getInstance().build("/login/provider").navigation();
            // When no provider is found at /login/provider, nothing opens, yet true is still
            // returned.
            if (loginProvider != null) {
                loginProvider.login(self.layer.mActivity, 0);
            }
            return true;
        } else if (userInfo.uuid.equals(self.val$info.uuid)) {
            ToastUtils.showBottomResourceToast(R.string.barrage_praise_me);
            return false;
        } else {
            // The count is raised before triggerPraiseBarrage runs, so the dialog already shows
            // the new value, for example 6 after 5, before the layer is told.
            self.val$info.v2_up_count++;
            self.val$dialog.setDanmakuPraised(self.val$info.v2_up_count);
            BarrageLayer.triggerPraiseBarrage(self.layer, self.val$info.id, self.val$info.time, self.val$info);
            return true;
        }
    }

    @WithTryCatchRuntime
    @Override // com.rallerel.oversea.play.vod.barrage.ui.BarrageOldFeedbackDialog.FeedbackListener
    public void onReport(AvatarEntity.DataBean dataBean) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new BarrageLayer13CAdvice(new Object[]{this, dataBean, JoinPointFactory.makeJPWithArg(onReportJoinPoint, this, this, dataBean)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void onReportBody(BarrageLayerOldFeedbackListener self, AvatarEntity.DataBean dataBean, JoinPoint joinPoint) throws Throwable {
        // The dialog is dismissed for every report, whatever the item's type.
        BarrageLayer.triggerDismissOldFeedback(self.layer);
        // Items that DanmakuType.isLocal marks as local are dismissed but never reported.
        if (!DanmakuType.isLocal(self.val$info.type)) {
            BarrageLayer.triggerReport(self.layer, self.val$info);
        }
    }

    public static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("BarrageLayer.java", BarrageLayerOldFeedbackListener.class);
        onPraiseJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onPraise", "com.rallerel.oversea.play.vod.player.layer.BarrageLayerOldFeedbackListener", "", "", "", "boolean"), 1873);
        onReportJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onReport", "com.rallerel.oversea.play.vod.player.layer.BarrageLayerOldFeedbackListener", "com.rallerel.oversea.lansaza.barrage.entity.AvatarEntity$DataBean", "dataBean", "", "void"), 1895);
    }

    static {
        initJoinPoints();
    }

    // Rethrows any throwable from the woven advice without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
