/*
 * Runs one IMA ad request and plays its ads through the host app's own player. requestAd builds
 * the loader, display container and listeners, sends the tag request and starts a 10-second
 * timeout; when the ads manager arrives it is initialised for mp4, and its LOADED event starts
 * playback and shows the ad view. IMA controls the host player through AdPlayerAdapter, and the
 * host reports player events back through noticeMireVel, which passes them on to the callbacks IMA
 * registered. A manager error, a timeout with no first frame, or ALL_ADS_COMPLETED ends in
 * destory, which tears everything down and calls the control callback.
 */
package com.teltenix.ads.api.control;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.NoticeControlEvent;
import com.teltenix.ads.api.view.AdEventCallbacks;
import com.teltenix.ads.api.view.PlayerAdContainer;
import com.teltenix.model.GoogleAdInfo;
import com.teltenix.net.bean.AdRequestInfo;
import com.teltenix.platform.core.AdManager;
import com.teltenix.platform.core.AdPlayer;
import com.teltenix.reporter.ReportParams2;
import com.teltenix.reporter.impl.AdReporter;
import com.teltenix.reporter.impl.AdRequestReporter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import com.renvivel.mgutil.SourceKitLogger;

public class ImaAdsControl implements AdEventCallbacks.Listener {

	private final static String TAG = "ImaAdsControl";
	/**
	 * Handed to IMA as its ad UI container. A new one is created on each requestAd and set to null
	 * in destory.
	 */
	private FrameLayout mGoogleUiFramlayout;

	private AdsManager mAdsManager = null;
	private AdsLoader mAdsLoader = null;

	private AdsLoader.AdsLoadedListener mAdsLoadedListener = null;
	private AdErrorEvent.AdErrorListener mAdErrorListener = null;
	/**
	 * These two listeners are attached to the ads manager, and destory removes them before
	 * destroying it.
	 */
	private AdErrorEvent.AdErrorListener mAdManagerErrorlistener = null;
	private AdEventHandler mAdManagerlistener = null;

	private AdDisplayContainer mAdDisplayContainer = null;
	private ImaSdkFactory mSdkFactory = null;
	private ImaSdkSettings imaSdkSettings;

	private GoogleAdInfo mGoogleAd;

	/**
	 * The host player that actually loads and plays the ad media chosen by IMA.
	 */
	private AdPlayer mMgMiAdPlayer;
	private AdsListener mAdsListener;
	private PlayerAdContainer playerAdContainer;
	private Context mContext;
	private AdReporter imaReporter;
	private AdRequestReporter imaRequestReporter;
	/**
	 * Filled by IMA through AdPlayerAdapter.addCallback; noticeMireVel walks this list to report
	 * play, pause, resume, end and error.
	 */
	private List<VideoAdPlayer.VideoAdPlayerCallback> mVideoAdPlayerCallback;
	/**
	 * Guards the LOADED event so start and showAdView run only once per request.
	 */
	private boolean mLoaded;
	/**
	 * The last media URL given to loadAd; it is used as the ad URL when the first frame is
	 * reported.
	 */
	private String mCurrentAdUrl;
	
	
	/**
	 * Set by an AD_PLAY_ERROR notice; while true, ALL_ADS_COMPLETED skips the all-complete report.
	 */
	private boolean playErrorRecord = false ;
	
	/**
	 * True from requestAd until destory.
	 */
	private boolean mPresenterValid = false;
	private static final String IMA_TIMEOUT_FLAG = "IMA TIME OUT";
	private ViewGroup mViewParent;
	/**
	 * The last ad position in milliseconds sampled by getAdProgress; onAdLost converts it to whole
	 * seconds, so 12500 becomes 12.
	 */
	private int  mAdlostPositwion = 0 ;
	private  Timer mAdTimer = null ;
	
	/**
	 * Set only when the first ad frame is reported; the timeout check tears down the request while
	 * it is still false.
	 */
	private boolean mAdmanagerLoaded = false ; 
	
	public interface ControlCallback{		
		 void onControlFinished();
	}	
	private ControlCallback  mAdsControlCallback;
	
