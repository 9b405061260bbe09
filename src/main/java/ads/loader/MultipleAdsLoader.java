/*
 * Coordinates one ad request whose schedule can yield two sub-ads, a float ad and a banner ad,
 * each driven by its own BannerAdBase child. bindAd registers for screen-mode events and
 * initialises the request. When a sub-ad is already active it dispatches the request at once;
 * otherwise it posts onRequestPrepared to the main thread. That method starts the request, and a
 * successful schedule reaches setViewModelControl, which splits channel ads by id and hands each
 * group to a lazily created FloatAdView or BannerAd. Both children share this loader's
 * RenderStateTracker and call back through SubAdListener, which keeps subAdActive current; render,
 * react, notice and finish calls are forwarded to whichever child exists.
 */
package ads.loader;

import android.content.Context;
import android.view.ViewGroup;

import app.ads2.ScreenModeManager;
import app.log4.LogController;
import app.util6.ThreadUtils;
import ads3.BannerAd;
import ads3.BannerAdBase;
import ads3.FloatAdView;
import ads3.RenderStateTracker;

import com.renvivel.mgutil.SourceKitLogger;
import com.renvivel.mgutil.StringUtils;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.NoticeControlEvent;
import com.teltenix.ads.api.manager.ReactEventDispatcher;
import com.teltenix.ads.api.manager.ReactItemCache;
import com.teltenix.ads.api.adview.BaseAdView;
import com.teltenix.ads.api.render.AdWidgetInfo;
import com.teltenix.model.AdSchedule;
import com.teltenix.model.VASTAd;
import com.teltenix.model.VASTChannelAd;

import java.util.ArrayList;
import java.util.List;

public class MultipleAdsLoader extends ReactAdLoader implements CommonPlusVastLoader.AdEventCallback, ScreenModeManager.ModeListener, BannerAdBase.SubAdListener {
	public static final String TAG = "MultipleAdsLoader";
	/**
	 * Compared with the channel ad's style after it is turned into text, so a style of 99 marks a
	 * float ad as multi-style.
	 */
	public static final String MULTI_AD_STYLE = "99";
	public static final int RESULT_CODE = 506;
	public static final long TIMEOUT_MS = 2 * 60 * 1000;

	/**
	 * Banner child, created the first time a schedule holds banner ads and reused by later
	 * requests.
	 */
	public BannerAdBase feedLoader;
	public boolean pending = false;

	/**
	 * Float child, created the first time a schedule holds an ad with id 9000318 and reused
	 * afterwards.
	 */
	public BannerAdBase floatLoader;
	/**
	 * Per-child activity flags written by onSubAdChanged; volatile so a read on another thread
	 * sees the latest write.
	 */
	public volatile boolean bannerActive = false;
	public volatile boolean floatActive = false;
	/**
	 * True while either sub-ad (banner or float) is active.
	 */
	public volatile boolean subAdActive;
	/**
	 * Set while the host is in the background.
	 */
	public boolean inBackground;
	/**
	 * The ad views of the last request, handed to the listener's onADLoaded.
	 */
	public List<BaseAdView> adList;
	/**
	 * Shared by both children: setViewModelControl resets it, recordAdPositions seeds the expected
	 * positions, and isComplete decides when the combined success is sent.
	 */
	public RenderStateTracker stateController = new RenderStateTracker();

	public MultipleAdsLoader(Context context) {
		super(context);
		adList = new ArrayList<>();
	}

	@Override
	public void onRenderView(ViewGroup parent) {
		super.onRenderView(parent);
		SourceKitLogger.debug(TAG, "rendView 1 ");
		if (feedLoader != null) {
			feedLoader.onRenderView(parent);
		}

		if (floatLoader != null) {
			floatLoader.onRenderView(parent);
		}
	}

	@Override
	public void bindAd(final AdView info) {
		inBackground = false;
		ScreenModeManager.getInstance().addListener(this);
		initRequest(info, "from_float");
		// An active sub-ad sends the request straight through the react path; otherwise
		// onRequestPrepared runs on the main thread after 500 ms.
		if (subAdActive) {
			dispatchReactRequest(info);
		} else {
			ThreadUtils.postToMainDelayed(new Runnable() {
				@Override
				public void run() {
					onRequestPrepared(info);
				}
			}, 500L);
		}

	}

    /**
     * 是否为多样式广告（adStyle 为 99）
     */
    public boolean isMultiStyleAd(VASTChannelAd channelAd) {
        // Adding an empty string turns the style into text whatever its type, so a null style
        // becomes "null" and never matches.
        return channelAd != null && (MULTI_AD_STYLE.equals(channelAd.getAdStyle() + ""));
    }

