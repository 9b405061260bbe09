/*
 * Turns ad lifecycle events into HTTP GET tracking requests: VAST video ads get start, quartile,
 * complete, close, click, land-page and loss trackers, and boot ads (CalleLiaBean) get impression,
 * click, quartile and creative-timing trackers. Most paths run a url template through
 * replaceMacros, sign it with RequestBuilder2 and fire it on the shared httpClient. A failed
 * first-party request is often passed to reportAdErrors, which fills the ad's own error templates,
 * while third-party monitoring urls go to ThirdPartyMonitor instead. One-shot events are guarded
 * by flags stored on the ad or boot data objects, which each method checks before sending and sets
 * afterwards, so repeat calls must pass the same object. Boot urls pass through splitTrackLists,
 * which decrypts encrypted trackers and separates urls that match the item's sdk domains.
 */
package ad.reporter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.renvivel.mgutil.SourceKitLogger;
import com.renvivel.mgutil.StringUtils;
import com.teltenix.model.AdDetail;
import com.teltenix.model.AdMediaInfo2;
import com.teltenix.model.Clicks;
import com.teltenix.model.VASTAd;
import com.teltenix.model.VASTMediaFile;
import com.teltenix.model.VASTStaticResource;
import com.teltenix.net.bean.CalleLiaBean;
import com.teltenix.net.bean.BootDataItem;
import com.teltenix.net.bean.ReportCreativeTrackInfo;
import com.teltenix.net.bean.SkipTrackingBean;
import com.teltenix.reporter.ReportConfig;

import ad.landing.AdContext;
import ad.landing.LandingPageHandler;

import ad.bidding.AdParamBuilder;
import ad.bidding.DeviceInfo;
import ad.bidding.ParamUtils;

import app.config6.BootConfigManager;
import app.report9.NetTaskAdapter;
import app.report9.RequestBuilder2;
import app.report9.ResponseHandler;
import app.report9.TaskAdapter;
import app.util6.ClickMacroReplacer;
import app.util6.CollectionUtils;
import app.util6.IntHolder;
import app.util6.ThreadUtils;
import app.util6.XxteaCipher;

import ads.report.AdReportManager;
import ads.report.ReportParams2;
import ads.report.ReportUtils;
import ads.report.ThirdPartyMonitor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * base impl for video ad reporter
 */
public class AdReporterImpl<T extends VASTAd> implements AdEventListener {

	public static final String TAG = "ReporterBase";

	/**
	 * Filler for a macro whose value in ReportParams2 is null; for example a null status turns
	 * "[STATUS]" into "-1".
	 */
	public static final String NO_VALUE = "-1";
	public Context context;

	/**
	 * Shared client for the requests this class sends itself, created in the constructor from the
	 * given context; requests go through fireGet, fireGetWithHeaders or firePost.
	 */
	public TaskAdapter httpClient;

	/**
	 * Last ad that passed the guards in onAdExpose; it is set before that ad's impression urls are
	 * sent and is not read elsewhere in this class.
	 */
	public VASTAd currentAd;

	/**
	 * The context is kept for signing each request and appending auth.
	 */
	public AdReporterImpl(Context context) {
		httpClient = new NetTaskAdapter(context);
		this.context = context;
	}

	/**
	 * 处理URL中的宏定义
	 */
	public final String replaceMacros(String trackingEvent, ReportParams2 param) {
		// Returns trackingEvent untouched when param is null, and null when trackingEvent is null.
		// Otherwise it fills the status, time, click-status and deeplink macros, falling back to
		// NO_VALUE, rewrites tn= counters, fills [DM_STATUS] only for a positive position, then
		// fills click coordinates from the click event, or -999 when there is none. For example a
		// relative click at 12.7, 30.2 turns "[CS_A_X],[CS_A_Y]" into "12,30", since the casts to
		// int drop the fraction.
		String reportUrl = null;
		String srcReportUrl = trackingEvent;
		if (param == null) {
			return trackingEvent;
		}
		if (srcReportUrl != null) {
			if (param.getStatus() != null) {
				srcReportUrl = srcReportUrl.replace("[STATUS]", param.getStatus());
			} else {
				srcReportUrl = srcReportUrl.replace("[STATUS]", NO_VALUE);
			}
			if (param.getTime() != null) {
				srcReportUrl = srcReportUrl.replace("[TIME]", param.getTime());
			} else {
				srcReportUrl = srcReportUrl.replace("[TIME]", NO_VALUE);
			}
			if (param.getClickStatus() != null) {
				srcReportUrl = srcReportUrl.replace("[CLICK_STATUS]", param.getClickStatus());
			} else {
				srcReportUrl = srcReportUrl.replace("[CLICK_STATUS]", NO_VALUE);
			}
			if (param.getDpLink() != null) {
				srcReportUrl = srcReportUrl.replace("[DPLINK]", param.getDpLink());
			} else {
				srcReportUrl = srcReportUrl.replace("[DPLINK]", NO_VALUE);
			}

			if (param.getTrackNum() != null) {
				// The pattern matches all digits after "tn=". For example, "a&tn=12" with
				// track number "3" becomes "a&tn=3".
				srcReportUrl = srcReportUrl.replaceAll("tn=\\d+", "tn=" + param.getTrackNum());
			}

			// A position of zero or less leaves [DM_STATUS] in the url.
			if (param.getPosition() > 0) {
				srcReportUrl = srcReportUrl.replace("[DM_STATUS]", param.getPosition() + "");
			}

			if (param.getClickEvent() != null) {
				reportUrl = srcReportUrl.replace("[CS_A_X]", String.valueOf((int) param.getClickEvent().getClickRelativeX())).replace("[CS_A_Y]", String.valueOf((int) param.getClickEvent().getClickRelativeY()))
						.replace("[CS_D_X]", String.valueOf((int) param.getClickEvent().getClickX())).replace("[CS_D_Y]", String.valueOf((int) param.getClickEvent().getClickY()))
						.replace("[CE_A_X]", String.valueOf((int) param.getClickEvent().getClickRelativeX())).replace("[CE_A_Y]", String.valueOf((int) param.getClickEvent().getClickRelativeY()))
						.replace("[CE_D_X]", String.valueOf((int) param.getClickEvent().getClickX())).replace("[CE_D_Y]", String.valueOf((int) param.getClickEvent().getClickY()));
				// A click pose of -1 leaves [CLICK_POS] unfilled.
				if (param.getClickEvent().getClickPose() != -1) {
					reportUrl = reportUrl.replace("[CLICK_POS]", String.valueOf(param.getClickEvent().getClickPose()));
				}
			} else {
				// Without a click event every start and end coordinate macro becomes -999, while
				// [CLICK_POS] and the __WIDTH__-style macros stay as they are.
				reportUrl = srcReportUrl.replace("[CS_A_X]", "-999").replace("[CS_A_Y]", "-999").replace("[CS_D_X]", "-999").replace("[CS_D_Y]", "-999").replace("[CE_A_X]", "-999")
						.replace("[CE_A_Y]", "-999").replace("[CE_D_X]", "-999").replace("[CE_D_Y]", "-999");
			}

			if (param.getClickEvent() != null) {
				// Both the down and the up macros take the relative click point, so __DOWN_X__ and
				// __UP_X__ always get the same value.
				reportUrl = reportUrl.replace("__WIDTH__", String.valueOf((int) param.getClickEvent().getClickViewWidth())).replace("__HEIGHT__", String.valueOf((int) param.getClickEvent().getClickViewHeight()))
						.replace("__DOWN_X__", String.valueOf((int) param.getClickEvent().getClickRelativeX())).replace("__DOWN_Y__", String.valueOf((int) param.getClickEvent().getClickRelativeY()))
						.replace("__UP_X__", String.valueOf((int) param.getClickEvent().getClickRelativeX())).replace("__UP_Y__", String.valueOf((int) param.getClickEvent().getClickRelativeY()));
			}

			// [CLICK_ASSIS] gets the shared IntHolder.value, and only when a click event is
			// present.
			if (param.getClickEvent() != null && reportUrl.contains("[CLICK_ASSIS]")) {
				reportUrl = reportUrl.replace("[CLICK_ASSIS]", String.valueOf(IntHolder.value));
			}

			SourceKitLogger.debug("clicktrace", "AutoClickHelper.tkct" + IntHolder.value);

			// The shared counter is reset after each filled url, including urls with no
			// [CLICK_ASSIS], so a later call reports 0 unless the counter is raised again.
			IntHolder.value = 0;
		}
		return reportUrl;
	}

	/**
	 * Sends each url of an untyped list, cast to List<String>, after macro filling and with
	 * [CT_USE] set to 0. No one-shot flag is kept here, so calling it twice sends the urls twice,
	 * and failures are only logged.
	 */
	@Override
	public void reportImpressions(List impTrackingUrl, ReportParams2 param) {
		if (impTrackingUrl == null || impTrackingUrl.size() == 0) {
			SourceKitLogger.debug(TAG, "reportImpression error-----------------");
			return;
		}
		if (impTrackingUrl.size() > 0) {
			for (String url : (List<String>) impTrackingUrl) {
				String realUrl = replaceMacros(url, param);
				if (realUrl == null) {
					continue;
				}
				String reportUrl = realUrl.replace("[CT_USE]", "0");
				SourceKitLogger.debug("adtrace", "onAdExpose-----url=" + realUrl);
				RequestBuilder2 request = new RequestBuilder2().setUrl(reportUrl).setRetryCount(1).signUrl(context);
				httpClient.fireGet(request, new ResponseHandler() {

					@Override
					public void onSuccess(String response) {
						SourceKitLogger.debug(TAG, "reportImpression onSucess");
					}

					@Override
					public void onFailed(int errCode, String errDesc, Throwable e, String responseContent, String dstIp) {
						SourceKitLogger.debug(TAG, "reportImpression error=" + errCode + "errDesc=" + errDesc);
					}
				});
			}
		}
	}

