/*
 * Connects a host web page's JS bridge to native ad behaviour and draws an overlay creative on
 * request. setAd or setHotShow wraps the ad and calls bindWebViewHandlers, which registers named
 * handlers on hostWebView; these must be bound before the page sends bridge events. When the page
 * calls showMedia, the helper builds an overlay inside a root container supplied by the callback,
 * sizes it from the media params, and fills it with an image or a second web view that gets a
 * smaller set of handlers. The two pages exchange messages through postMessage and receiveMessage.
 * close, stop, hideMedia and destroy tear the overlay down, and the shared flags stopped,
 * mediaHidden, renderGone and loadFailed decide which steps still run.
 */
package app.creative;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.renvivel.brower.DefaultPageEventListener;
import com.renvivel.brower.ImgoAdWebView;
import com.renvivel.brower.JsBridgeApi;
import com.renvivel.brower.RenderGoneListener;
import com.renvivel.mgutil.ClickEvent;
import com.renvivel.mgutil.SourceKitLogger;
import com.renvivel.mgutil.StringUtils;
import com.renvivel.viewgroup.dynamicview.ContainerLayout;
import com.teltenix.ads.api.AdSize;
import com.teltenix.ads.api.render.MySimpleDraweeView;
import com.teltenix.ads.api.render.creative.PlayEnd;
import com.teltenix.ads.api.render.creative.UIControlBean;
import com.teltenix.model.ADEventBean;
import com.teltenix.model.AdMediaInfo2;
import com.teltenix.model.CreativeMediaData;
import com.teltenix.model.VASTAd;
import com.teltenix.model.creative.ADSourceInfo;
import com.teltenix.model.creative.ClickPosition;
import com.teltenix.model.creative.showAdPopupItem;
import com.teltenix.model.AdWrapper;
import com.teltenix.takeposition.model.HotShowBean;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;

import ad.bidding.DeviceInfo;
import bridge.BridgeCallback;
import bridge.BridgeHandler;
import ad.landing.AdContext;
import ad.reporter.ReportForwarder;
import ads.report.AdEventReporter;
import app.image.callback.BaseCallback;
import app.resource.ResourceIds;
import app.util6.DeviceUtils;
import app.util6.ThreadUtils;
import app.util6.ViewUtils3;
import cache.ResourceCache;
import manager.NetworkClientHolder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves one ad at a time: each bind replaces adData, setupContainer rebuilds the view fields on
 * every showMedia, and reset, the hideMedia handler and destroy clear them again.
 */
public class CreativeInteractAdHelper {

	public static final String TAG = "CreativeInteractAdHelper";

	/**
	 * Host-side hooks for layout, clicks, playback results and configuration. The type parameter
	 * is the ad type that onClick2 receives, which the helper obtains from the wrapper's getAd().
	 */
	public interface CreativeCallback<T> {

		/**
		 * Called by setupContainer only while rootContainer is null, with
		 * mediaData.params.fullScreen; the value 1 selects the full-screen branches throughout
		 * this class.
		 */
		ViewGroup createRootLayout(int fullScreen);

		void onOpenWebview(String params);

		boolean isFullScreenLayout();

		/**
		 * Receives the raw occupyScreenArea payload from either page, and "0" from destroy.
		 */
		void onOccupyScreen(String params);

		/**
		 * Receives end_type from the playEnd payload, or "" when that payload is empty or does not
		 * parse, and also "" when the host renderer dies.
		 */
		void onPlayEnd(String reason);

		/**
		 * Supplies v4 for interaction reports that carry a payload; an empty payload reports with
		 * 1 instead.
		 */
		int getInteractReportType();

		void showVoiceButton(String params);

		/**
		 * Receives "1" on interactionStart and "0" on interactionEnd.
		 */
		void setInteracting(String params);

		/**
		 * Returned to the page as its display size through the JS API.
		 */
		String getAdSizeText();

		AdSize getAdSize();

		/**
		 * Receives null when the pageReady payload is empty or is not valid JSON.
		 */
		void onPageReady(ADSourceInfo info);

		void onWebClick(ClickEvent clickEvent);

		Context getContext();

		void onMuteChange(String params);

		void onPlayError();

		void showCloseButton(String params);

		/**
		 * Called only when end_type is exactly "user", and always before onPlayEnd for the same
		 * event.
		 */
		void onUserEnd(String reason);

		void showAdPopup(showAdPopupItem item);

		void sendJsEvent(String key,Object obj);

		/**
		 * Used for image taps and for the saveValue path in the JS API.
		 */
		void onClick2(T t, ClickEvent clickEvent);

		void showNativeUi(UIControlBean uiInteract);

		/**
		 * Queried with the key "interactJson", and the result is handed back to the page that
		 * asked.
		 */
		String getConfigValue(String key);
	}

	/**
	 * Compared against mediaData.type in showMedia; any other value still builds the container but
	 * loads nothing into it.
	 */
	public static final String TYPE_IMAGE = "image";
	public static final String TYPE_H5 = "h5";
	public static final String TYPE_VIDEO = "video";

	/**
	 * Set by main-frame load errors in the creative web view and cleared when each page starts;
	 * onPageFinished hides the container again while it is set.
	 */
	public boolean loadFailed = false;
	public boolean hasEnded = false;
	/**
	 * True while no overlay is shown. The showMedia handler clears it, and close, hideMedia, reset
	 * and destroy set it. releaseMedia and part of destroy act only while it is false.
	 */
	public boolean mediaHidden = true;
	/**
	 * Only selects which URL reportWebCrash places into [EV_V7].
	 */
	public boolean isFullScreen = false;

	public CreativeCallback callback;

	public ViewGroup rootContainer;
	public ViewGroup adContainer;
	public ContainerLayout interactLayout;
	public MySimpleDraweeView imageView;
	/**
	 * Web view inside the inflated overlay, separate from hostWebView, which holds the bridge page
	 * passed to the constructor.
	 */
	public ImgoAdWebView creativeWebView;
	public ImageView closeButton;
	public ImgoAdWebView hostWebView;

	/**
	 * Last payload parsed by the showMedia handler. applyLayoutParams reads the sizes from this
	 * field, not from its own parameter.
	 */
	public CreativeMediaData mediaData;
	public AdWrapper adData;
	public String mediaUrl;
	/**
	 * Set by stop and destroy and cleared by pageReady. While it is set, showMedia requests are
	 * ignored and render crashes are not reported.
	 */
	public volatile boolean stopped;
	/**
	 * Set by the render-gone listener and reset on each bind. While it is true, releaseWebView and
	 * destroy skip loading about:blank.
	 */
	public boolean renderGone;




	/**
	 * Only stores the two references. No handler exists until setAd, setHotShow or
	 * bindWebViewHandlers runs.
	 */
	public CreativeInteractAdHelper(ImgoAdWebView bridgeWebView, CreativeCallback callback) {
		this.hostWebView = bridgeWebView;
		this.callback = callback;
	}