	@Override
	public void onRequestPrepared(AdView info) {
		// Drops react ids kept by the banner child from an earlier request before a new one
		// starts.
		if (feedLoader != null) {
			feedLoader.reactIds.clear();
			feedLoader.reactIds.remove("200048");
		}
		startRequest(info, new BaseAdsLoader.AdLoadListener() {
			@Override
			public void onSuccess(AdSchedule adSchedule) {
				try {
					// Anything thrown while building the sub-ads is caught and reported as 700002,
					// the same code used for a failed request.
					MultipleAdsLoader.this.setViewModelControl(adSchedule);
				} catch (Throwable e) {
					SourceKitLogger.debug(TAG, "requestAds banner e0" + e.toString());
					MultipleAdsLoader.this.onAdError(false, 700002);
				}
				// Set to 1 even when setViewModelControl throws, because the exception is caught,
				// logged and reported as an error.
				MultipleAdsLoader.this.requestState = 1;
			}

			@Override
			public void onFail() {
				SourceKitLogger.debug(TAG, "requestAds banner fail");
				// The request is marked done before the failure is reported.
				MultipleAdsLoader.this.requestState = 1;
				MultipleAdsLoader.this.onAdError(false, 700002);
			}
		}, "mgmiBannerAd");
	}

	@Override
	public void onReactStart(ReactEventDispatcher.ReactMessageBean messageBean) {
		super.onReactStart(messageBean);
		if (feedLoader != null) {
			feedLoader.onReactStart(messageBean);
		}

		if (floatLoader != null) {
			floatLoader.onReactStart(messageBean);
		}
	}

	@Override
	public void finish() {
		SourceKitLogger.info(TAG, "multAD finish ");
		// Resets the request and drops both listener registrations before the base class finishes;
		// the float child then finishes before the banner child.
		resetRequest(true);
		ReactItemCache.getInstance().removeListener(this);
		ScreenModeManager.getInstance().removeListener(this);
		super.finish();
		if (floatLoader != null) {
			floatLoader.finish();
		}
		if (feedLoader != null) {
			feedLoader.finish();
		}
		ScreenModeManager.getInstance().removeListener(this);
	}

	@Override
	public AdsListener getListener() {
		// Null until a request has been bound.
		return adModel != null ? adModel.getAdsListener() : null;
	}

	@Override
	public AdView getRequest() {
		return adModel;
	}

	@Override
	public AdPlayerController getAdCallback() {
		return this;
	}

	@Override
	public long getTime() {
		if (adModel != null && adModel.getAdConfig() != null) {
			this.adModel.getAdConfig().getDurations();
		}
		return 0L;
	}

	@Override
	public void onAdStart(VASTAd vastAd) {

	}

	@Override
	public void onAdPause(VASTAd vastAd) {

	}

	@Override
	public void onAdResume(VASTAd vastAd) {

	}

	/**
	 * Routes by tag: FLOAT_ICON does nothing, FLOAT finishes the float child, and any other value
	 * finishes the banner child.
	 */
	@Override
	public void onTrackUrl(String url) {
		SourceKitLogger.info(TAG, "mult finish " + url);
		if ("FLOAT_ICON".equals(url)) {

		} else if ("FLOAT".equals(url)) {
			if (floatLoader != null) {
				floatLoader.finish();
			}
		} else {
			if (feedLoader != null) {
				feedLoader.finish();
			}
		}
	}

	/**
	 * FLOAT_ICON makes the float child track FLOAT, FLOAT resumes the float child, and any other
	 * value resumes the banner child.
	 */
	@Override
	public void onWebOpen(String url) {
		SourceKitLogger.info(TAG, "multAD resume " + url);
		if ("FLOAT_ICON".equals(url)) {
			if (floatLoader != null) {
				floatLoader.onTrackUrl("FLOAT");
			}
		} else if ("FLOAT".equals(url)) {
			if (floatLoader != null) {
				floatLoader.resume();
			}
		} else {
			if (feedLoader != null) {
				feedLoader.resume();
			}
		}
	}

	@Override
	public void onVisibilityChanged(boolean isVisibleToUser) {
	}

