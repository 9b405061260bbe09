/*
 * Handles the praise and report actions of a barrage feedback dialog for one barrage item, on
 * behalf of the enclosing BarrageLayer. Each public callback builds an AspectJ join point from a
 * static part prepared when the class loads. It then passes a closure over its arguments to
 * LibTryCatchRuntimeAspect.excuteWithTryCatch, and the static handle methods carry the praise and
 * report logic. Both actions share the item and dialog captured at construction: praising bumps
 * the item's count in place and updates the dialog, while reporting first dismisses the dialog.
 */
package com.rallerel.oversea.play.player.layer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.play.PlayResources;
import com.rallerel.oversea.play.barrage.ui.BarrageOldFeedbackDialog;
import com.rallerel.oversea.lansaza.barrage.entity.AvatarEntity;
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import fx.BooleanBoxer;
import hx.JoinPointFactory;
import nd.BarrageUtils;
import org.aspectj.lang.JoinPoint;
import p9.LoginProvider;
import q3.ToastUtil;

class BarrageLayer$13 implements BarrageOldFeedbackDialog.FeedbackListener {
	/**
	 * Join point static parts for onPraise and onReport, filled once by ajc$preClinit when the
	 * class initializes; they must be set before either callback builds its join point.
	 */
	public static JoinPoint.StaticPart ajc$tjp_0;
	public static JoinPoint.StaticPart ajc$tjp_1;
	public final BarrageLayer layer;
	public final MgtvDanmakusEntity.ItemInfo val$itemInfo;
	public final BarrageOldFeedbackDialog val$dialog;

	public BarrageLayer$13(BarrageLayer this$0, MgtvDanmakusEntity.ItemInfo val$itemInfo, BarrageOldFeedbackDialog val$dialog) {
		this.layer = this$0;
		this.val$itemInfo = val$itemInfo;
		this.val$dialog = val$dialog;
	}

	/**
	 * Builds the method signatures used for the join points; the static block at the end calls it
	 * so both fields are ready before any callback runs.
	 */
	public static void ajc$preClinit() {
		JoinPointFactory factory = new JoinPointFactory("BarrageLayer.java", BarrageLayer$13.class);
		ajc$tjp_0 = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onPraise", "com.rallerel.oversea.play.player.layer.BarrageLayer$13", "", "", "", "boolean"), 1881);
		ajc$tjp_1 = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onReport", "com.rallerel.oversea.play.player.layer.BarrageLayer$13", "com.rallerel.oversea.lansaza.barrage.entity.AvatarEntity$DataBean", "dataBean", "", "void"), 1903);
	}

	@Override
	@WithTryCatchRuntime
	public boolean onPraise() {
		try {
			JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(ajc$tjp_0, this, this);
			LibTryCatchRuntimeAspect libTryCatchRuntimeAspect = LibTryCatchRuntimeAspect.aspectOf();
			Object[] objectArray = new Object[]{this, joinPoint};
			// The aspect hands back an Object, which BooleanBoxer.booleanValue turns back into the
			// boolean the listener has to return.
			return BooleanBoxer.booleanValue(libTryCatchRuntimeAspect.excuteWithTryCatch(new BarrageLayerPraiseClosure(objectArray).linkClosureAndJoinPoint(69648)));
		} catch (Throwable undeclared$) {
			// rethrow$ throws the caught Throwable unchanged, checked or not, without wrapping it.
			throw rethrow$(undeclared$);
		}
	}

	public static final boolean handlePraise_aroundBody0(BarrageLayer$13 this_layer, JoinPoint anonymousetc) throws Throwable {
		UserInfo userInfo = SessionManager.getInstance().getUserInfo();
		// A missing session user counts as logged out: login is requested through the ARouter path
		// and true is returned without praising.
		if (userInfo == null || !userInfo.isLogined()) {
			LoginProvider loginProvider = (LoginProvider) ARouter.getInstance().build("/login/provider").navigation();
			// If the route yields no provider, no login is shown, but true is still returned.
			if (loginProvider != null) {
				loginProvider.login(this_layer.layer.mActivity, 0);
			}
			return true;
		}
		// Users cannot praise their own barrage: matching uuids show a toast and return false with
		// the count untouched; userInfo.uuid is dereferenced, so a logged-in user needs a non-null
		// uuid.
		if (userInfo.uuid.equals(this_layer.val$itemInfo.uuid)) {
			ToastUtil.show(PlayResources.StringRes.barrage_praise_me);
			return false;
		}
		// The count rises locally before the request is sent, so the dialog shows the new value at
		// once; a count of 4 becomes 5 and setDanmakuPraised receives 5.
		++this_layer.val$itemInfo.v2_up_count;
		this_layer.val$dialog.setDanmakuPraised(this_layer.val$itemInfo.v2_up_count);
		BarrageLayer.invokeRequestPraise(this_layer.layer, this_layer.val$itemInfo.id, this_layer.val$itemInfo.time, this_layer.val$itemInfo);
		return true;
	}

	@Override
	@WithTryCatchRuntime
	public void onReport(AvatarEntity.DataBean userInfo) {
		try {
			JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(ajc$tjp_1, this, this, userInfo);
			LibTryCatchRuntimeAspect libTryCatchRuntimeAspect = LibTryCatchRuntimeAspect.aspectOf();
			Object[] objectArray = new Object[]{this, userInfo, joinPoint};
			libTryCatchRuntimeAspect.excuteWithTryCatch(new BarrageLayerReportClosure(objectArray).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	public static final void handleReport_aroundBody2(BarrageLayer$13 this_layer, AvatarEntity.DataBean userInfo, JoinPoint anonymousetc) throws Throwable {
		// The dialog is dismissed before the type check, so it closes even when the item is not
		// reported.
		BarrageLayer.invokeDismissFeedbackDialogOld(this_layer.layer);
		// Items of an excluded type stop here and never reach invokeReportBarrage.
		if (BarrageUtils.isExcludedType(this_layer.val$itemInfo.type)) {
			return;
		}

		BarrageLayer.invokeReportBarrage(this_layer.layer, this_layer.val$itemInfo);
	}

	// Throws a checked throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}

	static {
		BarrageLayer$13.ajc$preClinit();
	}
}