	/**
	 * Sends the midpoint trackers once per ad. The flag on the ad is set after the loop and the
	 * third-party report, even when the list was empty. A failed request goes to reportAdErrors
	 * with "702." plus the error code, for example "702.404".
	 */
	@Override
	public void reportMidpoint(VASTAd ad, final ReportParams2 param) {
		if (ad == null || ad.hasSendMidpointTrackings()) {
			return;
		}
		List<String> urls = ad.getTrackingEventMid();
		if (urls != null && urls.size() > 0) {
			for (String url : urls) {
				final String realUrl = replaceMacros(url, param);
				if (realUrl != null) {
					RequestBuilder2 requst = new RequestBuilder2().setRetryCount(1).setUrl(realUrl).signUrl(context);
					httpClient.fireGet(requst, new ResponseHandler() {

						@Override
						public void onSuccess(String response) {

						}

						@Override
						public void onFailed(int errCode, String errDesc, Throwable e, String responseContent, String dstIp) {
							reportAdErrors(ad, "702." + errCode, realUrl, errDesc);
						}
					});
				} else {
					continue;
				}
			}
		}
		// Third-party trackers for the same event come from the ad's tracking event map, reported
		// by ThirdPartyMonitor with the event name "midpoint".
		ThirdPartyMonitor.reportNestedMap(ad.getTrackingEventMap(), "midpoint", new ReportConfig(param, null, null));
		ad.setHasSendMidpointTrackings(true);
	}

	/**
	 * Reports only the third-party url map of the media info, with default report params, and
	 * marks the click as reported so later calls return at once.
	 */
	@Override
	public void reportTabAction(AdMediaInfo2 adMediaInfo, ReportParams2 param) {
		if (adMediaInfo == null || adMediaInfo.isReportedClick()) {
			return;
		}
		Map<String, List<String>> urls = adMediaInfo.getTrackingUrlMap();

		ThirdPartyMonitor.reportStringMap(urls, new ReportConfig(param, ReportUtils.defaultParams(), null));
		adMediaInfo.setReportedClick(true);

	}

	/**
	 * Sends land-page click trackers and the "landClick" third-party entries on every call; no
	 * flag guards repeats and failed requests are ignored.
	 */
	@Override
	public void reportLandClick(VASTAd ad, ReportParams2 param) {
		if (ad == null) {
			return;
		}
		List<String> urls = ad.getTrackingEventlandClick(null);
		if (urls != null && urls.size() > 0) {
			for (String url : urls) {
				final String realUrl = replaceMacros(url, param);
				if (realUrl != null) {
					RequestBuilder2 request = new RequestBuilder2().setRetryCount(1).setUrl(realUrl).signUrl(context);
					httpClient.fireGet(request, new ResponseHandler() {

						@Override
						public void onSuccess(String response) {

						}

						@Override
						public void onFailed(int errCode, String errDesc, Throwable e, String responseContent, String dstIp) {

						}
					});
				} else {
					continue;
				}
			}
		}
		ThirdPartyMonitor.reportNestedMap(ad.getTrackingEventMap(), "landClick", new ReportConfig(param, null, null));
	}

	/**
	 * Works like reportLandClick for land-page close, but [TIME] is filled with the caller's time
	 * before the other macros, so the time in ReportParams2 never reaches these urls.
	 */
	@Override
	public void reportLandClose(VASTAd ad, String time, ReportParams2 param) {
		if (ad == null) {
			return;
		}
		List<String> urls = ad.getTrackingEventLandclose(null);
		if (urls != null && urls.size() > 0) {
			for (String url : urls) {
				final String srcRealUrl = replaceMacros(url != null ? url.replace("[TIME]", time) : null, param);
				if (srcRealUrl != null) {
					// [TIME] is filled with the passed time before replaceMacros runs, so this
					// replace finds nothing left. time must not be null,
					// because String.replace throws on a null replacement.
					String realUrl = srcRealUrl.replace("[TIME]", time);
					RequestBuilder2 request = new RequestBuilder2().setRetryCount(1).setUrl(realUrl).signUrl(context);
					httpClient.fireGet(request, new ResponseHandler() {

						@Override
						public void onSuccess(String response) {

						}

						@Override
						public void onFailed(int errCode, String errDesc, Throwable e, String responseContent, String dstIp) {

						}
					});
				} else {
					continue;
				}
			}
		}
		ThirdPartyMonitor.reportNestedMap(ad.getTrackingEventMap(), "landClose", new ReportConfig(param, null, null));
	}

	/**
	 * Sends the ad's single loss url after filling [LOSTID], [TPN] (empty when tpn is null) and
	 * [LOSTTIME] from expPricr, then the shared macros. A null or empty loss url only logs and
	 * returns.
	 */
	@Override
	public void reportAdLost(VASTAd ad, int lostID, String tpn, long expPricr, ReportParams2 param) {
		if (ad == null || ad.getAdlosturl() == null || TextUtils.isEmpty(ad.getAdlosturl())) {
			SourceKitLogger.debug("mgmi", "report adlost but error");
			return;
		}
		if (tpn == null) {
			tpn = "";
		}
		// For example lostID 3, tpn "a" and expPricr 1500 turn "l=[LOSTID]&t=[TPN]&x=[LOSTTIME]"
		// into "l=3&t=a&x=1500".
		String srcRealUrl = ad.getAdlosturl().replace("[LOSTID]", String.valueOf(lostID)).replace("[TPN]", tpn).replace("[LOSTTIME]", String.valueOf(expPricr));
		String realUrl = replaceMacros(srcRealUrl, param);
		if (realUrl != null) {
			RequestBuilder2 request = new RequestBuilder2().setRetryCount(1).setUrl(realUrl).signUrl(context);
			httpClient.fireGet(request, new ResponseHandler() {

				@Override
				public void onSuccess(String response) {

				}

				@Override
				public void onFailed(int errCode, String errDesc, Throwable e, String responseContent, String dstIp) {

				}
			});
		}
	}

	/**
	 * Reports a url through the third party monitor when an sdk is set, otherwise directly.
	 */
	@Override
	public void reportThirdPartyUrl(String url, int sdk, String type) {
		// Any type other than "click", compared ignoring case, takes the impression path. With sdk
		// zero or less both paths send the url with auth appended through onEventFailed, which
		// just fires a GET.
		if ("click".equalsIgnoreCase(type)) {
			if (sdk > 0) {
				ThirdPartyMonitor.reportClick(url);
			} else {
				onEventFailed(RequestBuilder2.appendAuth(url, context));
			}
		} else if (sdk > 0) {
			ThirdPartyMonitor.reportImpression(url);
		} else {
			onEventFailed(RequestBuilder2.appendAuth(url, context));
		}
	}

	/**
	 * Sends each skip tracker whose time skipTime has reached and that is still valid. For example
	 * with beans at 5 and 10 and skipTime 7, only the first is sent. Third-party skip beans are
	 * reported on every call, with skipTime in the config.
	 */
	@Override
	public void reportSkipTracking(int skipTime, VASTAd ad, ReportParams2 param) {
		List<SkipTrackingBean> skipList = ad.getTrackingEventList(null);
		if (skipList != null && skipList.size() > 0) {
			for (SkipTrackingBean bean : skipList) {
				if (bean == null || skipTime < bean.getTime() || !bean.isValid()) {
					continue;
				}
				// The bean is marked invalid before the request, so each bean fires at most once
				// and a failed send is not retried on a later call.
				bean.setValid(false);
				String srcRealUrl = bean.getUrl();
				String realUrl = replaceMacros(srcRealUrl, param);

				if (realUrl != null) {
					RequestBuilder2 request = new RequestBuilder2().setRetryCount(1).setUrl(realUrl).signUrl(context);
					httpClient.fireGet(request, new ResponseHandler() {

						@Override
						public void onSuccess(String response) {
							SourceKitLogger.debug(TAG, "onSucess");

						}

						@Override
						public void onFailed(int errCode, String errDesc, Throwable e, String responseContent, String dstIp) {
							SourceKitLogger.debug(TAG, "reportImpression error=" + errCode + "errDesc=" + errDesc);

						}
					});
				} else {
					continue;
				}
			}
		}
		ThirdPartyMonitor.reportBeanMap(ad.getSkipTrackingBeen(), new ReportConfig(param, null, skipTime));
	}

	/**
	 * One-shot like reportMidpoint, with failures reported as "701." plus the error code and
	 * "firstQuartile" as the third-party event.
	 */
	@Override
	public void reportFirstQuartile(final VASTAd ad, final ReportParams2 param) {
		if (ad == null || ad.hasSendFirstQuartileTrackings()) {
			return;
		}
		List<String> urls = ad.getTrackingEventFirst();
		if (urls != null && urls.size() > 0) {
			for (String url : urls) {
				final String realUrl = replaceMacros(url, param);
				if (realUrl != null) {
					RequestBuilder2 request = new RequestBuilder2().setRetryCount(1).setUrl(realUrl).signUrl(context);
					httpClient.fireGet(request, new ResponseHandler() {

						@Override
						public void onSuccess(String response) {

						}

						@Override
						public void onFailed(int errCode, String errDesc, Throwable e, String responseContent, String dstIp) {
							reportAdErrors(ad, "701." + errCode, realUrl, errDesc);

						}
					});
				} else {
					continue;
				}
			}
		}
		ThirdPartyMonitor.reportNestedMap(ad.getTrackingEventMap(), "firstQuartile", new ReportConfig(param, null, null));
		ad.setHasSendfirstQuartileTrackings(true);
	}

