/*
 * Handles the feed info reply for one feed row. With data, it stores the feed info, rebuilds the
 * row's ClipInfo and hands it straight to the player. It then asks the activity to look up the
 * collect state, using the server status when a user is logged in and the local status otherwise.
 * success reaches successBody through the crash-handling aspect, with a join point built at class
 * load.
 */
package com.rallerel.oversea.immersive;

import android.text.TextUtils;

import com.rallerel.oversea.immersive.entity.ClipInfo;
import com.rallerel.oversea.immersive.entity.FeedInfoEntity;
import com.rallerel.oversea.immersive.entity.FeedListEntity;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpCallBack;

import app.immersive.bridge.ImmersivePlayActivity6WInvoker;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ImmersivePlayActivity$6 extends HttpCallBack<FeedInfoEntity> {
	private static JoinPoint.StaticPart successJoinPoint = null;
	public final ImmersivePlayActivity activity;
	/**
	 * The row the request was made for; mFeedInfo and mClipInfo are written onto this object.
	 */
	public final FeedListEntity.DataBean.RowBean bean;

    static {
        initJoinPoints();
    }

	public ImmersivePlayActivity$6(ImmersivePlayActivity immersivePlayActivity, FeedListEntity.DataBean.RowBean rowBean) {
	    this.activity = immersivePlayActivity;
	    this.bean = rowBean;
	}

    private static void initJoinPoints() {
        Factory factory = new Factory("ImmersivePlayActivity.java", ImmersivePlayActivity$6.class);
        successJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "success", "com.rallerel.oversea.immersive.ImmersivePlayActivity$6", "com.rallerel.oversea.immersive.entity.FeedInfoEntity", "resultData", "", "void"), 787);
    }

	public static final void successBody(ImmersivePlayActivity$6 immersivePlayActivity$6, FeedInfoEntity feedInfoEntity, JoinPoint joinPoint) {
		// A null reply or missing data leaves the row, the player and the collect state untouched.
		if (feedInfoEntity != null
				&& feedInfoEntity.getData() != null) {
			immersivePlayActivity$6.bean.mFeedInfo = feedInfoEntity.getData();
            // 改变缓存详细信息片头数据
            String clipId = feedInfoEntity.getData().getClipId();
            String clipImg = feedInfoEntity.getData().getClipImage();
            String clipName = feedInfoEntity.getData().getClipName();
            String plId = feedInfoEntity.getData().getPlId();
            String mVid = feedInfoEntity.getData().getVideoId();
            // Response fields are combined with the row's type, relativeVid and mppHasIntact,
            // where a row with no clip gets "0".
            immersivePlayActivity$6.bean.mClipInfo = new ClipInfo(clipId, clipName,
                    clipImg, plId, mVid, immersivePlayActivity$6.bean.type,
                    immersivePlayActivity$6.bean.clip != null ? immersivePlayActivity$6.bean.clip.mppHasIntact : "0",
                    immersivePlayActivity$6.bean.relativeVid);
            // In playBody the player gets cached clip info; here it receives the fresh one as soon
            // as the reply arrives.
            ImmersivePlayActivity.getPlayerManager(immersivePlayActivity$6.activity).setClipInfo(immersivePlayActivity$6.bean.mClipInfo);
			// The playlist id falls back to the activity's plId; a non-empty plId on the row's own
			// playlist takes precedence.
			String pl = ImmersivePlayActivity.getPlId(immersivePlayActivity$6.activity);
			if (immersivePlayActivity$6.bean.playlist != null && !TextUtils.isEmpty(immersivePlayActivity$6.bean.playlist.plId)) {
				pl = immersivePlayActivity$6.bean.playlist.plId;
			}
			// 已经登陆
			if (SessionManager.isCurrentUserLoggedIn()) {
				// findCollect is called only when the relevant status is -1; any other value skips
				// it. Its first argument tells which status source applies: true when logged in,
				// false otherwise.
				if (immersivePlayActivity$6.bean.mFeedInfo != null
						&& immersivePlayActivity$6.bean.mFeedInfo.getServerCollectStatus() == -1) {
					immersivePlayActivity$6.activity.findCollect(true, immersivePlayActivity$6.bean.mFeedInfo, pl, null);
				}
			} else {
				if (immersivePlayActivity$6.bean.mFeedInfo != null
						&& immersivePlayActivity$6.bean.mFeedInfo.getLocalCollectStatus() == -1) {
					immersivePlayActivity$6.activity.findCollect(false, immersivePlayActivity$6.bean.mFeedInfo, pl, null);
				}
			}
		}
	}

	@Override
	@WithTryCatchRuntime
	public void success(FeedInfoEntity feedInfoEntity) {
		try {
			JoinPoint joinPoint = Factory.makeJP(successJoinPoint, this, this, feedInfoEntity);
			LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
			Object[] args = {this, feedInfoEntity, joinPoint};
			aspect.excuteWithTryCatch(new ImmersivePlayActivity6WInvoker(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrow$(throwable);
		}
	}

	@Override
	public void previewCache(FeedInfoEntity feedInfoEntity) {
		
	}

    // 原样抛出受检异常，不做包装
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
