/*
 * Handles the reply to a feed info request made for one feed row. On success with data, it stores
 * the feed info and a freshly built ClipInfo on the row. It then requests a download when the
 * video is downloadable and has no DownloaderManager record, or otherwise refreshes the activity's
 * download status. On failure it refreshes the download status and shows the server message.
 * success reaches successBody through the crash-handling aspect, using a join point built at class
 * load.
 */
package com.rallerel.oversea.immersive;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.oversea.immersive.entity.ClipInfo;
import com.rallerel.oversea.immersive.entity.FeedInfoEntity;
import com.rallerel.oversea.immersive.entity.FeedListEntity;
import com.rallerel.oversea.offline.downloader.DownloaderManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpCallBack;

import app.util.NumberUtil;
import com.rallerel.imgo.util.ToastUtils;
import app.immersive.bridge.ImmersivePlayActivity20XInvoker;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ImmersivePlayActivity$20 extends HttpCallBack<FeedInfoEntity> {
	private static JoinPoint.StaticPart successJoinPoint = null;
	public final ImmersivePlayActivity activity;
	/**
	 * The row this request was made for; success writes its results into this object instead of
	 * looking the row up again.
	 */
	public final FeedListEntity.DataBean.RowBean bean;

    static {
        initJoinPoints();
    }

	public ImmersivePlayActivity$20(ImmersivePlayActivity immersivePlayActivity, FeedListEntity.DataBean.RowBean rowBean) {
	    this.activity = immersivePlayActivity;
	    this.bean = rowBean;
	}

    private static void initJoinPoints() {
        Factory factory = new Factory("ImmersivePlayActivity.java", ImmersivePlayActivity$20.class);
        successJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "success", "com.rallerel.oversea.immersive.ImmersivePlayActivity$20", "com.rallerel.oversea.immersive.entity.FeedInfoEntity", "resultData", "", "void"), 1670);
    }

	public static final void successBody(ImmersivePlayActivity$20 immersivePlayActivity$20, FeedInfoEntity feedInfoEntity, JoinPoint joinPoint) {
		if (feedInfoEntity != null && feedInfoEntity.getData() != null) {
			immersivePlayActivity$20.bean.mFeedInfo = feedInfoEntity.getData();
            String clipId = feedInfoEntity.getData().getClipId();
            String clipImg = feedInfoEntity.getData().getClipImage();
            String clipName = feedInfoEntity.getData().getClipName();
            String plId = feedInfoEntity.getData().getPlId();
            String mVid = feedInfoEntity.getData().getVideoId();
            // Clip fields come from the response, while type, relativeVid and mppHasIntact come
            // from the row; a row without a clip gets "0" for mppHasIntact.
            immersivePlayActivity$20.bean.mClipInfo = new ClipInfo(clipId, clipName,
                    clipImg, plId, mVid, immersivePlayActivity$20.bean.type,
                    immersivePlayActivity$20.bean.clip != null ? immersivePlayActivity$20.bean.clip.mppHasIntact : "0",
                    immersivePlayActivity$20.bean.relativeVid);
            if (immersivePlayActivity$20.bean.mFeedInfo != null && immersivePlayActivity$20.bean.mFeedInfo.getDownloadable() == 1) {

                // A download is requested only when downloadable equals 1 and existDownload finds
                // no record for the video id converted by NumberUtil.toInt. An existing record
                // leaves things as they are. Any other downloadable value goes to the status
                // refresh instead.
                if (DownloaderManager.getInstance().existDownload(NumberUtil.toInt(immersivePlayActivity$20.bean.videoId)) == null) {
                    ImmersivePlayActivity.callRequestFeedDownload(immersivePlayActivity$20.activity, immersivePlayActivity$20.bean.mFeedInfo);
                }
            } else {
                ImmersivePlayActivity.callUpdateDownloadStatus(immersivePlayActivity$20.activity, immersivePlayActivity$20.bean.videoId);
            }
            // The flag is cleared only on a reply with data; a null reply, or the failed path
            // below, leaves isRequestFeedInfo as it was.
            immersivePlayActivity$20.bean.isRequestFeedInfo = false;
		}
	}

    @Override
    public void failed(@Nullable FeedInfoEntity feedInfoEntity, int code, int subCode, @Nullable String message, @Nullable Throwable throwable) {
        // super.failed runs first, then the download status is refreshed for this row's video, and
        // the toast appears only when the message is non-empty.
        super.failed(feedInfoEntity, code, subCode, message, throwable);
        ImmersivePlayActivity.callUpdateDownloadStatus(activity, bean.videoId);
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(message);
        }
    }

	@Override
	@WithTryCatchRuntime
	public void success(FeedInfoEntity feedInfoEntity) {
		try {
			JoinPoint joinPoint = Factory.makeJP(successJoinPoint, this, this, feedInfoEntity);
			LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
			Object[] args = {this, feedInfoEntity, joinPoint};
			aspect.excuteWithTryCatch(new ImmersivePlayActivity20XInvoker(args).linkClosureAndJoinPoint(69648));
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