	/**
	 * One-shot with code "703.". Unlike the other quartiles, a null url list returns before the
	 * third-party report and before the flag is set, so a later call can still send.
	 */
	@Override
	public void reportThirdQuartile(final VASTAd ad, final ReportParams2 param) {
		if (ad == null || ad.hasSendThirdQuartileTrackings()) {
			return;
		}
		if (ad.getTrackingEventThird() == null) {
			SourceKitLogger.debug("mgmisdkreport", "reportThirdQuartileTracking error no url-----------------");
			return;
		}
		List<String> urls = ad.getTrackingEventThird();
		if (urls != null && urls.size() > 0) {
			for (String url : urls) {
				final String realUrl = replaceMacros(url, param);
				if (realUrl != null) {

					RequestBuilder2 request = new RequestBuilder2().setRetryCount(1).setUrl(realUrl).signUrl(context);
					httpClient.fireGet(request, new ResponseHandler() {

						@Override
						public void onSuccess(String response) {

						}

						@Override
						public void onFailed(int errCode, String errDesc, Throwable e, String responseContent, String dstIp) {
							reportAdErrors(ad, "703." + errCode, realUrl, errDesc);
						}
					});
				} else {
					continue;
				}
			}
		}
		ThirdPartyMonitor.reportNestedMap(ad.getTrackingEventMap(), "thirdQuartile", new ReportConfig(param, null, null));
		ad.setHasSendThirdQuartileTrackings(true);
	}

	/**
	 * One-shot with code "707." and "complete" as the third-party event.
	 */
	@Override
	public void reportComplete(final VASTAd ad, final ReportParams2 param) {
		if (ad == null || ad.hasSendCompleteTrackings()) {
			return;
		}
		List<String> urls = ad.getTrackingEventComplete();
		if (urls != null && urls.size() > 0) {
			for (String url : urls) {
				final String realUrl = replaceMacros(url, param);
				if (realUrl != null) {
					RequestBuilder2 request = new RequestBuilder2().setRetryCount(1).setUrl(realUrl).signUrl(context);
					httpClient.fireGet(request, new ResponseHandler() {

						@Override
						public void onSuccess(String response) {

						}

						@Override
						public void onFailed(int errCode, String errDesc, Throwable e, String responseContent, String dstIp) {
							reportAdErrors(ad, "707." + errCode, realUrl, errDesc);
						}
					});
				} else {
					continue;
				}
			}
		}
		ThirdPartyMonitor.reportNestedMap(ad.getTrackingEventMap(), "complete", new ReportConfig(param, null, null));
		ad.setHasSendCompleteTrackings(true);
	}

	/**
	 * No flag guards this method: each call resends the close trackers and the "close" third-party
	 * entries, with failures as "706.". With a null param, replaceMacros returns the urls
	 * unfilled.
	 */
	@Override
	public void reportClose(VASTAd ad, @Nullable ReportParams2 param) {
		if (ad == null) {
			return;
		}

		List<String> urls = ad.getTrackingEventClose(null);
		if (urls != null && urls.size() > 0) {
			for (String url : urls) {
				final String realUrl = replaceMacros(url, param);
				if (realUrl != null) {
					RequestBuilder2 request = new RequestBuilder2().setRetryCount(1).setUrl(realUrl).signUrl(context);
					httpClient.fireGet(request, new ResponseHandler() {

						@Override
						public void onSuccess(String response) {

						}

						@Override
						public void onFailed(int errCode, String errDesc, Throwable e, String responseContent, String dstIp) {
							reportAdErrors(ad, "706." + errCode, realUrl, errDesc);
						}
					});
				} else {
					continue;
				}
			}
		}
		ThirdPartyMonitor.reportNestedMap(ad.getTrackingEventMap(), "close", new ReportConfig(param, null, null));
	}