	/**
	 * Wraps the VAST ad in an AdWrapper and binds the host handlers against it.
	 */
	public void setAd(VASTAd vastAd){
		AdWrapper ad = new AdWrapper<VASTAd>().fromVastAd(vastAd);
		bindWebViewHandlers(ad);
	}

	/**
	 * Same as setAd, but starts from a HotShowBean.
	 */
	public void setHotShow(HotShowBean hotShowBean){
		AdWrapper ad = new AdWrapper<HotShowBean>().fromHotShow(hotShowBean);
		bindWebViewHandlers(ad);
	}

	/**
	 * Registers every host bridge handler, the JS API object and the render-gone listener. adData
	 * and renderGone are reset even when hostWebView is null, but then nothing is registered. Most
	 * handlers read the fields when they run. showMedia, saveValue and showToast instead use
	 * adData1, the wrapper passed to this call.
	 */
	public void bindWebViewHandlers(AdWrapper adData1) {
		adData = adData1;
		renderGone = false;
		if (hostWebView == null) {
			return;
		}

		hostWebView.registerHandler("openWebview", new BridgeHandler() {
			@Override
			public void handle(String data, BridgeCallback function) {
				// With an empty payload, all six fields of the click event are -999.
				if (TextUtils.isEmpty(data)) {
					if (callback != null) {
						ClickEvent clickEvent = new ClickEvent(-999, -999, -999, -999, -999, -999);
						callback.onWebClick(clickEvent);
					}
				} else {
					try {
						ClickPosition clickPosition = null;
						// A parse failure leaves clickPosition null, which falls through to the
						// same all -999 event below.
						try {
							clickPosition = JSON.parseObject(data, ClickPosition.class);
						} catch (Exception e) {
						}
						if (clickPosition != null) {
							// keep the web view size only when the click lies inside it
							if (callback != null) {
								int webWidth = -999, webHeight = -999;
								try {
									// Only boot ads pass the host view size. Example: a 1080x600
									// view and a click at (500, 700). The height check 600 < 700
									// fails, so both width and height go back to -999.
									if (hostWebView != null && adData != null && adData.isBoot()) {
										webWidth = hostWebView.getWidth();
										webHeight = hostWebView.getHeight();
										if(webWidth < clickPosition.x || webHeight < clickPosition.y) {
											webWidth = -999; webHeight = -999;
										}
									}
								} catch (Throwable e) {
								}
								// The first two fields stay -999; the page's x and y fill the next
								// two, then the view size.
								ClickEvent ClickEvent = new ClickEvent(-999, -999, clickPosition.x, clickPosition.y, webWidth, webHeight);
								ClickEvent.setOnlyClickNoReport(clickPosition.noClickReport);
								ClickEvent.autoOpen = clickPosition.autoOpen;
								callback.onWebClick(ClickEvent);
							}
						} else {
							if (callback != null) {
								ClickEvent clickEvent = new ClickEvent(-999, -999, -999, -999, -999, -999);
								callback.onWebClick(clickEvent);
							}
						}
					} catch (Exception e) {
					}
				}
			}
		});

		// Prints the payload to standard output, then hands the parsed bean to the host. Parse
		// errors are printed and dropped.
		hostWebView.registerHandler("showNativeUIElement", new BridgeHandler() {
			@Override
			public void handle(String data, BridgeCallback function) {
				try {
					System.out.println("showNativeUIElement " + data);
					if (!TextUtils.isEmpty(data)) {
						UIControlBean uiInteract = JSON.parseObject(data, UIControlBean.class);
						if (uiInteract != null) {
							if (callback!=null){
								callback.showNativeUi(uiInteract);
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		hostWebView.registerHandler("showAdPopup", new BridgeHandler() {
			@Override
			public void handle(String data, BridgeCallback function) {
				try {
					showAdPopupItem item = JSON.parseObject(data, showAdPopupItem.class);
					if (item != null) {
						if (callback!=null){
							callback.showAdPopup(item);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		// An empty payload reports "-999" with v4 = 1. A payload that does not parse reports
		// nothing.
		hostWebView.registerHandler("interactReport", new BridgeHandler() {
			@Override
			public void handle(String data, BridgeCallback function) {
				if (TextUtils.isEmpty(data)) {
					reportInteraction("-999", 1);
				} else {
					try {
						ClickPosition clickPosition = JSON.parseObject(data, ClickPosition.class);
						if (clickPosition != null) {
							reportInteraction(clickPosition.type, callback != null ? callback.getInteractReportType() : 1);
						}
					} catch (Exception e) {
					}
				}
			}
		});

		// Clears stopped, so showMedia works again after stop. Parsing uses Gson here, and any
		// failure still reaches onPageReady, with null.
		hostWebView.registerHandler("pageReady", new BridgeHandler() {
			@Override
			public void handle(String data, BridgeCallback function) {
				stopped = false;
				ADSourceInfo adSourceInfo = null;
				try {
				if (!TextUtils.isEmpty(data)) {
						Gson gson = new Gson();
						adSourceInfo = gson.fromJson(data, ADSourceInfo.class);
				}
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (callback != null) {
					callback.onPageReady(adSourceInfo);
				}
			}
		});

		// Ignored while stopped. If parsing throws, mediaData keeps its previous value and
		// showMedia runs with that value; a null value makes showMedia return.
		hostWebView.registerHandler("showMedia", new BridgeHandler() {
			@Override
			public void handle(String data, BridgeCallback function) {
				if (stopped) {
					return;
				}
				mediaHidden = false;
				try {
					mediaData = JSON.parseObject(data, CreativeMediaData.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				showMedia(mediaData, adData1);
			}
		});

		// Detaches the overlay, hides the root, drops both view references and destroys the
		// creative web view. Unlike close, it sends no closeMedia back to the page.
		hostWebView.registerHandler("hideMedia", new BridgeHandler() {
			@Override
			public void handle(String data, BridgeCallback function) {
				ViewUtils3.removeChildView(rootContainer, interactLayout);
				hideContainer();
				interactLayout = null;
				rootContainer = null;
				mediaHidden = true;
				releaseWebView();
			}
		});

		// An end_type of "user" triggers onUserEnd before onPlayEnd. Any other or missing type
		// goes only to onPlayEnd, as that type or as "". The container is hidden in every case.
		hostWebView.registerHandler("playEnd", new BridgeHandler() {
			@Override
			public void handle(String data, BridgeCallback function) {
				String endType = "";
				PlayEnd playEnd = null;
				try {
					playEnd = TextUtils.isEmpty(data) ? null : JSON.parseObject(data, PlayEnd.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (null != playEnd) {
					endType = playEnd.end_type;
					if ("user".equals(endType) && null != callback) {
						callback.onUserEnd(endType);
					}
				}
				if (callback != null) {
					callback.onPlayEnd(endType);
				}
				hideContainer();
			}
		});

		hostWebView.registerHandler("playError", new BridgeHandler() {
			@Override
			public void handle(String data, BridgeCallback function) {
				if(callback!=null){
					callback.onPlayError();
				}
				hideContainer();

			}
		});

		hostWebView.registerHandler("muteChange", new BridgeHandler() {
			@Override
			public void handle(String data, BridgeCallback function) {
				if(callback!=null){
					callback.onMuteChange(data);
				}

			}
		});

		// "1" turns the host's touch listener on; any other value, including null, removes it. The
		// raw payload is then forwarded to onOpenWebview.
		hostWebView.registerHandler("disableNativeEvent", new BridgeHandler() {
			@Override
			public void handle(String data, BridgeCallback function) {
				if ("1".equals(data)) {
					if (hostWebView != null) {
						hostWebView.enableTouchListener();
					}
				} else {
					if (hostWebView != null) {
						hostWebView.removeTouchListener();
					}
				}
				dispatchEvent(data);
			}
		});

		hostWebView.registerHandler("showNativeVoiceButton", new BridgeHandler() {
			@Override
			public void handle(String data, BridgeCallback function) {
				if (callback != null) {
					callback.showVoiceButton(data);
				}
			}
		});
		hostWebView.registerHandler("showNativeCloseButton", new BridgeHandler() {
			@Override
			public void handle(String data, BridgeCallback function) {
				if (callback != null) {
					callback.showCloseButton(data);
				}
			}
		});

		if (hostWebView!=null){
			// Vibrates for 200 ms whatever the payload is.
			hostWebView.registerHandler("triggerNativeAction", new BridgeHandler() {
				@Override
				public void handle(String data, BridgeCallback function) {
					vibrate();
				}
			});
		}


		// Relays the host page's payload to the creative page's receiveMessage. The creative
		// page's postMessage relays back to the host, so the two pages talk only through native
		// code. The message is dropped while no creative web view exists.
		hostWebView.registerHandler("postMessage", new BridgeHandler() {
			@Override
			public void handle(String data, BridgeCallback function) {
				if(creativeWebView!=null){
					creativeWebView.callHandler("receiveMessage",data,null);
				}
			}
		});

		// Answers with the "interactJson" config. No reply is sent while callback is null.
		hostWebView.registerHandler("getH5Config", new BridgeHandler() {
			@Override
			public void handle(String params, BridgeCallback function) {
				if(callback!=null){
					String configJson = callback.getConfigValue("interactJson");
					if(function!=null){
						function.respond(configJson);
					}
				}
			}
		});

		hostWebView.registerHandler("interactionStart", new BridgeHandler() {
			@Override
			public void handle(String params, BridgeCallback function) {
				if(callback != null){
					callback.setInteracting("1");
				}
			}
		});

		hostWebView.registerHandler("interactionEnd", new BridgeHandler() {
			@Override
			public void handle(String params, BridgeCallback function) {
				if(callback != null){
					callback.setInteracting("0");
				}
			}
		});


		// Parses the event, fills its map and tags it with the current full-screen layout state.
		// It is reported at once, or after delayRandTime ms on the main thread. The delayed
		// runnable reads the adData field when it runs, so a rebind in between reports against the
		// new wrapper. Nothing is reported while adData is null.
		hostWebView.registerHandler("adEventReport", new BridgeHandler() {
			@Override
			public void handle(String params, BridgeCallback function) {
				try {
					ADEventBean eventBean = JSON.parseObject(params, ADEventBean.class);
					if(eventBean!=null && callback!=null){
						eventBean.parseJsonToMap();
						eventBean.isFullScreen = callback.isFullScreenLayout();
						if (adData != null) {
							final int delayRandTime = adData.delayRandTime;
							if (delayRandTime > 0) {
								ThreadUtils.postToMainDelayed(new Runnable() {
									@Override
									public void run() {
										AdEventReporter.getInstance().reportAdEvent(eventBean, adData);
									}
								}, delayRandTime);
							} else {
								AdEventReporter.getInstance().reportAdEvent(eventBean, adData);
							}
						}
					}
				} catch (Exception e) {
				}
			}
		});

		// Replies with buildAdInfoJson, which is "" when building fails.
		hostWebView.registerHandler("getAdspaceInfo", new BridgeHandler() {
			@Override
			public void handle(String s, BridgeCallback bridgeCallback) {
				if (bridgeCallback!=null){
					bridgeCallback.respond(buildAdInfoJson());
				}
			}
		});

		hostWebView.registerHandler("occupyScreenArea", new BridgeHandler() {
			@Override
			public void handle(String data, BridgeCallback bridgeCallback) {
				if (callback!=null){
					callback.onOccupyScreen(data);
				}
			}
		});

		// reload sends a closeWebView event. getDisplaySize falls back to the string of an
		// AdSize(-1, -1). getUserAgent and getToken return device and user JSON.
		hostWebView.setWebViewJsCallBack(new JsBridgeApi() {
			@Override
			public void reload() {
				if(callback!=null){
					callback.sendJsEvent("closeWebView",null);
				}
			}

			@Override
			public String getDisplaySize() {
				return callback!=null?callback.getAdSizeText():new AdSize(-1, -1).toString();
			}

			@Override
			public String getUserAgent() {
				return DeviceInfo.buildDeviceInfoJson();
			}

			@Override
			public String getToken() {
				return DeviceInfo.getUserInfoJson();
			}

			// The key is ignored. value temporarily becomes the click URL so that onClick2 uses
			// it, and then the original page URL is restored. The restore must come after the
			// click, or the next click would reuse value.
			@Override
			public void saveValue(@Nullable String key, String value) {
				if (callback != null && adData1 != null && adData1.getPageUrl() != null && !TextUtils.isEmpty(value)) {
					String orgUrl = adData1.getPageUrl();
					adData1.updateWebviewClickUrl(value);
					ClickEvent clickEvent = new ClickEvent(-999, -999, -999, -999, -999, -999);
					callback.onClick2(adData1.getAd(),clickEvent);
					adData1.updateClickThrough(orgUrl);
				}
			}

			// Nothing is shown: value is treated as a tracking URL, its macros are filled from the
			// bid, and it is reported. The key is ignored.
			@Override
			public void showToast(@Nullable String key, String value) {
				if (!TextUtils.isEmpty(value) && adData1 != null) {
					NetworkClientHolder.getInstance().getService().report(StringUtils.replaceMacros(value, adData1.getBid()));
				}
			}
		});

		// renderGone is set for any dead renderer. The crash report and onPlayEnd follow only when
		// the dead view is hostWebView, and the report is skipped while stopped. Returning true
		// tells Android that the app handled the loss, so the process is not killed.
		hostWebView.setWebViewRenderGoneCallback(new RenderGoneListener() {
			@Override
			public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
				renderGone = true;
				if (hostWebView == webView) {
					if (!stopped) {
						reportWebCrash("webCrash", 1);
					}
					callback.onPlayEnd("");
				}
				return true;
			}
		});


	}


	/**
	 * Installs page-load callbacks on the current creative web view. It runs on each
	 * loadWebContent call, so every new web view gets its own listener.
	 */
	public final void bindWebViewLifecycle() {
		if (creativeWebView != null) {
			DefaultPageEventListener webViewLifeCycleCallback = new DefaultPageEventListener() {
				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
					super.onPageStarted(view, url, favicon);
					loadFailed = false;
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
					if (loadFailed) {
						dismissContainer();
					}
				}

				//http 错误
				@Override
				@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
				public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
					super.onReceivedHttpError(view, request, errorResponse);
					// Errors for sub-resources return early, so a failing image or script inside
					// the page does not close the overlay.
					if (request != null && !request.isForMainFrame()) {
						return;
					}
					// Main-frame failures hide the container and send closeMedia, so the host page
					// learns that the overlay is gone.
					loadFailed = true;
					dismissContainer();
					if (hostWebView != null) {
						hostWebView.callHandler("closeMedia", null, null);
					}
				}

				@TargetApi(Build.VERSION_CODES.M)
				@Override
				public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
					super.onReceivedError(webView, webResourceRequest, webResourceError);
					if (webResourceRequest != null && !webResourceRequest.isForMainFrame()) {
						return;
					}
					loadFailed = true;
					dismissContainer();
					if (hostWebView != null) {
						hostWebView.callHandler("closeMedia", null, null);
					}
				}


				// The legacy callback carries no request, so every error counts as a main-frame
				// failure.
				@Override
				public void onReceivedLegacyError(WebView webView, int i, String s, String s1) {
					super.onReceivedLegacyError(webView, i, s, s1);
					loadFailed = true;
					dismissContainer();
					if (hostWebView != null) {
						hostWebView.callHandler("closeMedia", null, null);
					}
				}
			};
			creativeWebView.setWebViewLifeCycleCallback(webViewLifeCycleCallback);
		}
	}


	/**
	 * Hides the views and forgets the root, overlay and creative web view. Unlike close, it
	 * neither detaches the overlay nor destroys the web view.
	 */
	public void reset() {
		ViewUtils3.setVisibilitySafe(rootContainer, View.GONE);
		ViewUtils3.setVisibilitySafe(interactLayout, View.GONE);
		rootContainer = null;
		interactLayout = null;
		mediaHidden = true;
		creativeWebView = null;
	}

	public void setFullScreen(boolean fullScreen) {
		isFullScreen = fullScreen;
	}

	/**
	 * Reapplies the sizing to adContainer, for example after the root has been laid out. The sizes
	 * come from the mediaData field.
	 */
	public void refreshLayout() {
		if (adContainer != null) {
			applyLayoutParams(mediaData, adContainer);
		}
	}

	/**
	 * With fullScreen 1, the root becomes clickable and so consumes touches that no child handles.
	 * The mediaData argument is not read.
	 */
	public void setRootClickable(int fullScreen, CreativeMediaData mediaData) {
		if (fullScreen == 1) {
			rootContainer.setClickable(true);
		} else {
			rootContainer.setClickable(false);
		}
	}

	/**
	 * Needs callback, params, a context and a root, and returns early if any is missing. It reuses
	 * an existing root, replaces any earlier overlay, inflates a new one, looks up its views,
	 * sizes it, sets up the close button and backdrop, and then attaches it. applyLayoutParams
	 * must run after the lookups because it uses closeButton.
	 */
	public void setupContainer(CreativeMediaData mediaData) {
		if (callback == null || mediaData == null || mediaData.params == null) {
			return;
		}

		Context context = callback.getContext();
		if (context == null) {
			return;
		}

		int fullScreen = mediaData.params.fullScreen;

		if (rootContainer == null) {
			rootContainer = callback.createRootLayout(fullScreen);
		}
		if (rootContainer == null) {
			return;
		}

		// The old overlay is removed and its web view destroyed before inflating, so the root
		// holds only one overlay.
		if (interactLayout != null) {
			ViewUtils3.removeChildView(rootContainer, interactLayout);
			releaseWebView();
		}
		ViewUtils3.setVisibilitySafe(rootContainer, View.VISIBLE);

		setRootClickable(fullScreen, mediaData);

		// Inflated without a parent, so it carries no layout params until it is added below with
		// MATCH_PARENT.
		interactLayout = (ContainerLayout) LayoutInflater.from(context).inflate(ResourceIds.Layout2.layout_creative_interact, null);

		adContainer = interactLayout.findViewById(ResourceIds.Id.ad_container);
		imageView = interactLayout.findViewById(ResourceIds.Id.creative_img);
		creativeWebView = interactLayout.findViewById(ResourceIds.Id.creative_webview);
		closeButton = interactLayout.findViewById(ResourceIds.Id.creative_close);

		applyLayoutParams(mediaData, adContainer);

		// Only the value 1 shows the close button and wires it to close(); every other value hides
		// it.
		if (mediaData.params.showCloseButton == 1) {
			ViewUtils3.setVisibilitySafe(closeButton, View.VISIBLE);
			if (null != closeButton) {
				closeButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						close();
					}
				});
			}
		} else {
			ViewUtils3.setVisibilitySafe(closeButton, View.GONE);
		}

		// Full screen gets a partly transparent black backdrop; otherwise the backdrop is fully
		// transparent.
		if (fullScreen == 1) {
			rootContainer.setBackgroundColor(Color.parseColor("#99000000"));
		} else {
			rootContainer.setBackgroundColor(Color.parseColor("#00000000"));
		}

		FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);

		ViewUtils3.addViewWithParams(rootContainer, interactLayout, flp);
	}


	/**
	 * Sizes targetView from this.mediaData against the root, or against the screen while the root
	 * has no size yet. A zero width or height means the full reference size. The view is then
	 * scaled along the baseOn axis with its aspect ratio kept. Example: root 1080x1920 with params
	 * 750x300 and baseOn width gives ratio 2.5 and a 1080x432 view. Positioning uses fullScreen
	 * and position from the argument.
	 */
	public void applyLayoutParams(CreativeMediaData mediaData, ViewGroup targetView) {
		if (this.mediaData == null || this.mediaData.params == null || rootContainer == null || targetView == null) {
			return;
		}
		// Assumes targetView sits in a RelativeLayout. When it has no params yet, it wraps
		// content, centred horizontally at the top.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) targetView.getLayoutParams();
		if (params == null) {
			params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		}

		CreativeMediaData.MediaParams mediaParams = this.mediaData.params;

		float rawWidth = mediaParams.width;
		float rawHeight = mediaParams.height;
		int srcWidth = rootContainer.getWidth();
		int srcHeight = rootContainer.getHeight();
		if (srcWidth <= 0) {
			// swap axes for a full-screen layout
			Point screenSize = DeviceUtils.getScreenSize(AdContext.getContext());
			if (callback != null && callback.isFullScreenLayout()) {
				srcWidth = screenSize.y;
			}else{
				srcWidth = screenSize.x;
			}
		}
		if (srcHeight <= 0) {
			Point screenSize = DeviceUtils.getScreenSize(AdContext.getContext());
			if (callback != null && callback.isFullScreenLayout()) {
				srcHeight = screenSize.x;
			}else{
				srcHeight = screenSize.y;
			}

		}
		// A zero dimension takes the full reference size on that axis; for example, width 0 on a
		// 1080 root becomes 1080.
		if (rawWidth == 0) {
			rawWidth = srcWidth;
		}
		if (rawHeight == 0) {
			rawHeight = srcHeight;
		}
		String baseOn = TextUtils.isEmpty(this.mediaData.params.baseOn) ? "width" : this.mediaData.params.baseOn;
		// The ratio is taken before either side is replaced, so rescaling keeps the creative's
		// proportions.
		float aspectRatio = rawWidth / rawHeight;
		if ("width".equals(baseOn)) {
			// When both sides already equal the reference, nothing changes. Otherwise, with the
			// 750x300 example and baseOn height on a 1920 root, height becomes 1920 and width 1920
			// * 2.5 = 4800.
			if (rawWidth != srcWidth || rawHeight != srcHeight) {
				if (srcWidth > 0) {
					rawWidth = srcWidth;
					rawHeight = rawWidth / aspectRatio;
				}
			}
		} else {
			if (rawHeight != srcHeight || rawWidth != srcWidth) {
				if (srcHeight > 0) {
					rawHeight = srcHeight;
					rawWidth = rawHeight * aspectRatio;
				}
			}
		}
		// The float sizes are truncated toward zero.
		params.width = (int) rawWidth;
		params.height = (int) rawHeight;

		int fullScreen = mediaData.params.fullScreen;
		CreativeMediaData.MediaParams.Position position = mediaData.params.position;

		if (fullScreen == 1) {
			LinearLayout.LayoutParams closeParams = (LinearLayout.LayoutParams) closeButton.getLayoutParams();
			if (closeParams == null) {
				closeParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			}
			// The close button margins are 5% of the width and 14% of the height; on 1080x1920
			// that gives 54 and 268 (268.8 truncated).
			closeParams.rightMargin = (int) (srcWidth * 0.05d);
			closeParams.topMargin = (int) (srcHeight * 0.14d);
			closeButton.setLayoutParams(closeParams);
		}

		// When position.y exceeds the reference height, even a full-screen creative is placed by
		// position instead of being centred.
		boolean outOfBounds = position != null && position.y > srcHeight;
		if (fullScreen == 1 && !outOfBounds) {
			try {
				// Any failure while removing the old rules is ignored, and centring is still
				// added.
				params.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
				params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
			} catch (Throwable t) {
			}
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
		} else if (position != null) {
			// position.x and position.y act as fractions of the reference size; for example, x =
			// 0.1 on 1080 gives a left margin of 108.
			params.leftMargin = (int) (srcWidth * position.x);
			params.topMargin = (int) (srcHeight * position.y);

		}
		targetView.setLayoutParams(params);
	}

	/**
	 * Builds the container first, then fills it by type. An image shows the image view and hides
	 * the web view. H5 does the reverse and binds the creative handlers before loading, so the
	 * page can call them as soon as it runs.
	 */
	public void showMedia(@NonNull CreativeMediaData mediaData, AdWrapper adData) {

		if (mediaData == null) {
			return;
		}

		setupContainer(mediaData);

		if (TYPE_IMAGE.equals(mediaData.type)) {
			if (mediaData.params == null) {
				hideContainer();
				return;
			}
			if (imageView != null) {
				imageView.setVisibility(View.VISIBLE);
				imageView.setClickable(true);
			}
			if (creativeWebView != null) {
				creativeWebView.setVisibility(View.GONE);
			}
			// The tap listener is attached only when clickOpenWebview is 1. A tap closes the
			// overlay first, then reports the click with its down and up coordinates and view
			// size.
			if (imageView != null && mediaData.params.clickOpenWebview == 1) {
				imageView.setTapclickListener(new MySimpleDraweeView.OnTapClickListener() {
					@Override
					public void onTap(View view, float DownX, float DownY, float UpX, float UpY, float width, float height) {
						close();
						if (callback != null) {
							ClickEvent clickEvent = new ClickEvent(DownX, DownY, UpX, UpY, width, height);
							callback.onClick2(adData.getAd(),clickEvent);
						}
					}
				});
			}
			loadImage(mediaData, adData);
		} else if (TYPE_H5.equals(mediaData.type)) {
			if (imageView != null) {
				imageView.setVisibility(View.GONE);
			}
			if (creativeWebView != null) {
				creativeWebView.setVisibility(View.VISIBLE);
				creativeWebView.enableTouchListener();
			}
			bindCreativeHandlers();
			loadH5(mediaData, adData);
		} else if (TYPE_VIDEO.equals(mediaData.type)) {
			// video creatives are not rendered here
		}
	}

	/**
	 * Registers on the creative web view a subset of the host handlers, with some differences.
	 * openWebview closes the overlay first and sends no view size. pageReady does nothing, playEnd
	 * only closes, and postMessage relays to the host page.
	 */
	public void bindCreativeHandlers() {
		if (creativeWebView != null) {
			creativeWebView.registerHandler("openWebview", new BridgeHandler() {
				@Override
				public void handle(String data, BridgeCallback function) {
					// Closing first removes the overlay and sends closeMedia to the host before
					// the click is dispatched.
					close();
					if (TextUtils.isEmpty(data)) {
						if (callback != null) {
							ClickEvent clickEvent = new ClickEvent(-999, -999, -999, -999, -999, -999);
							callback.onWebClick(clickEvent);
						}
					} else {
						try {
							ClickPosition clickPosition = JSON.parseObject(data, ClickPosition.class);
							if (clickPosition != null) {
								if (callback != null) {
									ClickEvent clickEvent = new ClickEvent(-999, -999, clickPosition.x, clickPosition.y, -999, -999);
									clickEvent.setOnlyClickNoReport(clickPosition.noClickReport);
									clickEvent.autoOpen = clickPosition.autoOpen;
									callback.onWebClick(clickEvent);
								}
							}
						} catch (Exception e) {
						}
					}
				}
			});

			creativeWebView.registerHandler("interactReport", new BridgeHandler() {
				@Override
				public void handle(String data, BridgeCallback function) {
					if (TextUtils.isEmpty(data)) {
						reportInteraction("-999", 1);
					} else {
						try {
							ClickPosition clickPosition = JSON.parseObject(data, ClickPosition.class);
							if (clickPosition != null) {
								reportInteraction(clickPosition.type, callback != null ? callback.getInteractReportType() : 1);
							}
						} catch (Exception e) {
						}
					}
				}
			});

			// Registered as a no-op, so a creative page that sends pageReady does not clear
			// stopped or reach onPageReady.
			creativeWebView.registerHandler("pageReady", new BridgeHandler() {
				@Override
				public void handle(String data, BridgeCallback function) {
				}
			});

			creativeWebView.registerHandler("playEnd", new BridgeHandler() {
				@Override
				public void handle(String data, BridgeCallback function) {
					close();
				}
			});

			creativeWebView.registerHandler("playError", new BridgeHandler() {
				@Override
				public void handle(String data, BridgeCallback function) {
					if(callback!=null){
						callback.onPlayError();
					}
					hideContainer();

				}
			});

			creativeWebView.registerHandler("muteChange", new BridgeHandler() {
				@Override
				public void handle(String data, BridgeCallback function) {
					if(callback!=null){
						callback.onMuteChange(data);
					}

				}
			});

			// Toggles the creative view's touch listener, not the host's, then forwards the
			// payload the same way as the host handler.
			creativeWebView.registerHandler("disableNativeEvent", new BridgeHandler() {
				@Override
				public void handle(String data, BridgeCallback function) {
					if ("1".equals(data)) {
						if (creativeWebView != null) {
							creativeWebView.enableTouchListener();
						}
					} else {
						if (creativeWebView != null) {
							creativeWebView.removeTouchListener();
						}
					}
					dispatchEvent(data);
				}
			});

			creativeWebView.registerHandler("showNativeVoiceButton", new BridgeHandler() {
				@Override
				public void handle(String data, BridgeCallback function) {
					if (callback != null) {
						callback.showVoiceButton(data);
					}
				}
			});
			creativeWebView.registerHandler("showNativeCloseButton", new BridgeHandler() {
				@Override
				public void handle(String data, BridgeCallback function) {
					if (callback != null) {
						callback.showCloseButton(data);
					}
				}
			});

			if (creativeWebView!=null){
				creativeWebView.registerHandler("triggerNativeAction", new BridgeHandler() {
					@Override
					public void handle(String data, BridgeCallback function) {
						vibrate();
					}
				});
			}

			creativeWebView.registerHandler("postMessage", new BridgeHandler() {
				@Override
				public void handle(String data, BridgeCallback function) {
					if(hostWebView!=null){
						hostWebView.callHandler("receiveMessage",data,null);
					}
				}
			});

			creativeWebView.registerHandler("getH5Config", new BridgeHandler() {
				@Override
				public void handle(String params, BridgeCallback function) {
					if(callback!=null){
						String configJson = callback.getConfigValue("interactJson");
						if(function!=null){
							function.respond(configJson);
						}
					}
				}
			});

			creativeWebView.registerHandler("adEventReport", new BridgeHandler() {
				@Override
				public void handle(String params, BridgeCallback function) {
					try {
						ADEventBean eventBean = JSON.parseObject(params, ADEventBean.class);
						if(eventBean!=null && callback!=null){
							eventBean.parseJsonToMap();
							eventBean.isFullScreen = callback.isFullScreenLayout();
							if(adData!=null){
								final int delayRandTime = adData.delayRandTime;
								if (delayRandTime > 0) {
									ThreadUtils.postToMainDelayed(new Runnable() {
										@Override
										public void run() {
											AdEventReporter.getInstance().reportAdEvent(eventBean, adData);
										}
									}, delayRandTime);
								} else {
									AdEventReporter.getInstance().reportAdEvent(eventBean, adData);
								}
							}
						}
					} catch (Exception e) {
					}
				}
			});

			creativeWebView.registerHandler("getAdspaceInfo", new BridgeHandler() {
				@Override
				public void handle(String s, BridgeCallback bridgeCallback) {
					if (bridgeCallback!=null){
						bridgeCallback.respond(buildAdInfoJson());
					}
				}
			});

			creativeWebView.registerHandler("occupyScreenArea", new BridgeHandler() {
				@Override
				public void handle(String data, BridgeCallback bridgeCallback) {
					if (callback!=null){
						//返回占用屏幕面积
						callback.onOccupyScreen(data);
					}
				}
			});
		}
	}

	/**
	 * Holds id, adstyle, type and clk_area from adData, plus width and height only when the
	 * callback supplies a size. A null adData makes the first put throw; the exception is caught
	 * and the method returns "".
	 */
	public final String buildAdInfoJson() {
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("id", adData.getAid());
			jsonObject.put("adstyle", adData.getAdStyle2());
			jsonObject.put("type", adData.getAdType());
			jsonObject.put("clk_area", adData.getClkArea());
			if (callback != null) {
				AdSize adSize = callback.getAdSize();
				if (adSize != null) {
					jsonObject.put("width", adSize.width);
					jsonObject.put("height", adSize.height);
				}
			}
			return jsonObject.toJSONString();
		} catch (Exception e) {
		}
		return "";
	}

	/**
	 * Uses the app context from AdContext. Any exception, such as a missing service, is printed
	 * and ignored.
	 */
	public void vibrate() {
		try {
			Vibrator vibrator = (Vibrator) AdContext.getContext().getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(200);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A source starting with "http" in any case loads remotely. Otherwise it is resolved against
	 * the cached package of getUrl3, whose local path is treated as an index.html path. Example:
	 * index /c/pkg/index.html with src img/a.png gives /c/pkg/img/a.png. A leading slash replaces
	 * "/index.html" instead, so /img/a.png gives the same result.
	 */
	public void loadImage(@NonNull CreativeMediaData mediaData, AdWrapper adData) {
		String src = mediaData.params.src;
		if (TextUtils.isEmpty(src)) {
			hideContainer();
			return;
		}
		boolean isOnline = src.toLowerCase().startsWith("http");
		if (isOnline) {
			loadRemoteImage(src);
		} else {
			String oUrl = "";
			if (adData != null) {
				oUrl = adData.getUrl3();
			}
			if (TextUtils.isEmpty(oUrl)) {
				hideContainer();
				return;
			}
			String jsonString = ResourceCache.getInstance().getLocalPath(oUrl);
			if (TextUtils.isEmpty(jsonString)) {
				hideContainer();
				return;
			}
			String localImgPath = "";
			if (src.startsWith("/")) {
				localImgPath = jsonString.replace("/index.html", src);
			} else {
				localImgPath = jsonString.replace("index.html", src);
			}
			// The resolved path must lie in the index folder or below it, so a src that climbs out
			// with ".." hides the container.
			if (!isInsideFolderOf(jsonString, localImgPath)) {
				hideContainer();
				return;
			}
			if (imageView != null && !TextUtils.isEmpty(localImgPath)) {
				File imgFile = new File(localImgPath);
				if(imgFile.exists()){
					loadLocalImage(localImgPath, imageView, imgFile);
				}else{
					hideContainer();
				}
			} else {
				hideContainer();
			}
		}
	}

	/**
	 * Compares canonical paths, walking upward from the target's parent until it meets the index
	 * folder. Example: with base /c/pkg, /c/pkg/img/a.png checks /c/pkg/img and then /c/pkg, which
	 * matches. /c/other/a.png checks /c/other, /c and / and returns false. An IOException also
	 * returns false.
	 */
	private static boolean isInsideFolderOf(String indexPath, String path) {
		try {
			File base = new File(indexPath).getCanonicalFile().getParentFile();
			if (base == null) {
				return false;
			}
			File parent = new File(path).getCanonicalFile().getParentFile();
			while (parent != null) {
				if (parent.equals(base)) {
					return true;
				}
				parent = parent.getParentFile();
			}
		} catch (IOException e) {
		}
		return false;
	}

	/**
	 * Builds on ImageLoader's default config, each time a new options object.
	 */
	public final ImageRequestOptions newImageOptions() {
		return ImageRequestOptions.newBuilder(ImageLoader.defaultConfig).setScaleType(1).build();
	}

	/**
	 * Paths ending in "gif" in any case go through the GIF loader by path; all others load from
	 * the File. A failure hides the container and reports the path with error code 301005.
	 */
	public void loadLocalImage(String localImgPath, SimpleDraweeView view, File imgFile) {
		ImageRequestOptions options = newImageOptions();
		if (localImgPath.toLowerCase().endsWith("gif") || localImgPath.endsWith(".GIF")) {
			ImageLoader.loadGif(view, localImgPath, options, new BaseCallback() {
				@Override
				public void onSuccess() {
				}

				@Override
				public void onError() {
					hideContainer();
					AdEventReporter.getInstance().reportErrors(adData, 301005, localImgPath, "加载本地webp失败");

				}
			});
		} else {
			ImageLoader.loadFile(view, imgFile, options, new BaseCallback() {
				@Override
				public void onSuccess() {
				}

				@Override
				public void onError() {
					hideContainer();
					AdEventReporter.getInstance().reportErrors(adData, 301005, localImgPath, "加载本地webp失败");

				}
			});

		}
	}

	/**
	 * Does nothing while imageView is null. A failure hides the container and reports the URL with
	 * error code 301006.
	 */
	public final void loadRemoteImage(final String url) {
		if (imageView != null) {
			ImageLoader.loadUrl(imageView, url, newImageOptions(), new BaseCallback() {
				@Override
				public void onSuccess() {
				}

				@Override
				public void onError() {
					hideContainer();
					AdEventReporter.getInstance().reportErrors(adData, 301006, url, "加载在线webp失败");
				}
			});
		}
	}

	/**
	 * Resolves src the same way as loadImage, but first requires the cached index file to exist. A
	 * local result is then loaded as a file URL.
	 */
	public final void loadH5(@NonNull CreativeMediaData mediaData, AdWrapper wrapper) {
		if (mediaData == null || mediaData.params == null) {
			hideContainer();
			return;
		}

		String src = mediaData.params.src;
		if (TextUtils.isEmpty(src)) {
			hideContainer();
			return;
		}
		boolean isOnline = src.toLowerCase().startsWith("http");
		if (isOnline) {
			if (!TextUtils.isEmpty(src)) {
				loadWebContent(src, true);
			} else {
				hideContainer();
			}
		} else {
			String oUrl = "";
			if (wrapper != null) {
				oUrl = wrapper.getUrl3();
			}
			if (TextUtils.isEmpty(oUrl)) {
				hideContainer();
				return;
			}
			String jsonString = ResourceCache.getInstance().getLocalPath(oUrl);
			if (TextUtils.isEmpty(jsonString)) {
				hideContainer();
				return;
			}
			String localH5Path = "";
			File file = new File(jsonString);
			if (file.exists()) {
				if (src.startsWith("/")) {
					localH5Path = jsonString.replace("/index.html", src);
				} else {
					localH5Path = jsonString.replace("index.html", src);
				}
				if (!isInsideFolderOf(jsonString, localH5Path)) {
					hideContainer();
					return;
				}
				loadWebContent(localH5Path, false);
			} else {
				hideContainer();
			}
		}
	}

	public final void loadWebContent(String url, boolean isOnline) {
		if (creativeWebView != null) {
			bindWebViewLifecycle();
			ViewUtils3.setVisibilitySafe(creativeWebView, View.VISIBLE);
			creativeWebView.enableTouchListener();
			creativeWebView.setBackgroundColor(Color.TRANSPARENT);
			if (isOnline) {
				creativeWebView.loadUrl(url);
			} else {
				creativeWebView.loadUrl("file://" + url);
			}
		}
	}

	/**
	 * Loads into the host web view, never the creative one.
	 */
	public void loadUrl(String url) {
		if (hostWebView != null) {
			hostWebView.loadUrl(url);
		}
	}

	/**
	 * Detaches the overlay, hides it, destroys the creative web view, tells the host page
	 * closeMedia and marks the media hidden. Any throwable along the way is printed and ends the
	 * remaining steps.
	 */
	public void close() {
		try {
			if (interactLayout != null) {
				ViewUtils3.removeChildView(rootContainer, interactLayout);
			}

			hideContainer();
			releaseWebView();

			if (hostWebView != null) {
				hostWebView.callHandler("closeMedia", null, null);
			}
			mediaHidden = true;
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}
	}

	/**
	 * Does the same teardown as close, but only while media is showing, and sends closeMedia only
	 * when asked to. It does not set mediaHidden.
	 */
	public void releaseMedia(boolean needCallbackJs) {
		try {
			if (!mediaHidden) {
				if (interactLayout != null) {
					ViewUtils3.removeChildView(rootContainer, interactLayout);
				}
				releaseWebView();
				hideContainer();
				if (needCallbackJs && hostWebView != null) {
					hostWebView.callHandler("closeMedia", null, null);
				}
			}
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}
	}

	/**
	 * Hides the root and then runs the onHide hook. Every error and end path in this class
	 * finishes here.
	 */
	public final void hideContainer() {
		ViewUtils3.setVisibilitySafe(rootContainer, View.GONE);
		onHide();
	}

	/**
	 * Empty hook that subclasses may override.
	 */
	public void onShow() {
	}

	// Hook called after the container has been hidden.
	public void onHide() {
	}

	public void onPrepared() {
	}

	/**
	 * Sets stopped first, so further showMedia requests are ignored until pageReady. It then
	 * removes and hides the overlay and destroys its web view, but keeps the host web view and all
	 * references.
	 */
	public void stop() {
		stopped = true;
		ViewUtils3.removeChildView(rootContainer, interactLayout);
		hideContainer();
		releaseWebView();
	}

	/**
	 * Tells the host page hideAd, loads about:blank unless the renderer has gone, then clears and
	 * destroys the host view. It reports zero occupied area and drops the host reference. The
	 * overlay is torn down next, and its references are cleared only if media was still showing.
	 */
	public void destroy() {
		stopped = true;
		if (hostWebView != null) {
			hostWebView.callHandler("hideAd", null, null);
			if (!renderGone) {
				try {
					hostWebView.loadUrl("about:blank");
				} catch (Exception e) {
				}
			}
			try {
				hostWebView.clearHistory();
				hostWebView.clearView();
				hostWebView.destroy();
			} catch (Exception e) {
			}
			if(callback!=null){
				callback.onOccupyScreen("0");
			}
			hostWebView = null;
		}
		ViewUtils3.removeChildView(rootContainer, interactLayout);
		hideContainer();

		if (!mediaHidden) {
			mediaHidden = true;
			releaseWebView();

			interactLayout = null;
			rootContainer = null;
		}
	}

	/**
	 * Each step has its own catch, so destroy is still attempted when loading about:blank throws.
	 * The field keeps pointing at the destroyed view until reset or the next setupContainer
	 * replaces it.
	 */
	public final void releaseWebView() {
		if (creativeWebView != null) {
			if (!renderGone) {
				try {
					creativeWebView.loadUrl("about:blank");
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
			try {
				creativeWebView.clearHistory();
				creativeWebView.destroy();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	public void onReset() {
	}

	public void onSizeChanged(int w, int h) {
	}

	/**
	 * Forwards the raw disableNativeEvent payload to onOpenWebview.
	 */
	public final void dispatchEvent(String data) {
		if(callback!=null){
			callback.onOpenWebview(data);
		}
	}

	public final void dismissContainer() {
		hideContainer();
	}

	/**
	 * Fills the macros of each trace URL and reports it. Example: k=[EV_KEY]&v1=[EV_V1]&v4=[EV_V4]
	 * with v1 "-999" and v4 1 becomes k=interact_ad&v1=-999&v4=1. A null v1 becomes "", and v1 is
	 * inserted without URL encoding.
	 */
	public final void reportEvent(String v1, int v4) {
		ReportForwarder service = NetworkClientHolder.getInstance().getService();
		if (adData != null && service != null) {
			List<String> traceCheck = adData.getTraceCheck();
			if (traceCheck != null && traceCheck.size() > 0) {
				for (String url : traceCheck) {
					url = url.replace("[EV_KEY]", "interact_ad").replace("[EV_V1]", v1 == null ? "" : v1).replace("[EV_V4]", String.valueOf(v4));
					service.report(url);
				}
			}
		}
	}

	/**
	 * Uses the key webview_crash. [EV_V1] is replaced only when v1 is non-empty and otherwise
	 * stays in the URL. [EV_V7] gets the URL-encoded ad URL in full screen, or the interactOnline
	 * URL otherwise.
	 */
	public final void reportWebCrash(String v1, int v4) {
		ReportForwarder service = NetworkClientHolder.getInstance().getService();
		if (adData != null && service != null) {
			List<String> traceCheck = adData.getTraceCheck();
			if (traceCheck != null && traceCheck.size() > 0) {
				for (String url : traceCheck) {
					url = url.replace("[EV_KEY]", "webview_crash");
					if (!TextUtils.isEmpty(v1)) {
						url = url.replace("[EV_V1]", v1);
					}
					url = url.replace("[EV_V4]", String.valueOf(v4)).replace("[EV_V7]", StringUtils.urlEncode(isFullScreen ? adData.url : adData.interactOnline));
					service.report(url);
				}
			}
		}
	}

	/**
	 * Delays by delayRandTime ms on the main thread when adData has a positive delay. reportEvent
	 * reads adData when it finally runs.
	 */
	public void reportInteraction(String v1, int v4) {
		if (adData != null) {
			final int delayRandTime = adData.delayRandTime;
			if (delayRandTime > 0) {
				ThreadUtils.postToMainDelayed(new Runnable() {
					@Override
					public void run() {
						reportEvent(v1, v4);
					}
				}, delayRandTime);
			} else {
				reportEvent(v1, v4);
			}
		} else {
			reportEvent(v1, v4);
		}
	}

	/**
	 * Builds one ping per VAST error URL. [ERRORCODE] is inserted raw, while [ERRORMSG] and
	 * [ERRORURL] are URL-encoded; a missing value becomes the text "null". All pings go out in a
	 * single reportList call. context is only checked for null.
	 */
	public void reportVastErrors(Context context, VASTAd ad, String errorCode, String errorUrl, String errorDetail) {
		if (ad == null || context == null) {
			return;
		}
		if (ad.getErrors() == null || ad.getErrors().size() <= 0) {
			return;
		}
		List<String> vastErrors = ad.getErrors();
		int size = vastErrors.size();
		List<String> errorPingUrls = new ArrayList<String>();
		for (int i = 0; i < size; i++) {
			String errUrl = vastErrors.get(i);
			SourceKitLogger.log("mgmi", "reportErrors url=" + errUrl);
			errUrl = errUrl.replace("[ERRORCODE]", errorCode == null ? "null" : errorCode);
			errUrl = errUrl.replace("[ERRORMSG]", errorDetail == null ? "null" : StringUtils.urlEncode(errorDetail));
			errUrl = errUrl.replace("[ERRORURL]", errorUrl == null ? "null" : StringUtils.urlEncode(errorUrl));
			errorPingUrls.add(errUrl);
		}
		NetworkClientHolder.getInstance().getService().reportList(errorPingUrls);
	}

	/**
	 * True only when the last showMedia params set keepShow to 1.
	 */
	public boolean isKeepShow(){
		if ((mediaData != null) && (mediaData.params != null) && (mediaData.params.keepShow == 1)) {
			return true;
		}
		return false;
	}

	/**
	 * Returns the ext of the first companion titled "zip_online", or null when none matches.
	 */
	public String getZipOnlineUrl(VASTAd ad) {
		String zip_online_url = null;
		List<AdMediaInfo2> companionAds = ad.getmCompanions().getItems();
		int size = companionAds.size();
		for (int i = 0; i < size; i++) {
			AdMediaInfo2 companionAd = companionAds.get(i);
			if ("zip_online".equals(companionAd.getTitle())) {
				zip_online_url = companionAd.getExt();
				break;
			}
		}
		return zip_online_url;
	}

}