	/**
	 * Only stores collaborators and prepares reporters and SDK settings; nothing is requested
	 * until requestAd.
	 */
	public ImaAdsControl(Context context,GoogleAdInfo ad,ViewGroup viewParent,AdPlayer iMgMiAdPlayer,AdsListener adsListener) {
		mGoogleAd = ad;
		mViewParent = viewParent;
		mMgMiAdPlayer = iMgMiAdPlayer;
		mAdsListener = adsListener;
		mContext = context;
		mPresenterValid = false;
		
		imaReporter = new AdReporter<>(context.getApplicationContext());
		imaRequestReporter = new AdRequestReporter<>(context.getApplicationContext());
		mVideoAdPlayerCallback = new ArrayList<VideoAdPlayer.VideoAdPlayerCallback>();
		
		//初始化sdk
		mSdkFactory = ImaSdkFactory.getInstance();
		imaSdkSettings = mSdkFactory.createImaSdkSettings();
	}

	/**
	 * Listeners are built first because the loader and manager need them when they are created. If
	 * any step throws, the exception is logged and no timeout timer is started.
	 */
	public void  requestAd(final Context context,final ControlCallback callback){		
		try {
			mAdmanagerLoaded = false ;
			mAdsControlCallback = callback;
			mAdManagerlistener = new AdEventHandler();
			// An ads-manager error goes through destory, which also notifies mAdsControlCallback.
			mAdManagerErrorlistener = new AdErrorEvent.AdErrorListener() {
				@Override
				public void onAdError(AdErrorEvent adErrorEvent) {
					destory();
				}
			};
			mAdsLoadedListener = new AdsLoader.AdsLoadedListener() {

				@Override
				public void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {

					// Get the ads manager.
					SourceKitLogger.log(TAG,"IMA SDK onAdsManagerLoaded");
					// The listeners are attached before init so that the events following init,
					// such as LOADED, reach AdEventHandler.
					mAdsManager = adsManagerLoadedEvent.getAdsManager();
					mAdsManager.addAdErrorListener(mAdManagerErrorlistener);
					mAdsManager.addAdEventListener(mAdManagerlistener);
					AdsRenderingSettings settings = mSdkFactory.createAdsRenderingSettings();
					List<String> types = new ArrayList<String>();
					// Only mp4 media is offered to the host player.
					types.add("video/mp4");
					settings.setMimeTypes(types);
					mAdsManager.init(settings);
				}
			};

			mAdErrorListener = new AdErrorEvent.AdErrorListener() {
				@Override
				public void onAdError(AdErrorEvent adErrorEvent) {
					// Uses the callback captured from requestAd, not mAdsControlCallback, so
					// clearing the field does not silence load errors. Nothing is torn down here;
					// the timeout is cancelled so it does not finish the control a second time.
					if(mAdTimer!=null){
						mAdTimer.cancel();
						mAdTimer.purge();
						mAdTimer = null;
					}
					if(callback!=null){
						callback.onControlFinished();
					}
					if(imaRequestReporter!=null){
						AdRequestInfo adRequestInfo = new AdRequestInfo();
						adRequestInfo.setError(true);
						imaRequestReporter.reportRequest(adRequestInfo);
					}
				}

			};
			// Reset the per-request flags so an earlier request's state does not carry over.
			playErrorRecord = false ;
			mLoaded = false;
			mPresenterValid = true;
			// The display container is reused across requests, but it gets a fresh FrameLayout
			// each time.
			if (mAdDisplayContainer == null) {
				mAdDisplayContainer = mSdkFactory.createAdDisplayContainer();
			}
			mGoogleUiFramlayout = new FrameLayout(context);
			mAdDisplayContainer.setAdContainer(mGoogleUiFramlayout);

			playerAdContainer = new PlayerAdContainer(context,null,mMgMiAdPlayer,mAdsListener,mViewParent);
			// Registering this control as the container's listener routes its heartbeat, mute,
			// click and fullscreen callbacks here.
			playerAdContainer.setListener(ImaAdsControl.this);
			playerAdContainer.addAdView(mGoogleUiFramlayout);

			// IMA drives playback through this adapter instead of its own video player.
			mAdDisplayContainer.setPlayer(new AdPlayerAdapter());
			// 初始化AdsLoader

			if(AdManager.getInstance().getLanguageType()==0){
				imaSdkSettings.setLanguage("zh_cn");
			}else if(AdManager.getInstance().getLanguageType()==10){
				imaSdkSettings.setLanguage("en");
			}else{
				imaSdkSettings.setLanguage("zh_tw");
			
			}
			 imaSdkSettings.setDebugMode(true);
			// A new loader is made on every call, and any manager left from an earlier request is
			// destroyed.
			mAdsLoader = mSdkFactory.createAdsLoader(context, imaSdkSettings);
			if(mAdsManager!=null){
				mAdsManager.destroy();
			}
			
			mAdsLoader.contentComplete();

			mAdsLoader.addAdsLoadedListener(mAdsLoadedListener);
			mAdsLoader.addAdErrorListener(mAdErrorListener);

			AdsRequest request = mSdkFactory.createAdsRequest();
			request.setAdDisplayContainer(mAdDisplayContainer);
			request.setAdTagUrl(mGoogleAd.getAdTagUrl());

			// IMA polls this provider, and each poll reads the current content position and
			// duration from mAdsListener.
			request.setContentProgressProvider(new ContentProgressProvider() {

				@Override
				public VideoProgressUpdate getContentProgress() {
					return new VideoProgressUpdate(mAdsListener.getContentPosition(), mAdsListener.getContentDuration());
				}
			});
			mAdsLoader.requestAds(request);
			// The timeout starts only after the request has been sent.
			startRequestTimerOut();
		} catch (Exception e) {
			SourceKitLogger.log(TAG,"exception");
		}
	}
	