	/**
	 * Hands the click-through url, click trackers, download trackers and both tracking maps to
	 * AdReportManager as one task; it sends no request itself. Any exception while building the
	 * task is caught and printed.
	 */
	@Override
	public void reportClickThrough(final VASTAd ad, Clicks clicks, ReportParams2 param) {
		if (ad == null) {
			return;
		}
		if (clicks == null) {
			return;
		}
		try {
			List<String> urls = clicks.getClickTracking();
			AdReportManager.getInstance().addTaskWithoutSource(AdContext.getContext(), clicks.getClickThrough(), param.getLandingType(), urls, ad.getTrackingEventDlStart(), ad.getTrackingEventDlFinish(), ad
					.getTrackingEventDlInstall(), ad.getTrackingEventDlComplete(), clicks.getClickTrackingMap(),
					ad.getTrackingEventMap());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Fires the given landing page url and, on failure, reports "800." plus the error code to the
	 * ad's error urls together with that landing url.
	 */
	@Override
	public void reportUrlError(final VASTAd ad, String landingPageUrl) {
		if (!TextUtils.isEmpty(landingPageUrl)) {

			RequestBuilder2 request = new RequestBuilder2().setRetryCount(1).setUrl(landingPageUrl).signUrl(context);
			httpClient.fireGet(request, new ResponseHandler() {

				@Override
				public void onSuccess(String response) {

				}

				@Override
				public void onFailed(int errCode, String errDesc, Throwable e, String responseContent, String dstIp) {
					reportAdErrors(ad, "800." + errCode, landingPageUrl, errDesc);
				}
			});
		}
	}

	/**
	 * Clicks of the current media file win over the ad-level video clicks. reportClickThrough runs
	 * before the trackers are sent, and each tracker passes through replaceMacros and then
	 * ClickMacroReplacer with the ad's click macro and value; failures use code "705.".
	 */
	@Override
	public void reportVideoClick(VASTAd ad, ReportParams2 param) {
		if (ad == null) {
			return;
		}
		Clicks videoClicks = ad.getVideoClick();
		VASTMediaFile curMediaFile = ad.getCurrentMediaFile();
		if (null != curMediaFile && null != curMediaFile.getVideoClick()) {
			videoClicks = curMediaFile.getVideoClick();
		}
		if (videoClicks == null) {
			return;
		}

		List<String> urls = videoClicks.getClickTracking();
		reportClickThrough(ad, videoClicks, param);
		if (urls != null && urls.size() > 0) {
			StringUtils.prepare();
			for (String url : urls) {
				final String realUrl = ClickMacroReplacer.replaceSldMacro(replaceMacros(url, param), ad.getClk_trac_macro(), ad.getClk_trac_value());
				if (realUrl != null) {
					RequestBuilder2 request = new RequestBuilder2().setRetryCount(1).setUrl(realUrl).signUrl(context);
					httpClient.fireGet(request, new ResponseHandler() {

						@Override
						public void onSuccess(String response) {

						}

						@Override
						public void onFailed(int errCode, String errDesc, Throwable e, String responseContent, String dstIp) {
							reportAdErrors(ad, "705." + errCode, realUrl, errDesc);
						}
					});
				} else {
					continue;
				}
			}
		}

		// batch report
		ThirdPartyMonitor.reportUrlMap(videoClicks.getClickTrackingMap(), new ReportConfig(param, null, ad));
	}

	/**
	 * Same flow as reportVideoClick, but the clicks come from the current static resource when it
	 * has them, and each tracker goes through fireGetWithHeaders tagged "click_" plus the ad id.
	 */
	@Override
	public void reportClickTrackings(VASTAd ad, ReportParams2 param) {

		if (ad == null) {
			return;
		}

		Clicks videoClicks = ad.getVideoClick();
		VASTStaticResource staticResource = ad.getCurrentStaticResource();
		if (null != staticResource && null != staticResource.getVideoClick()) {
			videoClicks = staticResource.getVideoClick();
		}
		if (videoClicks == null) {
			return;
		}

		List<String> urls = videoClicks.getClickTracking();
		reportClickThrough(ad, videoClicks, param);
		if (urls != null && urls.size() > 0) {
			for (String url : urls) {
				final String realUrl = ClickMacroReplacer.replaceSldMacro(replaceMacros(url, param), ad.getClk_trac_macro(), ad.getClk_trac_value());
				if (realUrl != null) {
					RequestBuilder2 request = new RequestBuilder2().setUrl(realUrl).setRetryCount(1).signUrl(context);
					httpClient.fireGetWithHeaders(request, new ResponseHandler() {

						@Override
						public void onSuccess(String response) {

						}

						@Override
						public void onFailed(int errCode, String errDesc, Throwable e, String responseContent, String dstIp) {
							reportAdErrors(ad, "705." + errCode, realUrl, errDesc);
						}
					}, ParamUtils.emptyParams("click_" + ad.getVastAid()));
				} else {
					continue;
				}
			}
		}

		// batch report
		ThirdPartyMonitor.reportUrlMap(videoClicks.getClickTrackingMap(), new ReportConfig(param, null, ad));

	}

	/**
	 * Builds a report on the info url from BootConfigManager. Code 0 is sent as a plain event (0,
	 * 0) and any other code with -1 as the second value, followed by device id, z=1, scene,
	 * session key, the ad's res info and, unless sdkType is -1, a cache value.
	 */
	@Override
	public void onAdEventFailed(Object ad, String url, int errcode, int sdkType) {
		StringBuilder urlBuilder = new StringBuilder();
		urlBuilder.append(BootConfigManager.getInfoUrl());
		if (url == null) {
			url = "unkown url";
		}
		if (errcode == 0) {
			AdParamBuilder.appendQueryParams(urlBuilder, 0, 0, url, 3, 4, null, context);
		} else {
			AdParamBuilder.appendQueryParams(urlBuilder, errcode, -1, url, 3, 4, null, context);
		}
		urlBuilder.append("&suuid=");
		urlBuilder.append(DeviceInfo.getDeviceId());
		urlBuilder.append("&z=");
		urlBuilder.append("1");
		urlBuilder.append("&from=");
		urlBuilder.append(LandingPageHandler.getInstance().getScene());
		urlBuilder.append("&vid=");
		urlBuilder.append(DeviceInfo.getSessionKey());
		// A VASTAd always gets an adinfo parameter, empty when it has no res info; a boot bean
		// gets one only when its res info is set; any other object gets none.
		if (ad != null && ad instanceof VASTAd) {
			if (!TextUtils.isEmpty(((VASTAd) ad).getResInfo())) {
				urlBuilder.append("&adinfo=");
				urlBuilder.append(((VASTAd) ad).getResInfo());
			} else {
				urlBuilder.append("&adinfo=");
				urlBuilder.append("");
			}
		} else if (ad != null && ad instanceof CalleLiaBean) {
			CalleLiaBean boot = (CalleLiaBean) ad;
			if (boot.data != null && boot.data.resInfo != null) {
				urlBuilder.append("&adinfo=");
				urlBuilder.append(boot.data.resInfo);
			}
		}
		if (sdkType != -1) {
			urlBuilder.append("&cache=");
			urlBuilder.append(sdkType);
		}
		String reportUrl = urlBuilder.toString();

		RequestBuilder2 request = new RequestBuilder2().setRetryCount(1).setUrl(reportUrl).signUrl(context);
		httpClient.fireGet(request, new ResponseHandler() {

			@Override
			public void onSuccess(String response) {

			}

			@Override
			public void onFailed(int errCode, String errDesc, Throwable e, String responseContent, String dstIp) {

			}
		});
		// A nonzero code on a VASTAd is also sent to the ad's own error urls, except 302001, which
		// only goes into the info report above.
		if (errcode != 0 && 302001 != errcode) {
			if (ad != null && ad instanceof VASTAd) {
				reportAdErrors(((VASTAd) ad), String.valueOf(errcode), url, "");
			}
		}

	}

	/**
	 * Uses the first non-null media file of the ad and sends nothing when its value is empty. The
	 * info report carries code 108000 and the message "free-api-error".
	 */
	@Override
	public void reportFreeApiError(VASTAd ad) {

		VASTMediaFile mediafile = null;
		for (VASTMediaFile file : ad.getMediaFiles()) {
			if (file != null) {
				mediafile = file;
				break;
			}
		}
		if (mediafile != null && mediafile.getValue() != null && !TextUtils.isEmpty(mediafile.getValue())) {
			StringBuilder urlBuilder = new StringBuilder();
			urlBuilder.append(BootConfigManager.getInfoUrl());
			AdParamBuilder.appendQueryParams(urlBuilder, 108000, -1, mediafile.getValue(), 3, 4, "free-api-error",context);
			urlBuilder.append("&suuid=");
			urlBuilder.append(DeviceInfo.getDeviceId());
			urlBuilder.append("&z=");
			urlBuilder.append("1");
			urlBuilder.append("&from=");
			urlBuilder.append(LandingPageHandler.getInstance().getScene());
			urlBuilder.append("&vid=");
			urlBuilder.append(DeviceInfo.getSessionKey());
			if (!TextUtils.isEmpty(ad.getResInfo())) {
				urlBuilder.append("&adinfo=");
				urlBuilder.append(ad.getResInfo());
			}
			String url = urlBuilder.toString();

			RequestBuilder2 request = new RequestBuilder2().setRetryCount(1).setUrl(url).signUrl(context);
			httpClient.fireGet(request, new ResponseHandler() {

				@Override
				public void onSuccess(String response) {

				}

				@Override
				public void onFailed(int errCode, String errDesc, Throwable e, String responseContent, String dstIp) {

				}
			});

		}
	}

	/**
	 * Reports a media failure on the info url with code 300000 and also sends "302000" to the ad's
	 * error urls. The cache type picks the reported source: 0 the media url, 2 the loopback
	 * address, 3 "local_file" with the url's path. Any other cache type adds none of these and
	 * sends only the common parameters.
	 */
	@Override
	public void reportMediaError(VASTAd ad, String url, int errorcode, int cache_type) {

		VASTMediaFile mediafile = null;
		for (VASTMediaFile file : ad.getMediaFiles()) {
			if (file != null) {
				mediafile = file;
				break;
			}
		}
		if (mediafile != null && mediafile.getValue() != null && !TextUtils.isEmpty(mediafile.getValue())) {
			StringBuilder urlBuilder = new StringBuilder();
			urlBuilder.append(BootConfigManager.getInfoUrl());
			if (cache_type == 0) {
				AdParamBuilder.appendQueryParams(urlBuilder, 300000, -1, mediafile.getValue(), 3, errorcode, url,context);
				reportAdErrors(ad, "302000", mediafile.getValue(), url);
			} else if (cache_type == 2) {
				AdParamBuilder.appendQueryParams(urlBuilder, 300000, -1, "127.0.0.1", 3, errorcode, url,context);
				reportAdErrors(ad, "302000", "127.0.0.1", url);
			} else if (cache_type == 3) {
				// The path is the second part returned by splitHostAndPath, or empty when fewer
				// than two parts come back.
				String[] hostPath = StringUtils.splitHostAndPath(mediafile.getValue());
				String path = "";
				if (hostPath.length >= 2) {
					path = hostPath[1];
				}
				AdParamBuilder.appendQueryParamsWithMsg(urlBuilder, 300000, -1, "local_file", path, 3, errorcode, url,context);
				reportAdErrors(ad, "302000", "local_file", url);
			}
			urlBuilder.append("&suuid=");
			urlBuilder.append(DeviceInfo.getDeviceId());
			urlBuilder.append("&z=");
			urlBuilder.append("1");
			urlBuilder.append("&from=");
			urlBuilder.append(LandingPageHandler.getInstance().getScene());
			urlBuilder.append("&vid=");
			urlBuilder.append(DeviceInfo.getSessionKey());
			if (!TextUtils.isEmpty(ad.getResInfo())) {
				urlBuilder.append("&adinfo=");
				urlBuilder.append(ad.getResInfo());
			}
			String reportUrl = urlBuilder.toString();

			RequestBuilder2 request = new RequestBuilder2().setRetryCount(1).setUrl(reportUrl).signUrl(context);
			httpClient.fireGet(request, new ResponseHandler() {

				@Override
				public void onSuccess(String response) {

				}

				@Override
				public void onFailed(int errCode, String errDesc, Throwable e, String responseContent, String dstIp) {

				}
			});

		}
	}

	/**
	 * Fills each of the ad's error url templates and sends them. [ERRORCODE] takes errCode as is,
	 * [ERRORMSG] and [ERRORURL] are url-encoded, and a null value becomes the text "null". For
	 * example code "701.404" turns "e=[ERRORCODE]" into "e=701.404". An ad with no error urls
	 * sends nothing.
	 */
	public void reportAdErrors(final VASTAd ad, String errCode, final String url, String errDesc) {
		if (ad == null) {
			return;
		}
		if (ad.getErrors() == null || ad.getErrors().size() <= 0) {
			return;
		}

		List<String> errorUrls = ad.getErrors();
		// Every template is filled before any request is sent.
		final List<String> reportedUrls = new ArrayList<>();
		for (String errorUrl : errorUrls) {
			SourceKitLogger.debug("mgmi", "reportErrors url=" + errorUrl);
			String fillUrl = errorUrl.replace("[ERRORCODE]", errCode == null ? "null" : errCode).replace("[ERRORMSG]", errDesc == null ? "null" : StringUtils.urlEncode(errDesc)).replace("[ERRORURL]",
					url == null ? "null" : StringUtils.urlEncode(url));
			// [CT_INDEX] is filled only for a nonzero error report type and otherwise stays in the
			// url.
			if (ad.getErrorReportType() != 0) {
				fillUrl = fillUrl.replace("[CT_INDEX]", "" + ad.getErrorReportType());
			}
			reportedUrls.add(fillUrl);
		}

		if (reportedUrls.size() > 0) {
			for (String errorUrl : reportedUrls) {
				if (errorUrl != null) {
					RequestBuilder2 request = new RequestBuilder2().setRetryCount(1).setUrl(errorUrl).signUrl(context);
					httpClient.fireGet(request, new ResponseHandler() {

						@Override
						public void onSuccess(String response) {

						}

						@Override
						public void onFailed(int errCode, String errDesc, Throwable e, String responseContent, String dstIp) {

						}
					});
				} else {
					continue;
				}
			}
		}

	}

	/**
	 * Sends an info report for the first non-null media file with type=4 and no error; nothing is
	 * sent when that file has no value.
	 */
	@Override
	public void reportAdInfo(VASTAd ad) {
		VASTMediaFile mediafile = null;
		for (VASTMediaFile file : ad.getMediaFiles()) {
			if (file != null) {
				mediafile = file;
				break;
			}
		}
		if (mediafile != null && mediafile.getValue() != null && !TextUtils.isEmpty(mediafile.getValue())) {
			StringBuilder urlBuilder = new StringBuilder();
			urlBuilder.append(BootConfigManager.getInfoUrl());
			AdParamBuilder.appendQueryParams(urlBuilder, 0, 0, mediafile.getValue(), 3, 4, null,context);
			urlBuilder.append("&type=");
			urlBuilder.append("4");
			urlBuilder.append("&suuid=");
			urlBuilder.append(DeviceInfo.getDeviceId());
			urlBuilder.append("&z=");
			urlBuilder.append("1");
			urlBuilder.append("&from=");
			urlBuilder.append(LandingPageHandler.getInstance().getScene());
			urlBuilder.append("&vid=");
			urlBuilder.append(DeviceInfo.getSessionKey());
			if (!TextUtils.isEmpty(ad.getResInfo())) {
				urlBuilder.append("&adinfo=");
				urlBuilder.append(ad.getResInfo());
			}
			String url = urlBuilder.toString();

			RequestBuilder2 request = new RequestBuilder2().setRetryCount(1).setUrl(url).signUrl(context);
			httpClient.fireGet(request, new ResponseHandler() {

				@Override
				public void onSuccess(String response) {

				}

				@Override
				public void onFailed(int errCode, String errDesc, Throwable e, String responseContent, String dstIp) {

				}
			});

		}
	}

	/**
	 * Reports play progress on the info url: cache type 0 reports the media url, 2 the loopback
	 * address with the url's path, 3 "local_file" with the path, and other types only the common
	 * parameters. playtime takes the slot that reportMediaError uses for its error code.
	 */
	@Override
	public void reportMediaPlay(VASTAd ad, int playtime, int cache_type, boolean interrupt) {
		VASTMediaFile mediafile = null;
		for (VASTMediaFile file : ad.getMediaFiles()) {
			if (file != null) {
				mediafile = file;
				break;
			}
		}
		if (mediafile != null && mediafile.getValue() != null && !TextUtils.isEmpty(mediafile.getValue())) {
			StringBuilder urlBuilder = new StringBuilder();
			urlBuilder.append(BootConfigManager.getInfoUrl());

			if (cache_type == 0) {
				AdParamBuilder.appendQueryParams(urlBuilder, 0, 0, mediafile.getValue(), 3, playtime, null,context);
			} else if (cache_type == 2) {
				String[] hostPath = StringUtils.splitHostAndPath(mediafile.getValue());
				String path = "";
				if (hostPath.length >= 2) {
					path = hostPath[1];
				}
				AdParamBuilder.appendQueryParamsWithMsg(urlBuilder, 0, 0, "127.0.0.1", path, 3, playtime, null,context);
			} else if (cache_type == 3) {
				String[] hostPath = StringUtils.splitHostAndPath(mediafile.getValue());
				String path = "";
				if (hostPath.length >= 2) {
					path = hostPath[1];
				}
				AdParamBuilder.appendQueryParamsWithMsg(urlBuilder, 0, 0, "local_file", path, 3, playtime, null,context);
			}
			// type=3 is added only when playtime is 4, the play was not interrupted, and the ad is
			// "front" or a "paster" with show type 1. For example a front ad with playtime 4 and
			// interrupt false gets &type=3; with interrupt true it does not.
			if (("front".equals(ad.getmAdtype()) || ("paster".equals(ad.getmAdtype()) && ad.getShow_type() == 1)) && 4 == playtime) {
				if (!interrupt) {
					urlBuilder.append("&type=");
					urlBuilder.append("3");
				}
			}
			urlBuilder.append("&suuid=");
			urlBuilder.append(DeviceInfo.getDeviceId());
			urlBuilder.append("&z=");
			urlBuilder.append("1");
			urlBuilder.append("&from=");
			urlBuilder.append(LandingPageHandler.getInstance().getScene());
			urlBuilder.append("&vid=");
			urlBuilder.append(DeviceInfo.getSessionKey());
			if (!TextUtils.isEmpty(ad.getResInfo())) {
				urlBuilder.append("&adinfo=");
				urlBuilder.append(ad.getResInfo());
			}
			String url = urlBuilder.toString();
			RequestBuilder2 request = new RequestBuilder2().setRetryCount(1).setUrl(url).signUrl(context);
			httpClient.fireGet(request, new ResponseHandler() {

				@Override
				public void onSuccess(String response) {

				}

				@Override
				public void onFailed(int errCode, String errDesc, Throwable e, String responseContent, String dstIp) {

				}
			});

		}
	}

	/**
	 * Fires the url; a failed request goes to onAdEventFailed with no ad and sdk type 2, so only
	 * the info report is sent and no ad error urls are hit.
	 */
	@Override
	public void onEventSent(final String url) {
		if (!TextUtils.isEmpty(url)) {
			RequestBuilder2 request = new RequestBuilder2().setRetryCount(1).setUrl(url).signUrl(context);
			httpClient.fireGet(request, new ResponseHandler() {

				@Override
				public void onSuccess(String response) {

				}

				@Override
				public void onFailed(int errCode, String errDesc, Throwable e, String responseContent, String dstIp) {
					// The failure is reported as a failed ad event of this url. Anything that
					// throws is swallowed so the callback cannot fail.
					try {
						onAdEventFailed(null, url, errCode, 2);
					} catch (Throwable ex) {
					}
				}
			});
		}
	}

	/**
	 * Fires the url once with retry count 1 and ignores the outcome; other methods use it to send
	 * plain urls after appending auth.
	 */
	@Override
	public void onEventFailed(String url) {
		if (!TextUtils.isEmpty(url)) {
			RequestBuilder2 request = new RequestBuilder2().setRetryCount(1).setUrl(url).signUrl(context);
			httpClient.fireGet(request, new ResponseHandler() {

				@Override
				public void onSuccess(String response) {

				}

				@Override
				public void onFailed(int errCode, String errDesc, Throwable e, String responseContent, String dstIp) {

				}
			});
		}
	}

	/**
	 * Sends the start trackers and the "start" third-party entries; failures use code "701.", the
	 * same prefix the first quartile uses.
	 */
	@Override
	public void onVastAdReady(final VASTAd ad, final ReportParams2 param) {
		if (ad == null || ad.hasSendStartTrackings()) {
			return;
		}
		List<String> urls = ad.getTrackingEventStart();
		if (urls != null && urls.size() > 0) {
			for (String url : urls) {
				final String realUrl = replaceMacros(url, param);
				if (realUrl != null) {
					RequestBuilder2 request = new RequestBuilder2().setRetryCount(1).setUrl(realUrl).signUrl(context);
					httpClient.fireGet(request, new ResponseHandler() {

						@Override
						public void onSuccess(String response) {

						}

						@Override
						public void onFailed(int errCode, String errDesc, Throwable e, String responseContent, String dstIp) {
							reportAdErrors(ad, "701." + errCode, realUrl, errDesc);
						}
					});
				} else {
					continue;
				}
			}
		}
		ThirdPartyMonitor.reportNestedMap(ad.getTrackingEventMap(), "start", new ReportConfig(param, null, null));
		// The start flag is left unset for "mid", "focus-head", "banner", "paster" and "reward"
		// ads, so each call sends start again for these types; other types send it once.
		if ("mid".equals(ad.getmAdtype()) || "focus-head".equals(ad.getmAdtype())   || "banner".equals(ad.getmAdtype()) || !isNotPaster(ad) || !isNotReward(ad)) {

		} else {
			ad.setHasSendStartTrackings(true);
		}

	}

	/**
	 * Sends impression urls once per ad with [CT_USE] set to 0, through fireGetWithHeaders tagged
	 * "impression_" plus the ad id, and reports failures as "700." plus the error code. The
	 * third-party impression map is reported with default params.
	 */
	@Override
	public void onAdExpose(final VASTAd ad, ReportParams2 param) {

		SourceKitLogger.debug(TAG, "comeToOnAdExpose:" + (ad != null ? ad.getVastAid() : 0));
		if (ad == null || ad.hasFireImpressions()) {
			SourceKitLogger.debug(TAG, "reportImpression error-----------------");
			return;
		}
		// An ad whose wait-ban time is over returns before currentAd is set and without being
		// marked as fired.
		if (ad.isWaitBanTimeOver()) {
			return;
		}
		SourceKitLogger.debug(TAG, "onAdExpose:" + ad.getVastAid());
		currentAd = ad;
		List<String> urls = ad.getImpression();
		if (urls != null && urls.size() > 0) {
			for (String url : urls) {
				String realUrl = replaceMacros(url, param);

				if (realUrl == null) {
					continue;
				}

				final String reportUrl = realUrl.replace("[CT_USE]", "0");
				SourceKitLogger.debug("adtrace", "onAdExpose-----url=" + realUrl);
				RequestBuilder2 request = new RequestBuilder2().setUrl(reportUrl).setRetryCount(1).signUrl(context);
				httpClient.fireGetWithHeaders(request, new ResponseHandler() {

					@Override
					public void onSuccess(String response) {
						SourceKitLogger.debug(TAG, "reportImpression onSucess");
					}

					@Override
					public void onFailed(int errCode, String errDesc, Throwable e, String responseContent, String dstIp) {
						SourceKitLogger.debug(TAG, "reportImpression error=" + errCode + "errDesc=" + errDesc);
						reportAdErrors(ad, "700." + errCode, reportUrl, errDesc);
					}
				}, ParamUtils.emptyParams("impression_" + ad.getVastAid()));

			}

		}

		ThirdPartyMonitor.reportStringMap(ad.getImpressionMap(), new ReportConfig(param, ReportUtils.defaultParams(), null));
		// Repeatable types never set the impression flag: "banner", "ai_implant", "mid",
		// "focus-head", "progress", "el", "paster", "reward", and "float" ads with style 13. Any
		// other type is sent once.
		if ("banner".equals(ad.getmAdtype()) || "ai_implant".equals(ad.getmAdtype()) || "mid".equals(ad.getmAdtype()) || "focus-head".equals(ad.getmAdtype())   || ("progress").equals(ad.getmAdtype()) ||
				("el").equals(ad.getmAdtype()) || !isNotPaster(ad) || !isNotFloatStyle(ad) || !isNotReward(ad)) {

		} else {
			ad.setHasFireImpressions(true);
		}

	}

	/**
	 * The ad must not be null; its type is compared case-sensitively.
	 */
	public final boolean isNotPaster(VASTAd ad) {
		return !("paster").equals(ad.getmAdtype());
	}

	public final boolean isNotReward(VASTAd ad) {
		return !("reward").equals(ad.getmAdtype());
	}

	/**
	 * False only for a "float" ad with style 13; a float ad of any other style counts as not float
	 * style here.
	 */
	public final boolean isNotFloatStyle(VASTAd ad) {
		return !("float").equals(ad.getmAdtype()) || ad.getAdStyle() != 13;
	}


	/**
	 * Picks a url list by group: 0 impressions, sent once and marked finished before sending; 1
	 * clicks and 2 close, sent on each call. Any other group index sends nothing because the list
	 * stays null. Urls are sent raw, without macro filling.
	 */
	@Override
	public void onModelEvent(int groupIndex, AdDetail detail, ReportParams2 param) {

		if (detail == null) {
			return;
		}
		if (groupIndex == 0 && detail.isFinished()) {
			return;
		}
		List<String> list = null;
		if (groupIndex == 0) {

			list = detail.getImpressionUrls();
			detail.setFinished(true);

		} else if (groupIndex == 1) {

			list = detail.getClickUrls();

		} else if (groupIndex == 2) {

			list = detail.getCloseUrls();
		}
		sendUrls(list);
	}

	/**
	 * Sends the default tracking urls of a media info once, with the auto-play flag as the guard.
	 * The flag is set only when there were urls, so an empty list leaves it open for later calls.
	 */
	@Override
	public void onTabEvent(AdMediaInfo2 mediaInfo, ReportParams2 param) {
		if (mediaInfo == null || mediaInfo.isAutoPlay()) {
			SourceKitLogger.debug(TAG, "reportImpression error-----------------");
			return;
		}
		if (mediaInfo.getDefaultTrackingUrls() != null && mediaInfo.getDefaultTrackingUrls().size() > 0) {
			for (String url : mediaInfo.getDefaultTrackingUrls()) {
				String realUrl = replaceMacros(url, param);

				if (realUrl == null) {
					continue;
				}
				String reportUrl = realUrl.replace("[CT_USE]", "0");
				SourceKitLogger.debug("adtrace", "onAdExpose-----url=" + realUrl);
				RequestBuilder2 request = new RequestBuilder2().setUrl(reportUrl).setRetryCount(1).signUrl(context);
				httpClient.fireGet(request, new ResponseHandler() {

					@Override
					public void onSuccess(String response) {
						SourceKitLogger.debug(TAG, "reportImpression onSucess");
					}

					@Override
					public void onFailed(int errCode, String errDesc, Throwable e, String responseContent, String dstIp) {
						SourceKitLogger.debug(TAG, "reportImpression error=" + errCode + "errDesc=" + errDesc);
					}
				});
			}
			mediaInfo.setAutoPlay(true);
		}

	}

	/**
	 * Fires each non-null url as is, with no macros, no auth and ignored results; the raw list is
	 * cast to List<String>.
	 */
	@Override
	public void sendUrls(List urls) {
		if (urls != null && urls.size() > 0) {
			for (String url : (List<String>) urls) {
				if (url != null) {
					RequestBuilder2 requst = new RequestBuilder2().setRetryCount(1).setUrl(url).signUrl(context);
					httpClient.fireGet(requst, new ResponseHandler() {

						@Override
						public void onSuccess(String response) {

						}

						@Override
						public void onFailed(int errCode, String errDesc, Throwable e, String responseContent, String dstIp) {

						}
					});
				} else {
					continue;
				}
			}
		}
	}

	/**
	 * Sends a boot ad's impressions once per data object. Urls with no imp_time delay, including
	 * the top-level data's own, go out at once; items with an imp_time are posted to the main
	 * thread after that delay. In both cases sdk-domain matches go to ThirdPartyMonitor instead of
	 * being fetched.
	 */
	@Override
	public void onCalleLiaShow(CalleLiaBean data) {
		if (data == null || data.data == null || data.data.hasExposed) {
			SourceKitLogger.debug(TAG, "reportImpression error-----------------");
			return;
		}

		List<String>[] fillLists = collectBootUrls(data.data, 0);
		if (fillLists != null && fillLists.length == 2) {
			List<String> trackLists = fillLists[0];
			List<String> errLists = fillLists[1];
			sendBootUrls(data, trackLists);
			ThirdPartyMonitor.reportStrings(errLists, null, false, data.data.sdk+"", null);
		}

		// Each queue carries its item's imp_time in lastSentTime, which is used as the post delay.
		List<ReportQueue>[] queueList = collectImpTimeUrls(data.data, 0);
		if (queueList != null && queueList.length == 2) {
			List<ReportQueue> trackQueue = queueList[0];
			int tracksize = (trackQueue != null) ? trackQueue.size() : 0;
			for (int i = 0; i < tracksize; i++) {
				final ReportQueue mQueue = trackQueue.get(i);
				if (mQueue == null) {
					continue;
				}
				if (mQueue.urls == null || mQueue.urls.size() <= 0) {
					continue;
				}
				final CalleLiaBean bean = data;
				// Each item gets its own delayed task; the bean and queue are captured as finals
				// so the runnable sends the urls collected in this call.
				ThreadUtils.postToMainDelayed(new Runnable() {
					public void run() {
						reportBootUrls(AdReporterImpl.this, bean, mQueue.urls);
					}
				}, mQueue.lastSentTime);
			}

			List<ReportQueue> errQueue = queueList[1];
			int bytsize = (errQueue != null) ? errQueue.size() : 0;
			for (int i = 0; i < bytsize; i++) {
				final ReportQueue mQueue = errQueue.get(i);
				if (mQueue == null) {
					continue;
				}
				if (mQueue.urls == null || mQueue.urls.size() <= 0) {
					continue;
				}
				ThreadUtils.postToMainDelayed(new Runnable() {
					public void run() {
						// Error-queue urls are reported through ThirdPartyMonitor after the same
						// delay.
						ThirdPartyMonitor.reportStrings(mQueue.urls, null, false, data.data.sdk+"", null);
					}
				}, mQueue.lastSentTime);
			}

		}

		// hasExposed is set once the posts are scheduled, before the delayed tasks run.
		data.data.hasExposed = true;
	}

	/**
	 * Static bridge so the delayed runnable can call sendBootUrls on this reporter.
	 */
	public static void reportBootUrls(AdReporterImpl reporter, CalleLiaBean data, List taskResponse) {
		reporter.sendBootUrls(data, taskResponse);
	}

	/**
	 * Builds trackers with type 2, which reads the close lists of the boot items and of the
	 * top-level data, then sends them after macro filling. No flag guards repeats, and failures
	 * are ignored.
	 */
	@Override
	public void onCalleLiaClick(CalleLiaBean data, ReportParams2 param) {
		if (data == null || data.data == null) {
			return;
		}
		List<String>[] fillLists = buildBootTrackLists(data.data, 2);
		if (fillLists == null || fillLists.length != 2) {
			return;
		}
		List<String> trackLists = fillLists[0];
		List<String> errLists = fillLists[1];

		if (trackLists != null && trackLists.size() > 0) {
			for (String url : trackLists) {
				url = replaceMacros(url, param);
				if (url != null) {
					RequestBuilder2 requst = new RequestBuilder2().setRetryCount(1).setUrl(url).signUrl(context);
					httpClient.fireGet(requst, new ResponseHandler() {

						@Override
						public void onSuccess(String response) {

						}

						@Override
						public void onFailed(int statusCode, String msg, Throwable tx, String responseContent, String dstIp) {

						}
					});
				} else {
					continue;
				}
			}
		}

		ThirdPartyMonitor.reportStrings(errLists, null, false, data.data.sdk+"", null);
	}

	/**
	 * Once per data object, splits the third-quartile lists of the top-level data and reports them
	 * on the spot through reportSdkUrls, with hasThirdQuartileReport as the guard.
	 */
	@Override
	public void onCalleLiaClose(CalleLiaBean data, ReportParams2 param) {
		if (data == null || data.data == null || data.data.hasThirdQuartileReport) {
			SourceKitLogger.debug(TAG, "onBootFirstQuartileTracking error-----------------");
			return;
		}
		List<String> encUrls = null;
		if (data.data.enc != null) {
			encUrls = data.data.enc.thirdQuartile;
		}
		splitTrackLists(data.data.thirdQuartile, encUrls, data.data.sdk_domain, data.data.sdk, true);
		data.data.hasThirdQuartileReport = true;
	}

	/**
	 * Same as onCalleLiaClose for the complete lists, guarded by hasCompleteReport.
	 */
	@Override
	public void reportBootComplete(CalleLiaBean data, ReportParams2 param) {
		if (data == null || data.data == null || data.data.hasCompleteReport) {
			SourceKitLogger.debug(TAG, "onBootFirstQuartileTracking error-----------------");
			return;
		}
		List<String> encUrls = null;
		if (data.data.enc != null) {
			encUrls = data.data.enc.complete;
		}
		splitTrackLists(data.data.complete, encUrls, data.data.sdk_domain, data.data.sdk, true);
		data.data.hasCompleteReport = true;
	}

	/**
	 * Posts params to the signed url without a callback; an empty url sends nothing.
	 */
	@Override
	public void onEventParams(String url, Map params) {
		if (TextUtils.isEmpty(url)) {
			return;
		}
		final RequestBuilder2 request = new RequestBuilder2().setRetryCount(1).setUrl(url).signUrl(context);
		httpClient.firePost(request, null, params);

	}

	/**
	 * Sends the creative-timing trackers once per track info. It returns without marking when the
	 * info has already ended, there are no trackers, or either duration is negative; otherwise
	 * markEnd is set before sending, so a repeat call does nothing.
	 */
	@Override
	public void onCalleLiaImpression(CalleLiaBean data) {
		if (data == null || data.reportCreativeTrackInfo == null || data.reportCreativeTrackInfo.markEnd || data.data == null || data.data.creativeTrack == null || data.data.creativeTrack.size() <= 0) {
			return;
		}
		final ReportCreativeTrackInfo reportCreativeTrackInfo = data.reportCreativeTrackInfo;
		long reqDuration = reportCreativeTrackInfo.reqDuration;
		long  rdMs = reportCreativeTrackInfo.renderDuration;

		if (reqDuration < 0 || rdMs < 0 ) {
			return;
		}
		// For example a request of 120 and a render of 80 fill [AD_REQ_MS] with 120, [CMS] with 80
		// and [AD_TOTAL_MS] with 200.
		String totaltime = String.valueOf(reqDuration + rdMs);
		data.reportCreativeTrackInfo.markEnd = true;

		String pageStatus = data.reportCreativeTrackInfo.pageStatus;
		String adType = data.reportCreativeTrackInfo.adType;
		String adUrl =  data.reportCreativeTrackInfo.recUrl;
		String adStatus = data.reportCreativeTrackInfo.adStatus;
		String reqType = data.reportCreativeTrackInfo.recType;

		for (String url : data.data.creativeTrack) {
			if (!TextUtils.isEmpty(url)) {
				String replaceUrl = url.replace("[CMS]", String.valueOf(rdMs)).replace("[AD_REQ_MS]", String.valueOf(reqDuration)).replace("[AD_TOTAL_MS]", totaltime);
				// Text macros are filled only when their value is non-empty; otherwise the
				// placeholder stays in the url.
				if (!TextUtils.isEmpty(adType)) {
					replaceUrl =  replaceUrl.replace("[AD_TYPE]", adType) ;
				}
				if (!TextUtils.isEmpty(adUrl)) {
					replaceUrl =  replaceUrl.replace("[AD_URL]", adUrl) ;
				}
				if (!TextUtils.isEmpty(adStatus)) {
					replaceUrl =  replaceUrl.replace("[AD_STATUS]", adStatus) ;
				}
				if (!TextUtils.isEmpty(reqType)) {
					replaceUrl =  replaceUrl.replace("[REC_TYPE]", reqType) ;
				}
				if (!TextUtils.isEmpty(pageStatus)) {
					replaceUrl =  replaceUrl.replace("[PAGE_STATUS]", pageStatus) ;
				}

				RequestBuilder2 requst = new RequestBuilder2().setRetryCount(1).setUrl(replaceUrl).signUrl(context);
				SourceKitLogger.debug("ReporterBasereportCreativeTrack", "url:" + replaceUrl);
				httpClient.fireGet(requst, new ResponseHandler() {
					@Override
					public void onSuccess(String response) {
					}

					@Override
					public void onFailed(int statusCode, String msg, Throwable tx, String responseContent, String dstIp) {
					}
				});
			}
		}

	}

	/**
	 * Handles a boot click: type 1 reads the click lists, the page url and download lists go to
	 * AdReportManager as one task, and each tracker is sent after replaceMacros and the click
	 * macro step. param must be non-null because its landing type is read first.
	 */
	@Override
	public void onCalleLiaReport(CalleLiaBean data, ReportParams2 param) {
		if (data == null || data.data == null) {
			return;
		}
		List<String>[] fillLists = buildBootTrackLists(data.data, 1);
		if (fillLists == null || fillLists.length != 2) {
			return;
		}
		List<String> trackLists = fillLists[0];
		List<String> errLists = fillLists[1];

		final AdReportManager adReportManager = AdReportManager.getInstance();
		adReportManager.addTaskWithoutSource(AdContext.getContext(), data.data.pageUrl, param.getLandingType(), trackLists, data.data.dlSt, data.data.dlFin, data.data.insSt, data.data.insFin, null, null);

		// The flag passed to the click macro step is true only when tkct is 1 or 2 and
		// isFromCAClick is set.
		boolean checkCa = (data.data.tkct == 1 || data.data.tkct == 2);
		if (trackLists != null && trackLists.size() > 0) {
			for (String url : trackLists) {
				url = ClickMacroReplacer.replaceSldMacroWithFlag(replaceMacros(url, param), data.data.clk_trac_macro, data.data.clk_trac_value, checkCa&& data.data.isFromCAClick);
				if (url != null) {
					RequestBuilder2 requst = new RequestBuilder2().setRetryCount(1).setUrl(url).signUrl(context);
					httpClient.fireGetWithHeaders(requst, new ResponseHandler() {

						@Override
						public void onSuccess(String response) {

						}

						@Override
						public void onFailed(int statusCode, String msg, Throwable tx, String responseContent, String dstIp) {

						}
					}, ParamUtils.emptyParams("click_9000031"));
				} else {
					continue;
				}
			}
		}

		// Sdk-domain matches go through ThirdPartyMonitor.reportUrls here, where the other boot
		// paths use reportStrings.
		ThirdPartyMonitor.reportUrls(errLists, data.data.sdk+"", null);
	}

	/**
	 * Reports the first-quartile lists once, guarded by hasFirstQuartileReport, through
	 * splitTrackLists with immediate sdk reporting.
	 */
	@Override
	public void onCalleLiaComplete(CalleLiaBean data, ReportParams2 param) {
		if (data == null || data.data == null || data.data.hasFirstQuartileReport) {
			SourceKitLogger.debug(TAG, "onBootFirstQuartileTracking error-----------------");
			return;
		}
		List<String> encUrls = null;
		if (data.data.enc != null) {
			encUrls = data.data.enc.firstQuartile;
		}
		splitTrackLists(data.data.firstQuartile, encUrls, data.data.sdk_domain, data.data.sdk, true);
		data.data.hasFirstQuartileReport = true;

	}

	/**
	 * Reports the midpoint lists once, guarded by hasMidpointReport, in the same way.
	 */
	@Override
	public void onCalleLiaShown(CalleLiaBean data, ReportParams2 param) {
		if (data == null || data.data == null || data.data.hasMidpointReport) {
			SourceKitLogger.debug(TAG, "onBootFirstQuartileTracking error-----------------");
			return;
		}
		List<String> encUrls = null;
		if (data.data.enc != null) {
			encUrls = data.data.enc.midpoint;
		}
		splitTrackLists(data.data.midpoint, encUrls, data.data.sdk_domain, data.data.sdk, true);
		data.data.hasMidpointReport = true;
	}

	/**
	 * Returns two lists, trackers to fetch and sdk-domain matches, gathered first from the "boot"
	 * items of ad_list (compared ignoring case) and then from the data itself. Items of type "3"
	 * and items with clk_switch 1 are skipped, and type 0 skips every item so only the top-level
	 * urls are used; a null data gives two empty lists.
	 */
	@Override
	public List<String>[] buildBootTrackLists(BootDataItem data, int type) {
		List<String> trackLists = new ArrayList<String>();
		List<String> errLists = new ArrayList<String>();

		if (null != data && null != data.ad_list) {
			List<BootDataItem> adList = data.ad_list;

			for (int i = 0, size = adList.size(); i < size; i++) {
				BootDataItem ad_item = adList.get(i);
				if (null != ad_item && "boot".equalsIgnoreCase(ad_item.ad_type)) {

					if ("3".equals(ad_item.type) || type == 0) {
						continue;
					}
					if (ad_item.clk_switch == 1) {
						continue;
					}

					List<String> encUrls = getEncUrls(ad_item, type);
					List[] fillLists = splitTrackLists(getUrlsByType(ad_item, type), encUrls, ad_item.sdk_domain, ad_item.sdk, false);
					if (fillLists == null || fillLists.length != 2) {
						continue;
					}

					List<String> sub_trackList = fillLists[0];
					List<String> sub_errList = fillLists[1];

					if (sub_trackList != null && sub_trackList.size() > 0) {
						trackLists.addAll(sub_trackList);
					}

					if (sub_errList != null && sub_errList.size() > 0) {
						errLists.addAll(sub_errList);
					}
				}
			}
		}

		if (null != data) {
			List<String> encUrls = getEncUrls(data, type);
			List[] fillLists = splitTrackLists(getUrlsByType(data, type), encUrls, data.sdk_domain, data.sdk, false);
			if (fillLists != null && fillLists.length == 2) {
				List<String> sub_trackList = fillLists[0];
				List<String> sub_errList = fillLists[1];
				if (sub_trackList != null && sub_trackList.size() > 0) {
					trackLists.addAll(sub_trackList);
				}
				if (sub_errList != null && sub_errList.size() > 0) {
					errLists.addAll(sub_errList);
				}
			}
		}

		List[] lists = new List[] { trackLists, errLists };
		return lists;
	}

	/**
	 * Decrypts the encrypted urls and moves the plain urls matching an sdk domain into the error list.
	 */
	@Override
	public List[] splitTrackLists(List tracks, List enctracks, List map, int sdk, boolean isReportSdk) {

		// Returns {list, errorList}. Decrypted urls from enctracks come first in list and are
		// never moved. When sdk is positive and the domain list is non-empty, each plain url
		// containing a domain string moves to errorList and the rest follow in list; otherwise all
		// plain urls join list. For example tracks [a.x/1, b.y/2], domains [x] and sdk 1 give list
		// [decrypted..., b.y/2] and errorList [a.x/1].
		final List<String> trackList = CollectionUtils.addAllIfNotEmpty(new ArrayList(), tracks);
		List<String> list = new ArrayList<String>();
		if (enctracks != null && enctracks.size() > 0) {
			for (String encUrl : (List<String>) enctracks) {
				String decUrl = XxteaCipher.decryptWithKeyStringToText(encUrl, XxteaCipher.defaultKey);
				list = CollectionUtils.addIfNotEmpty(list, decUrl);
			}

		}
		List<String> errorList = new ArrayList<String>();

		if (map != null && map.size() > 0 && sdk > 0) {

			// Domain entries that are not strings are ignored, and the loop stops once no plain
			// url is left.
			for (Object obj : map) {
				if (trackList == null || trackList.size() <= 0) {
					break;
				}
				Iterator<String> it = trackList.iterator();
				while (it.hasNext()) {
					String targetUrl = it.next();

					if (obj instanceof String && !TextUtils.isEmpty(targetUrl) && targetUrl.contains((String) obj)) {
						// A url already in errorList is left in the track list, so a duplicate
						// copy ends up in list.
						if (!errorList.contains(targetUrl)) {
							errorList.add(targetUrl);
							it.remove();
						}
					}
				}
			}

			if (!CollectionUtils.isCollectionEmpty(trackList)) {
				list.addAll(trackList);
			}
		} else if (trackList != null && trackList.size() > 0) {
			list.addAll(trackList);
		}

		List[] lists = new List[] { list, errorList };

		// With isReportSdk the result is also sent at once through reportSdkUrls.
		if (isReportSdk) {
			reportSdkUrls(list, errorList, sdk);
		}
		return lists;
	}

	/**
	 * Fetches each tracker with auth appended through onEventFailed and hands the domain matches
	 * to ThirdPartyMonitor with sdk as a string.
	 */
	public final void reportSdkUrls(List<String> track, List<String> err, int sdk) {

		if (track != null && track.size() > 0) {
			for (String url : track) {
				onEventFailed(RequestBuilder2.appendAuth(url, context));
			}
		}

		ThirdPartyMonitor.reportStrings(err, null, false, sdk+"", null);
	}

	/**
	 * Reports a boot ad error to the ad's error url.
	 */
	public void reportBootError(CalleLiaBean ad, String errcode, String msg, String url) {
		// Fills the boot data's err template with the code, the url-encoded message and url
		// ("null" for a missing message or url), appends auth and sends it. Any throwable is
		// swallowed, so a failure here never reaches the calling callback.
		if (ad == null) {
			return;
		}
		try {

			if (ad.data != null && !TextUtils.isEmpty(ad.data.err)) {
				String url_errRep = ad.data.err;
				url_errRep = url_errRep.replace("[ERRORCODE]", errcode);
				url_errRep = url_errRep.replace("[ERRORMSG]", msg == null ? "null" : StringUtils.urlEncode(msg));
				url_errRep = url_errRep.replace("[ERRORURL]", url == null ? "null" : StringUtils.urlEncode(url));

				// Auth is appended with the context from AdContext, while signing uses this
				// reporter's context.
				String finalUrl = RequestBuilder2.appendAuth(url_errRep, AdContext.getContext());

				if (!TextUtils.isEmpty(finalUrl)) {

					RequestBuilder2 requst = new RequestBuilder2().setRetryCount(1).setUrl(finalUrl).signUrl(context);
					httpClient.fireGet(requst, new ResponseHandler() {

						@Override
						public void onSuccess(String response) {

						}

						@Override
						public void onFailed(int statusCode, String msg, Throwable tx, String responseContent, String dstIp) {
						}
					});

				}
			}
		} catch (Throwable tx) {
		}
	}

	/**
	 * collect urls that are reported after the item's imp_time delay
	 */
	public List<ReportQueue>[] collectImpTimeUrls(BootDataItem data, int type) {
		// Counterpart of collectBootUrls for delayed sends: only "boot" items with a positive
		// imp_time are used, each becomes a queue holding that delay, and empty queues are
		// dropped. The top-level data is not included here.
		List<ReportQueue> trackList = new ArrayList<ReportQueue>();
		List<ReportQueue> errList = new ArrayList<ReportQueue>();

		if (null != data && null != data.ad_list) {
			List<BootDataItem> adList = data.ad_list;

			for (int i = 0, size = adList.size(); i < size; i++) {
				BootDataItem ad_item = adList.get(i);
				if (null != ad_item && "boot".equalsIgnoreCase(ad_item.ad_type)) {

					if ("3".equals(ad_item.type)) {
						continue;
					}

					if (ad_item.imp_time <= 0) {
						continue;
					}

					List<String> encUrls = getEncUrls(ad_item, type);
					List<String> urls = getUrlsByType(ad_item, type);
					long delay = ad_item.imp_time;
					List[] replaceLists = splitTrackLists(urls, encUrls, ad_item.sdk_domain, ad_item.sdk, false);
					if (replaceLists == null || replaceLists.length != 2) {
						continue;
					}

					ReportQueue tracks = new ReportQueue();
					tracks.lastSentTime = delay;
					tracks.urls = (List<String>) replaceLists[0];

					ReportQueue errs = new ReportQueue();
					errs.lastSentTime = delay;
					errs.urls = (List<String>) replaceLists[1];

					if (tracks.urls != null && tracks.urls.size() > 0) {
						trackList.add(tracks);
					}

					if (errs.urls != null && errs.urls.size() > 0) {
						errList.add(errs);
					}

				}
			}
		}

		List[] lists = new List[] { trackList, errList };

		return lists;

	}

	/**
	 * collect url without timestamp
	 */
	public List<String>[] collectBootUrls(BootDataItem data, int type) {
		// Gathers urls to send without delay: "boot" items not of type "3" and with no positive
		// imp_time, then the data's own urls. Together with collectImpTimeUrls, each qualifying
		// item lands in exactly one of the two; clk_switch is not checked here.
		List<String> trackLists = new ArrayList<String>();
		List<String> errLists = new ArrayList<String>();

		if (null != data && null != data.ad_list) {
			List<BootDataItem> adList = data.ad_list;

			for (int i = 0, size = adList.size(); i < size; i++) {
				BootDataItem ad_item = adList.get(i);
				if (null != ad_item && "boot".equalsIgnoreCase(ad_item.ad_type)) {

					if ("3".equals(ad_item.type)) {
						continue;
					}

					if (ad_item.imp_time > 0) {
						continue;
					}

					List<String> encUrls = getEncUrls(ad_item, type);
					List[] fillLists = splitTrackLists(getUrlsByType(ad_item, type), encUrls, ad_item.sdk_domain, ad_item.sdk, false);
					if (fillLists == null || fillLists.length != 2) {
						continue;
					}

					List<String> sub_trackList = fillLists[0];
					List<String> sub_errList = fillLists[1];

					if (sub_trackList != null && sub_trackList.size() > 0) {
						trackLists.addAll(sub_trackList);
					}

					if (sub_errList != null && sub_errList.size() > 0) {
						errLists.addAll(fillLists[1]);
					}

				}
			}
		}

		if (null != data) {
			List<String> encUrls = getEncUrls(data, type);
			List[] fillLists = splitTrackLists(getUrlsByType(data, type), encUrls, data.sdk_domain, data.sdk, false);
			if (fillLists != null && fillLists.length == 2) {
				List<String> sub_trackList = fillLists[0];
				List<String> sub_errList = fillLists[1];
				if (sub_trackList != null && sub_trackList.size() > 0) {
					trackLists.addAll(sub_trackList);
				}
				if (sub_errList != null && sub_errList.size() > 0) {
					errLists.addAll(sub_errList);
				}
			}
		}

		List[] lists = new List[] { trackLists, errLists };
		return lists;

	}

	/**
	 * Sends boot trackers with [CT_USE] set to 1 for a backup ad and 0 otherwise, through
	 * fireGetWithHeaders with a fixed impression tag; a failure goes to reportBootError as "700."
	 * plus the status. data.data must be non-null.
	 */
	public final void sendBootUrls(CalleLiaBean data, List<String> list) {
		if (list != null && list.size() > 0) {
			for (String url : list) {
				if (url != null) {
					String finalUrl = "";
					if (data.data.isBackUp) {
						finalUrl = url.replace("[CT_USE]", "1");
					} else {
						finalUrl = url.replace("[CT_USE]", "0");
					}

					RequestBuilder2 requst = new RequestBuilder2().setRetryCount(1).setUrl(finalUrl).signUrl(context);
					final String reportUrl = finalUrl;
					httpClient.fireGetWithHeaders(requst, new ResponseHandler() {

						@Override
						public void onSuccess(String response) {
							SourceKitLogger.debug(TAG, "onSucess");
						}

						@Override
						public void onFailed(int statusCode, String msg, Throwable tx, String responseContent, String dstIp) {
							SourceKitLogger.debug(TAG, "reportImpression error=" + statusCode + "errDesc=" + msg);
							reportBootError(data, "700." + statusCode, msg, reportUrl);
						}
					}, ParamUtils.emptyParams("impression_9000031"));
				} else {
					continue;
				}
			}
		}
	}

	/**
	 * Maps type 0 to impression, 1 to click and 2 to close urls; any other type or a null item
	 * gives null.
	 */
	public final List<String> getUrlsByType(BootDataItem data, int type) {
		List<String> result = null;
		if (null != data) {
			switch (type) {
			case 0:
				result = data.impression;
				break;
			case 1:
				result = data.click;
				break;
			case 2:
				result = data.close;
				break;
			}
		}
		return result;
	}

	/**
	 * Same type mapping as getUrlsByType on the encrypted lists; null when the item has no enc
	 * block.
	 */
	public final List<String> getEncUrls(BootDataItem data, int type) {
		List<String> result = null;
		if (null != data && null != data.enc) {
			switch (type) {
			case 0:
				result = data.enc.impression;
				break;
			case 1:
				result = data.enc.click;
				break;
			case 2:
				result = data.enc.close;
				break;
			}
		}
		return result;
	}

}