	/**
	 * Reads the configured position ids from getDurations() and compares each one's int text.
	 * 200048 expects the banner, and 9000318 expects both float and float icon. Example: {200048,
	 * 9000318} adds ADS_BANNER, ADS_FLOAT and ADS_FLOAT_ICON, while a null array adds nothing.
	 */
	public final void recordAdPositions(AdView info) {
		if (info == null || info.getAdConfig() == null) {
			return;
		}
		long[] adIds = info.getAdConfig().getDurations();
		int count = adIds == null ? 0 : adIds.length;
		for (int n = 0; n < count; n++) {
			if (StringUtils.intToString((int) adIds[n]).equals("200048")) {
				if (stateController != null) {
					stateController.addState("ADS_BANNER");
				}
			} else if (StringUtils.intToString((int) adIds[n]).equals("9000318")) {
				if (stateController != null) {
					stateController.addState("ADS_FLOAT");
					stateController.addState("ADS_FLOAT_ICON");
				}
			}
		}
	}


	public final void resetControl() {
		if (stateController != null) {
			stateController.finishPending();
		}
	}

	@Override
	public void onFinish() {

	}

	@Override
	public void onAdError(boolean byTimeOut, int errorCode) {

		// Without a bound listener there is no one to report to, so nothing happens.
		if (this.adModel == null || this.adModel.getAdsListener() == null) {
			return;
		}
		// With a sub-ad active, the error goes to each child whose position id is configured, so
		// {200048, 9000318} reaches both. Otherwise the host gets one AD_REQUEST_FAIL with an
		// empty type.
		if (subAdActive) {
			// 按请求的广告位分发给对应的子广告
			if (this.adModel == null || this.adModel.getAdConfig() == null) {
				return;
			}
			long[] adIds = this.adModel.getAdConfig().getDurations();
			int count = adIds == null ? 0 : adIds.length;
			for (int n = 0; n < count; n++) {
				if (StringUtils.intToString((int) adIds[n]).equals("200048")) {
					if (feedLoader != null) {
						feedLoader.onAdError(byTimeOut, errorCode);
					}
				} else if (StringUtils.intToString((int) adIds[n]).equals("9000318")) {
					if (floatLoader != null) {
						floatLoader.onAdError(byTimeOut, errorCode);
					}
				}
			}

		} else {
			AdsListener.AdsEventType type = AdsListener.AdsEventType.AD_REQUEST_FAIL;
			this.adModel.getAdsListener().onAdListener(type, new AdWidgetInfo("").setErrorCode(errorCode));
		}
	}


	@Override
	public void setViewModelControl(AdSchedule adSchedule) {
		SourceKitLogger.debug(TAG, "setAdsViewModelControl");
		// A live Context is needed to create children; when it is gone the schedule is dropped
		// without any callback.
		if (contextRef == null) {
			return;
		}
		Context mContext = contextRef.get();
		if (mContext == null) {
			return;
		}

		// A null schedule is reported as 700001.
		if (adSchedule == null) {
			onAdError(false, 700001);
			return;
		}

		// Reset before seeding so states from an earlier request cannot make isComplete true.
		if (stateController != null) {
			stateController.reset();
		}
		recordAdPositions(this.adModel);
		List<VASTChannelAd> vastAds = adSchedule.getChannelAds();
		List<VASTChannelAd> vastBannerList = new ArrayList<VASTChannelAd>();
		List<VASTChannelAd> vastFloatList = new ArrayList<VASTChannelAd>();
		// A null channel list stops here without any callback.
		if (vastAds != null) {
			int vastAddSize = vastAds.size();
			if (vastAddSize > 0) {
				for (int n = 0; n < vastAddSize; n++) {
					VASTChannelAd ad = vastAds.get(n);
					// Only id 9000318 goes to the float list; every other id, whatever it is, goes
					// to the banner list.
					if ("9000318".equals(ad.getId())) {
						vastFloatList.add(ad);
					} else {
						vastBannerList.add(ad);
					}
				}
			}

			if (vastFloatList.size() > 0) {
				if (floatLoader == null) {
					floatLoader = new FloatAdView(mContext);
				}
				// Request, render state, model and listener are set again on each request, because
				// the child may be reused.
				floatLoader.initRequest(this.adModel, "from_float");
				floatLoader.setRenderState(stateController);
				floatLoader.adModel = this.adModel;
				floatLoader.setSubListener(this);
				// Only the first float ad is checked. A multi-style ad marks ADS_FLOAT as 2 at
				// once and passes just that ad to onChannelAdReady; other float lists are loaded
				// in full through loadAds.
				if (isMultiStyleAd(vastFloatList.get(0))) {
					floatLoader.multiAd = true;
                    stateController.updateState("ADS_FLOAT", 2);
                    floatLoader.onChannelAdReady(vastFloatList.get(0), this);
				} else {
					floatLoader.multiAd = false;
					floatLoader.loadAds(vastFloatList, null, this);
				}
			} else {

				// With no float ad, both float states are marked 2 so they don't hold back
				// completion, and the host gets an AD_REQUEST_FAIL tagged ADS_FLOAT_ICON.
				stateController.updateState("ADS_FLOAT", 2);
				stateController.updateState("ADS_FLOAT_ICON", 2);
				if (this.adModel != null && this.adModel.getAdsListener() != null) {
					this.adModel.getAdsListener().onAdListener(AdsListener.AdsEventType.AD_REQUEST_FAIL, new AdWidgetInfo("ADS_FLOAT_ICON"));

				}
			}
			if (vastBannerList.size() > 0) {
				if (feedLoader == null) {
					feedLoader = new BannerAd(mContext);
				}
				feedLoader.initRequest(this.adModel, "from_banner");
				feedLoader.setSubListener(this);
				feedLoader.setRenderState(stateController);
				feedLoader.adModel = this.adModel;
				feedLoader.loadAds(vastBannerList, null, this);
			} else {
				// With no banner ad, ADS_BANNER is marked 2; if that completes the tracker, the
				// host gets one AD_REQUEST_SUCCESS carrying every state.
				stateController.updateState("ADS_BANNER", 2);
				if (stateController.isComplete()) {
					if (this.adModel != null && this.adModel.getAdsListener() != null) {
						AdWidgetInfo adWidgetInfo = new AdWidgetInfo("ADS_TYPE_MULTIPLE");
						SourceKitLogger.debug("RendState", "ADS_TYPE_MULTIPLE" + " AD_REQUEST_SUCCESS");
						adWidgetInfo.setAdState(stateController.getStates());
						this.adModel.getAdsListener().onAdListener(AdsListener.AdsEventType.AD_REQUEST_SUCCESS, adWidgetInfo);
					}
				}
			}
		}

	}