	/**
	 * 开始TIME OUT 检测
	 */
	private void startRequestTimerOut(){
		// Cancel any earlier timer so that only one timeout is pending.
		if(mAdTimer!=null){
			mAdTimer.cancel();
			mAdTimer.purge();
			mAdTimer = null;
		}
		mAdTimer = new Timer();
		TimeoutTask t = new TimeoutTask(this);
		// The first check runs 10000 ms after the request and then every 10000 ms. The check
		// cancels the timer on its first run, so normally only the first tick acts.
		mAdTimer.schedule(t,10000, 10000);
	}

	
	/**
	 *  检测IMA 是否 创建 超时
	 */
	private void checkIMARequestTimeout(){
		// Timer ticks arrive on the timer's own thread, so the work is posted to the UI thread;
		// this requires mContext to be an Activity.
		if(mContext!=null){
			((Activity) mContext).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if(mAdTimer!=null){
						mAdTimer.cancel();
						mAdTimer.purge();
						mAdTimer = null;
					}
					
					 // If no first frame has played by now, a timeout error is reported and the
					 // request is torn down.
					 if(!mAdmanagerLoaded ) {
						 if (mContext!=null&&imaReporter!=null&&mGoogleAd!=null){
								imaReporter.setAdUrl(mGoogleAd.getAdTagUrl());

								imaReporter.reportError(mGoogleAd, IMA_TIMEOUT_FLAG, 4, 0);
							}
						 destory();
					 }
				}
			});
				
		}
		
		
	}
	
	
	/**
	 * Holds the control only weakly, so a pending timer does not keep it alive; once the control
	 * is collected, a tick does nothing.
	 */
	private static class TimeoutTask extends TimerTask{
		 private WeakReference<ImaAdsControl> controlRef;
		    public TimeoutTask(ImaAdsControl request) {
		        controlRef = new WeakReference<ImaAdsControl>(request);
		    }
			@Override
			public void run() {
				if(controlRef!=null){
					ImaAdsControl request = controlRef.get();
					if(request!=null){
						request.checkIMARequestTimeout();
					}
				}
			}
		}
	
	
	
	/**
	 * Listeners are removed before the manager and loader are released, and the timer is cancelled
	 * so it cannot fire after teardown. Each call notifies mAdsControlCallback if it is set, so a
	 * repeated call notifies again.
	 */
	public void  destory(){		
		if (playerAdContainer != null) {
			playerAdContainer.release();
		}
		if (mAdsManager != null && mAdManagerErrorlistener != null) {
			mAdsManager.removeAdErrorListener(mAdManagerErrorlistener);
		}

		if (mAdsManager != null && mAdManagerlistener != null) {
			mAdsManager.removeAdEventListener(mAdManagerlistener);
		}
		
		if (mAdsManager != null) {
			mAdsManager.destroy();
			mAdsManager = null;
		}

		if (mAdsLoader != null && mAdErrorListener != null) {
			mAdsLoader.removeAdErrorListener(mAdErrorListener);
			mAdErrorListener = null;
		}

		if (mAdsLoader != null && mAdsLoadedListener != null) {
			mAdsLoader.removeAdsLoadedListener(mAdsLoadedListener);
			mAdsLoadedListener = null;
		}
		
		if(mAdTimer!=null){
			mAdTimer.cancel();
			mAdTimer.purge();
			mAdTimer = null;
		}
		
		if (mAdsLoader != null) {
			mAdsLoader.contentComplete();
		}
		mGoogleUiFramlayout = null;
		mPresenterValid = false;
		if(mAdsControlCallback!=null){
			mAdsControlCallback.onControlFinished();
		}
	}
	
	/**
	 * After this, destory finishes silently. Loader errors still notify, because they use the
	 * callback captured in requestAd.
	 */
	public void clearImaAdsControlCallback(){
		mAdsControlCallback =null;
	}
	
	public boolean isPresenterValid(){
		return mPresenterValid;
	}
	@Override
	public void onHeartbeat(int currentPositon) {
	}

	/**
	 * Events named AD_PLAY_* come from the host player and are passed to IMA's registered
	 * callbacks. PAUSE and RESUME go to the ads manager, and the screen-mode events go to the ad
	 * container; any other event is ignored.
	 */
	public void noticeMireVel(NoticeControlEvent event, String errorurl) {

		if (event.equals(NoticeControlEvent.AD_PLAY_END)) {
			for (VideoAdPlayer.VideoAdPlayerCallback videoAdPlayerCallback : mVideoAdPlayerCallback) {
				videoAdPlayerCallback.onEnded();
			}
		} else if (event.equals(NoticeControlEvent.AD_PLAY_RESUME)) {
			for (VideoAdPlayer.VideoAdPlayerCallback videoAdPlayerCallback : mVideoAdPlayerCallback) {
				videoAdPlayerCallback.onResume();
			}
		} else if (event.equals(NoticeControlEvent.AD_PLAY_PAUSE)) {
			for (VideoAdPlayer.VideoAdPlayerCallback videoAdPlayerCallback : mVideoAdPlayerCallback) {
				videoAdPlayerCallback.onPause();
			}
		} else if (event.equals(NoticeControlEvent.AD_PLAY_ERROR)) {
			for (VideoAdPlayer.VideoAdPlayerCallback videoAdPlayerCallback : mVideoAdPlayerCallback) {
				videoAdPlayerCallback.onError();
			}
						
			// Recorded so the later ALL_ADS_COMPLETED does not report a clean completion.
			playErrorRecord = true ;
			
			if (mContext != null && imaReporter != null) {
				imaReporter.reportError(mGoogleAd, errorurl, 4, 0);
			}
		} else if (event == NoticeControlEvent.PAUSE) {
			if (mAdsManager != null) {
				mAdsManager.pause();
			}
		} else if (event == NoticeControlEvent.RESUME) {
			if (mAdsManager != null) {
				mAdsManager.resume();
			}
		} else if (event == NoticeControlEvent.FULLSCREEN) {
			if (playerAdContainer != null) {
				playerAdContainer.noticeControl(event, "");
			}
		} else if (event == NoticeControlEvent.HARLFSCREEN) {
			if (playerAdContainer != null) {
				playerAdContainer.noticeControl(event, "");
			}
		} else if (event == NoticeControlEvent.AD_PLAY_FIRST_FRAME) {
			// Marks the request as loaded, so a later timeout check will not tear it down.
			mAdmanagerLoaded = true ;				
			for (VideoAdPlayer.VideoAdPlayerCallback videoAdPlayerCallback : mVideoAdPlayerCallback) {
				videoAdPlayerCallback.onPlay();
			}
			SourceKitLogger.log(TAG,"admanager track time3="+System.currentTimeMillis());
			{
				if (mContext != null && mGoogleAd != null) {
					if (mGoogleAd != null && imaReporter != null) {

						if (mGoogleAd != null && imaReporter != null) {
							imaReporter.setAdUrl(mCurrentAdUrl);
							// Reports the current ad's position within its pod along with the
							// impression and start reports.
							imaReporter.setAdPosition(mAdsManager.getCurrentAd().getAdPodInfo().getAdPosition());
							imaReporter.reportImpression(mGoogleAd, 4, 0);
							ReportParams2 para = new ReportParams2();
							if (playerAdContainer != null){
								para.setType(playerAdContainer.getReportType());
							}	
							imaReporter.reportStart(mGoogleAd,para);
						}
					}
				}

			}
		}
	}

	@Override
	public void onFirstQuartileTracking() {
	}

	@Override
	public void onMidpointTracking() {
	}

	@Override
	public void onThirdQuartileTracking() {
	}

	/**
	 * When nomute is true the unmute tracking URLs are sent, otherwise the mute URLs; a null or
	 * empty list sends nothing.
	 */
	@Override
	public void onClickMute(boolean nomute) {
		if (mGoogleAd != null && imaReporter != null) {
			List<String> trackurls;
			if (nomute) {
				trackurls = mGoogleAd.getUnmuteTrackUrls();
			} else {
				trackurls = mGoogleAd.getMuteTrackUrls();
			}
			if (trackurls != null && trackurls.size() > 0) {
				imaReporter.reportUrls(trackurls);
			}
		}
	}

	@Override
	public void onClickFullScreenButton() {
		if (mGoogleAd != null && imaReporter != null) {
			List<String> trackurls = mGoogleAd.getFullscreenTrackUrls();
			imaReporter.reportUrls(trackurls);
		}
	}

	/**
	 * The reported position is taken from the last progress sample, converted to seconds.
	 */
	public void onAdLost(int stauts, String msg) {
		int sec = mAdlostPositwion / 1000;

		if (mGoogleAd != null && imaReporter != null && playerAdContainer != null) {
			ReportParams2 reportParams = new ReportParams2();
			reportParams.setType(playerAdContainer.getReportType());
			imaReporter.reportAdLost(mGoogleAd, stauts, msg, sec,reportParams);
		}
	}

	@Override
	public void onAdClick() {
	}

	@Override
	public boolean hasClickTrack() {
		return false;
	}

	@Override
	public String getClickButtonText() {
		return null;
	}

	@Override
	public String getAdOriginName() {
		return null;
	}

	/**
	 * 管理和调度IMA推出来的回调
	 */
	private final class AdPlayerAdapter implements VideoAdPlayer {
		@Override
		public void playAd() {
			if (mMgMiAdPlayer != null) {
				mMgMiAdPlayer.play();
			}
		}

		@Override
		public void loadAd(String mediaUrl) {
			mCurrentAdUrl = mediaUrl;
			if (mMgMiAdPlayer != null) {
				mMgMiAdPlayer.load(mediaUrl);
			}
		}

		@Override
		public void stopAd() {
			if (mMgMiAdPlayer != null) {
				mMgMiAdPlayer.stop();
			}
		}

		@Override
		public void pauseAd() {
			if (mMgMiAdPlayer != null) {
				mMgMiAdPlayer.pause();
			}
		}

		@Override
		public void resumeAd() {
			if (mMgMiAdPlayer != null) {
				mMgMiAdPlayer.resume();
			}
		}

		@Override
		public void addCallback(VideoAdPlayerCallback videoAdPlayerCallback) {
			// IMA registers its callbacks here. noticeMireVel fans player events out to every
			// entry.
			mVideoAdPlayerCallback.add(videoAdPlayerCallback);
		}

		@Override
		public void removeCallback(VideoAdPlayerCallback videoAdPlayerCallback) {
			mVideoAdPlayerCallback.remove(videoAdPlayerCallback);
		}

		@Override
		public VideoProgressUpdate getAdProgress() {

			// The position is cached for onAdLost. A position of 0 or less, or a missing player,
			// makes IMA see VIDEO_TIME_NOT_READY until playback has advanced.
			mAdlostPositwion = mMgMiAdPlayer != null ? mMgMiAdPlayer.getCurrentPosition() : 0;
			if (mMgMiAdPlayer != null && mAdlostPositwion > 0) {
				return new VideoProgressUpdate(mAdlostPositwion, mMgMiAdPlayer.getDuration());
			} else {
				return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
			}

		}

	}

	private final class AdEventHandler implements AdEvent.AdEventListener {
		@Override
		public void onAdEvent(AdEvent adEvent) {
			switch (adEvent.getType()) {
			case LOADED:
				// google返回广告信息之后再展示专属UI
				if (!mLoaded) {

					if (mAdsManager != null) {
						mAdsManager.start();
						if (imaReporter != null) {
							// The pod's total ad count is passed to the reporter for later
							// reports.
							imaReporter.setTotalAds(mAdsManager.getCurrentAd().getAdPodInfo().getTotalAds());
						}
					}

					playerAdContainer.showAdView();
					mLoaded = true;
				}
				break;
			case CONTENT_PAUSE_REQUESTED:
				SourceKitLogger.log(TAG,"sdk call app to pause");
				break;
			case CONTENT_RESUME_REQUESTED:
				SourceKitLogger.log(TAG,"sdk call app to resume");
				break;
			case STARTED:
				SourceKitLogger.log(TAG,"admanager track time2="+System.currentTimeMillis());
				break;

			case FIRST_QUARTILE:
				if (mGoogleAd != null && imaReporter != null && playerAdContainer != null) {
					ReportParams2 reportParams = new ReportParams2();
					reportParams.setType(playerAdContainer.getReportType());
					imaReporter.reportFirstQuartile(mGoogleAd, reportParams);
				}
				break;

			case MIDPOINT:
				if (mGoogleAd != null && imaReporter != null && playerAdContainer != null) {

					ReportParams2 reportParams = new ReportParams2();
					reportParams.setType(playerAdContainer.getReportType());
					imaReporter.reportMidpoint(mGoogleAd, reportParams);
				}
				break;

			case THIRD_QUARTILE:
				if (mGoogleAd != null && imaReporter != null && playerAdContainer != null) {
					ReportParams2 reportParams = new ReportParams2();
					reportParams.setType(playerAdContainer.getReportType());
					imaReporter.reportThirdQuartile(mGoogleAd, reportParams);
				}
				break;
			case COMPLETED:
				if (mGoogleAd != null && imaReporter != null && playerAdContainer != null) {
					ReportParams2 reportParams = new ReportParams2();
					reportParams.setType(playerAdContainer.getReportType());
					imaReporter.reportComplete(mGoogleAd, reportParams);
				}
				break;
			case CLICKED:
				if (mGoogleAd != null && imaReporter != null) {
					ReportParams2 reportParams = new ReportParams2();
					reportParams.setType("2");
					imaReporter.reportClick(mGoogleAd,reportParams);
				}
				break;
			case ALL_ADS_COMPLETED:
				// All-complete is reported only when no play error was recorded during this
				// request.
				if (mContext != null && mGoogleAd != null && imaReporter != null && !playErrorRecord) {
					imaReporter.reportAllComplete(mGoogleAd);
				}
				// Once the whole pod is done, the control is torn down and the caller is notified.
				destory();
				break;
			default:
				break;
			}
		}
	}
}