	@Override
	public void notifyRequestSuccess() {
		if (this.adModel != null && this.adModel.getAdsListener() != null) {
			// Success is reported first, then adList goes to onADLoaded.
			this.adModel.getAdsListener().onAdListener(AdsListener.AdsEventType.AD_REQUEST_SUCCESS, new AdWidgetInfo("ADS_TYPE_MULTIPLE"));
			this.adModel.getAdsListener().onADLoaded(adList);
		}
	}

	@Override
	public void onAdCreate(String type, ViewGroup floatParent) {
		super.onAdCreate(type, floatParent);
		SourceKitLogger.info(TAG, "rendView Trace View " + type);
		// A null parent is logged and the create request is dropped.
		if (floatParent == null) {
			LogController.logDebug("60", "mgmiad", "rendView parent is null");
			return;
		}
		SourceKitLogger.info(TAG, "rendView " + type + " floatBiz != null " + (floatLoader != null) + " feedBiz !=null " + (feedLoader != null));
		// FLOAT_ICON and FLOAT both go to the float child and anything else to the banner child;
		// the shared tracker is attached again before each forward.
		if ("FLOAT_ICON".equals(type)) {
			if (floatLoader != null) {
				floatLoader.setRenderState(stateController);
				floatLoader.onAdCreate(type, floatParent);
			}

		} else if ("FLOAT".equals(type)) {
			if (floatLoader != null) {
				floatLoader.setRenderState(stateController);
				floatLoader.onAdCreate(type, floatParent);
			}
		} else {
			if (feedLoader != null) {
				feedLoader.setRenderState(stateController);
				feedLoader.onAdCreate(type, floatParent);
			}
		}
	}


	@Override
	public void onDeepLink(String url) {
		SourceKitLogger.info(TAG, "multAD pause " + url);

	}

	@Override
	public void onModeChanged(String mode) {
	}

	@Override
	public void onNoticeControl(NoticeControlEvent control, String exposeUrl) {
		super.onNoticeControl(control, exposeUrl);
		if (floatLoader != null) {
			floatLoader.onNoticeControl(control, exposeUrl);
		}
		if (feedLoader != null) {
			feedLoader.onNoticeControl(control, exposeUrl);
		}
	}

	@Override
	public void onSubAdChanged(String exposeUrl, boolean active) {

		// 任一子广告处于活动状态即视为活动
		if ("ADS_BANNER".equalsIgnoreCase(exposeUrl)) {
			bannerActive = active;
		} else {
			floatActive = active;
		}
		subAdActive = bannerActive || floatActive;
	}

	@Override
	public void onRollChanged(int curRoll) {

	}

}
