/*
 * Configures a WebView subclass, bridges named JavaScript calls from the page to native code, and
 * routes page events to optional listeners. Each constructor calls initSettings, which resolves
 * the host Activity, applies WebSettings and cookie rules, registers the JavaScript handlers and
 * installs a download listener. Handlers and hooks look up their JsBridgeApi, DownloadCallback or
 * DefaultPageEventListener only when they run, so these can be set after construction. Requests
 * answered later keep their JavaScript response callback in a field until the matching invoke
 * method runs. URL loading, URL overriding and SSL-error reporting share the pageUrl and static
 * currentUrl fields that loadUrl writes.
 */
package com.renvivel.brower;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.velroZo.bean.interactjsbridgebean.InteractDeviceInfo;
import com.rallerel.imgo.nightmode.SkinManager;
import com.renvivel.mgutil.SourceKitLogger;
import com.renvivel.mgutil.StringUtils;
import json.JsonUtils;
import ad.landing.AdContext;
import ad.bidding.DeviceInfo;
import manager.NetworkClientHolder;
import manager.NetworkObserver;
import app.util6.AppUtils2;
import app.util6.DeviceUtils;
import app.util6.ThreadPoolManager;
import app.config6.BootConfigManager;
import com.cyvenor.data.aphone.reporter.PlayerStatisticReporter;
import ads.sdk.MgmiSdk;
import com.cyvenor.data.aphone.callback.ReportCallback;
import ad.reporter.ReportForwarder;

import java.net.InetAddress;
import java.net.URL;
import java.util.List;

public class ImgoAdWebView extends BaseWebView implements View.OnTouchListener {
	public static final String TAG = "ImgoAdWebView";
    /**
     * shouldOverrideUrl looks for both prefixes anywhere in the lowercased url. The second prefix
     * is the same text with the colon percent-encoded as %3a.
     */
    public static final String DATA_IMAGE_PREFIX = "data:image";
    public static final String ENCODED_DATA_IMAGE_PREFIX = "data%3aimage";
    /**
     * URL templates for SSL-error reports. handleSslError sends one request per entry after
     * filling in its bracketed placeholders. Null or empty means no reports are sent.
     */
    public List<String> reportUrls;
    public ScrollChangedCallback scrollChangedCallback;
    /**
     * Response callbacks kept from the latest JavaScript request of each kind, to be answered
     * later through the invoke methods. A newer request overwrites the older one.
     */
    public ut.JsResponseCallback loginCallback, authCallback, shareCallback, mediaUrlCallback;
    public JsBridgeApi jsCallback;
    public DownloadCallback downloadCallback;
    /**
     * notSupportTouch makes dispatchTouchEvent drop every event. holdTouchEvent makes
     * canScrollVertically report true in both directions.
     */
    public boolean notSupportTouch, holdTouchEvent;
    /**
     * Static, so every instance shares it. It holds the last url passed to loadUrl on any of them.
     */
    public static String currentUrl;
    /**
     * Per-instance copy of the last loaded url, used as the first= value in SSL-error reports.
     */
    private String pageUrl;
    /**
     * When false, shouldOverrideUrl returns false for every url and leaves all navigation to the
     * WebView.
     */
    public boolean adEnabled = true;
    /**
     * onPageReady clears this, so any later call that uses it receives null.
     */
    public Activity activity;
    public DefaultPageEventListener lifeCycleCallback;
    public RenderGoneListener renderGoneCallback;

    /**
     * Each constructor applies the settings right after the base constructor, so the handlers
     * exist before any page is loaded.
     */
    public ImgoAdWebView(Context context) throws Exception {
        super(context);
        initSettings(context);
    }

    public ImgoAdWebView(Context context, AttributeSet attrs) throws Exception {
        super(context, attrs);
        initSettings(context);
    }

    public ImgoAdWebView(Context context, AttributeSet attrs, int defStyle) throws Exception {
        super(context, attrs, defStyle);
        initSettings(context);
    }

    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
	public final void initSettings(Context context) {

        adEnabled = true;
        // Any other context is passed to AppUtils2.getActivity to find the Activity.
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            activity = AppUtils2.getActivity(context);
        }
		WebSettings settings = getSettings();
		settings.setDefaultTextEncodingName("UTF-8");
        // Pinch zoom is enabled while the on-screen zoom buttons stay hidden. configureZoom turns
        // zoom off again.
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);//设置是否开启缩放功能
        settings.setDisplayZoomControls(false);//设置WebView自身的缩放控件是否显示，默认为true
		// With the wide viewport, pages use their viewport meta width and are zoomed out to fit
		// the screen when they load.
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);// 适应屏幕

        // 支持消息窗口
        settings.setSupportMultipleWindows(true);
        settings.setAllowContentAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setSavePassword(false);
		settings.setPluginState(WebSettings.PluginState.ON);

		settings.setAllowFileAccess(true);
		// Lets page media start playing without a user tap.
		settings.setMediaPlaybackRequiresUserGesture(false);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        settings.setLoadsImagesAutomatically(true);
		// Compatibility mode lets an HTTPS page load some HTTP subresources, such as images, while
		// blocking others.
		settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		settings.setUserAgentString(DeviceUtils.getUserAgent(context));

		CookieManager.getInstance().setAcceptCookie(true);
		// Third-party cookies are a per-WebView setting, separate from the global accept flag set
		// just above.
		enableThirdPartyCookies(this, true);

		// Handlers are registered before any JsBridgeApi is set. Each one reads jsCallback only
		// when it is called.
		registerJsHandlers();
		initHandlers();
		setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {
                // The callback is read at download time, so a DownloadCallback set after
                // construction still receives the url and MIME type. Without one, the download is
                // ignored.
                if (getDownloadCallback() != null) {
                    getDownloadCallback().onDownload(url, mimetype);
                }
            }
		});
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void enableThirdPartyCookies(@Nullable WebView webView, boolean enable) {
        // A null view is a no-op.
        if (webView == null) {
            return;
        }
		android.webkit.CookieManager.getInstance().setAcceptThirdPartyCookies(webView,enable);
    }
	
	public final void initHandlers() {
	}

	/**
	 * Call this after construction to undo the zoom settings from initSettings. It also repeats
	 * setSavePassword(false).
	 */
	public void configureZoom() {

        WebSettings webSettings = getSettings();
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSavePassword(false);
	}

	// Resolves the IP address of the url's host, or returns an empty string
	public final String resolveHostAddress(String url) {

		try {
            String hostName = "";
            // Empty, javascript: and file: urls skip the lookup and fall through to the empty
            // result.
            if (!TextUtils.isEmpty(url) && !url.startsWith("javascript:") && !url.startsWith("file:")) {
                URL u = new URL(url);
                hostName = u.getHost();
            }

			if (!TextUtils.isEmpty(hostName)) {
				// A blocking DNS lookup. handleSslError calls it from a pool thread.
				InetAddress addr =  InetAddress.getByName(hostName);
				if (addr != null) {
					return addr.getHostAddress();
				}
			}
		} catch (Throwable e) { }
		// Malformed urls, lookup failures and any other Throwable all end here with an empty
		// string.
		return "";
	}
	
	public void removeTouchListener() {
        setOnTouchListener(null);
    }

	/**
	 * This is the only place the touch listener is attached. Once attached, onTouch stops the
	 * parent from intercepting a gesture while it is in progress.
	 */
	public void enableTouchListener() {
        setOnTouchListener(this);
    }
	
	/**
	 * Handlers follow a few patterns: forward data to jsCallback, answer at once with a value from
	 * jsCallback, or store the response callback for a later invoke call. When jsCallback is null,
	 * forwarding handlers do nothing and answering handlers never respond.
	 */
	public void registerJsHandlers() {

		registerHandler("postADMonitor", new ut.JsHandler() {
			
			@Override
			public void handle(String data, ut.JsResponseCallback callback) {
				// Forwards the raw data string to showToast, with null as the first argument.
				if (getJsCallback() != null) {
					getJsCallback().showToast(null, data);
				}
			}
		});
		
		registerHandler("getMediaUrl", new ut.JsHandler() {
			
			@Override
			public void handle(String data, ut.JsResponseCallback callback) {
				// The callback is stored even though it is also answered here with what
				// getStoredValue returns for data. So invokeMediaUrlCallback can answer it a
				// second time.
				setMediaUrlCallback(callback);
				if (getJsCallback() != null) {
					callback.respond(getJsCallback().getStoredValue(data));
				}
			}
		});
		
		registerHandler("getPluginConfig", new ut.JsHandler() {
			
			@Override
			public void handle(String data, ut.JsResponseCallback callback) {
				if (getJsCallback() != null) {
					callback.respond(getJsCallback().getChannel());
				}
			}
		});
		
		registerHandler("getSize", new ut.JsHandler() {
			
			@Override
			public void handle(String data, ut.JsResponseCallback callback) {
				if (getJsCallback() != null) {
					callback.respond(getJsCallback().getDisplaySize());
				}
			}
		});
		
		registerHandler("openBrowser", new ut.JsHandler() {
			
			@Override
			public void handle(String data, ut.JsResponseCallback callback) {
				if (getJsCallback() != null) {
					getJsCallback().openPage(data);
				}
			}
		});
		
		registerHandler("closeWebView", new ut.JsHandler() {
			
			@Override
			public void handle(String data, ut.JsResponseCallback callback) {
				if (getJsCallback() != null) {
					getJsCallback().reload();
				}
			}
		});
		
		registerHandler("showShareMenus", new ut.JsHandler() {
			
			@Override
			public void handle(String data, ut.JsResponseCallback callback) {
				// showShareMenus and shareTo both store their callback in shareCallback, so
				// invokeShareCallback answers whichever of them ran last.
				setShareCallback(callback);
				if (getJsCallback() != null) {
					getJsCallback().startDownload(data);
				}
			}
		});
		
		registerHandler("shareTo", new ut.JsHandler() {
			
			@Override
			public void handle(String data, ut.JsResponseCallback callback) {
				setShareCallback(callback);
				if (getJsCallback() != null) {
					getJsCallback().playVideo(data);
				}	
			}
		});
		
		registerHandler("switchBranch", new ut.JsHandler() {
			
			@Override
			public void handle(String data, ut.JsResponseCallback callback) {
				// Empty data is dropped before it reaches login.
				if (getJsCallback() != null && !TextUtils.isEmpty(data)) {
					getJsCallback().login(data);
				}
			}
		});
		
		registerHandler("jumpPage", new ut.JsHandler() {
			
			@Override
			public void handle(String data, ut.JsResponseCallback callback) {
				if (getJsCallback() != null) {
					getJsCallback().saveValue(null, data);
				}				
			}
		});
		
		registerHandler("changeFactor", new ut.JsHandler() {
			
			@Override
			public void handle(String data, ut.JsResponseCallback callback) {
				if (getJsCallback() != null) {
					getJsCallback().setTitleText(data);
				}
			}
		});
		
		registerHandler("getBaseFolder", new ut.JsHandler() {
			
			@Override
			public void handle(String data, ut.JsResponseCallback callback) {
				if (getJsCallback() != null) {
					callback.respond(getJsCallback().getDeviceId());
				}
			}
		});
		
		registerHandler("getBranchInfo", new ut.JsHandler() {
			
			@Override
			public void handle(String data, ut.JsResponseCallback callback) {
				if (getJsCallback() != null) {
					callback.respond(getJsCallback().getAppVersion());
				}
			}
		});

        registerHandler("getDeviceInfo", new ut.JsHandler() {

            @Override
            public void handle(String data, ut.JsResponseCallback callback) {

                // Unlike the other handlers, this one needs no jsCallback. It answers with the
                // JSON from getNativeDeviceInfo, or an empty string if that fails.
                if (callback != null) {
                    callback.respond(getNativeDeviceInfo());
                }
            }
        });
		
		registerHandler("getVideoInfo", new ut.JsHandler() {
			
			@Override
			public void handle(String data, ut.JsResponseCallback callback) {
				if (getJsCallback() != null) {
					callback.respond(getJsCallback().getLanguage());
				}
			}
		});
		
		registerHandler("getUserInfo", new ut.JsHandler() {
			
			@Override
			public void handle(String data, ut.JsResponseCallback callback) {
				if (getJsCallback() != null) {
					callback.respond(getJsCallback().getToken());
				}
				
			}
		});
		
		registerHandler("getFactorInfo", new ut.JsHandler() {
            
			@Override
            public void handle(String data, ut.JsResponseCallback callback) {
                if (getJsCallback() != null) {
                    callback.respond(getJsCallback().getNetworkType());
                }
            }
        });
		
		registerHandler("feedbackResult", new ut.JsHandler() {
			
			@Override
			public void handle(String data, ut.JsResponseCallback callback) {
				if (getJsCallback() != null) {
                    getJsCallback().navigateTo(data);
                }
			}
		});
		
		registerHandler("playNext", new ut.JsHandler() {
			
			@Override
			public void handle(String data, ut.JsResponseCallback callback) {
				if (getJsCallback() != null) {
                    getJsCallback().shareContent(data);
                }
			}
		});
		
		// This handler and switchForeground accept the call and never respond.
		registerHandler("switchBackground", new ut.JsHandler() {
			
			@Override
			public void handle(String data, ut.JsResponseCallback callback) {
			}
		});
		
		registerHandler("showLogin", new ut.JsHandler() {
			
			@Override
			public void handle(String data, ut.JsResponseCallback callback) {
				if (getJsCallback() != null) {				
					getJsCallback().closePage();					
				}
				
				// The callback is stored after closePage runs, and it is stored even when
				// jsCallback is null.
				setLoginCallback(callback);
			}
		});
		
		registerHandler("switchForeground", new ut.JsHandler() {
			
			@Override
			public void handle(String data, ut.JsResponseCallback callback) {
				
			}
		});
		
		registerHandler("pointQuery", new ut.JsHandler() {
			
			@Override
			public void handle(String data, ut.JsResponseCallback callback) {				
				if (getJsCallback() != null) {				
					callback.respond(getJsCallback().getEncryptedParam(data));					
				}
			}
		});
		
		registerHandler("checkAuth", new ut.JsHandler() {
			
			@Override
			public void handle(String data, ut.JsResponseCallback callback) {
				// The callback is stored before forwarding, so an answer sent through
				// invokeAuthCallback during sendEvent already finds it.
				setAuthCallback(callback);				
				if (getJsCallback() != null) {
                    getJsCallback().sendEvent(data);
				}
			}
		});

		registerHandler("postBigData", new ut.JsHandler() {
			
			@Override
			public void handle(String data, ut.JsResponseCallback callback) {
                try {
                    // Data goes straight to the statistics reporter. Its outcome is ignored, the
                    // JavaScript side gets no reply, and any Throwable is swallowed.
                    PlayerStatisticReporter.getInstance().reportStringEvent(data, new ReportCallback() {
                        @Override
                        public void onSuccess(Object s) {

                        }

                        @Override
                        public void onFailure(int i, int j, String s) {

                        }
                    });
                }catch (Throwable E){}
			}
		});
	}

    /**
     * shouldOverrideUrl checks this hook first, so returning true here claims the url before any
     * other rule. This class never claims one.
     */
    public boolean shouldInterceptUrl(String url) {

        return false;
    }

    public boolean isHandledByCallback(String url) {

        // True only when a lifecycle listener is set and blocks the url. In that case loadUrl
        // skips loading and shouldOverrideUrl leaves the url to the WebView.
        return (lifeCycleCallback != null) && lifeCycleCallback.isBlockedUrl(url);
    }

    public void invokeAuthCallback(String data) {
    	
        // The stored callback is kept after it responds, so a second call answers the same request
        // again. With none stored, nothing happens.
        if (authCallback != null) {
        	authCallback.respond(data);
        }
	}
    
    public void invokeMediaUrlCallback(String data) {
    	
        if (mediaUrlCallback != null) {
        	mediaUrlCallback.respond(data);
        }
    }
    
    public void invokeShareCallback(String data) {
    	
        if (shareCallback != null) {
        	shareCallback.respond(data);
        }
    }
    
    public void invokeLoginCallback(String data) {
    	
        if (loginCallback != null) {
        	loginCallback.respond(data);
        }
    }

    /**
     * Only reports the error; it does not proceed with or cancel the load. Nothing happens unless
     * the boot config flag is on and reportUrls has entries, and any Throwable is swallowed.
     */
    public void handleSslError(final WebView view, final SslError error) {

        try {
            if (BootConfigManager.getInstance().isWebSslEnabled()) {

                if (reportUrls != null && reportUrls.size() > 0) {
                    // The view's url is read on the calling thread before the hand-off. An empty
                    // string here means the report has no errurl part and no IP.
                    final String errorUrl = (view != null && !TextUtils.isEmpty(view.getUrl())) ? view.getUrl() : "";
                    // Reports are built and sent on a ThreadPoolManager thread, because each one
                    // may need a DNS lookup through resolveHostAddress.
                    ThreadPoolManager.getInstance().execute(new Runnable() {

                        @Override
                        public void run() {
                            ReportForwarder service = NetworkClientHolder.getInstance().getService();
                            // Checked again because reportUrls may be replaced or cleared between
                            // scheduling and running.
                            if (service != null && reportUrls != null && reportUrls.size() > 0) {
                                for (String url : reportUrls) {
                                    String replacedUrl = url.replace("[EV_KEY]", "webview_ssl");
                                    // Example: with pageUrl P and error url E, the value is
                                    // first=P;errurl=E, url-encoded into [EV_V10]. With neither,
                                    // it is just first=.
                                    String ev_v10 = "first=";
                                    if (!TextUtils.isEmpty(pageUrl)) {
                                        ev_v10 += pageUrl;
                                    }

                                    String errorIp = "";
                                    if (!TextUtils.isEmpty(errorUrl)) {
                                        ev_v10 += ";errurl=" + errorUrl;
                                        errorIp = resolveHostAddress(errorUrl);
                                    }

                                    if (!TextUtils.isEmpty(ev_v10)) {
                                        replacedUrl = replacedUrl.replace("[EV_V10]", StringUtils.urlEncode(ev_v10));
                                    }

                                    // [EV_V3] always gets this fixed value, and [EV_KEY] always
                                    // gets webview_ssl.
                                    replacedUrl = replacedUrl.replace("[EV_V3]", "110911");

                                    // Without a resolved IP, the [EV_V4] placeholder is left in
                                    // the sent url unchanged.
                                    if (!TextUtils.isEmpty(errorIp)) {
                                        replacedUrl = replacedUrl.replace("[EV_V4]", StringUtils.urlEncode(errorIp));
                                    }

                                    service.sendEvent(replacedUrl);
                                }
                            }
                        }
                    });
                }
            }
        } catch (Throwable E) {}
    }

    @Override
    public boolean canScrollVertically(int direction) {

        // When set, the view reports it can scroll either way, so parents that ask before taking
        // over a drag leave it to this view.
        if (holdTouchEvent) {

            return true;
        }

        return super.canScrollVertically(direction);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Returning false drops the event before the view or its content sees it. For ACTION_DOWN,
        // this also means the rest of that gesture is not delivered here.
        if (notSupportTouch) {

            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    public String getNativeDeviceInfo() {

        // Any Throwable while collecting fields or serializing yields an empty string instead.
        try {
            InteractDeviceInfo deviceInfo = new InteractDeviceInfo();
            deviceInfo.brand = DeviceInfo.getBrand();
            deviceInfo.os = DeviceInfo.getOs();
            deviceInfo.oaid = DeviceInfo.getServerHost(null);
            deviceInfo.osVersion = app.util7.DeviceInfo.getOsVersion();
            deviceInfo.model = DeviceInfo.getModel();
            deviceInfo.network = NetworkObserver.getNetworkTypeName();
            // version, appVersion and aver all carry the app version name. channel and ch both
            // carry the platform id, and model and mod both carry the model.
            deviceInfo.version =  DeviceInfo.getAppVersionName();
            deviceInfo.appVersion = DeviceInfo.getAppVersionName();
            deviceInfo.did = DeviceInfo.getDeviceKey(AdContext.getContext());
            deviceInfo.channel = DeviceInfo.getPlatformId();
            deviceInfo.mod = DeviceInfo.getModel();
            deviceInfo.androidid = app.util7.DeviceInfo.getAndroidId();
            deviceInfo.mf = DeviceUtils.getManufacturer();
            deviceInfo.net = String.valueOf(DeviceInfo.getNetworkType(AdContext.getContext()));
            deviceInfo.carrier = DeviceUtils.getCarrierType(AdContext.getContext());
            deviceInfo.pkgch = MgmiSdk.getInstance().getPreInstallChannel();
            deviceInfo.ch = DeviceInfo.getPlatformId();
            deviceInfo.sver = app.util7.DeviceInfo.getSver();
            deviceInfo.aver = DeviceInfo.getAppVersionName();

            // Night skin state is sent as the string 1 or 0.
            if (SkinManager.getInstance().isNightMode()) {

                deviceInfo.isNightSkin = "1";
            } else {

                deviceInfo.isNightSkin = "0";
            }

            return JsonUtils.toJson(deviceInfo);
        } catch (Throwable E) {
        }
        return "";
    }

    public void setAdProperty(boolean enable) {

        adEnabled = enable;
    }

    public void setNotSupportTouch(boolean not) {

        notSupportTouch = not;
    }

    public void setHoldTouchEventSwitch(boolean switchEvent) {

        holdTouchEvent = switchEvent;
    }

    public void setReportUrls(List<String> reportUrls) {

        this.reportUrls = reportUrls;
    }
    
	public JsBridgeApi getJsCallback() {
		return jsCallback;
	}

	public static String getCurrentUrl() {
		return currentUrl;
	}

	public DownloadCallback getDownloadCallback() {
		return downloadCallback;
	}

    public ScrollChangedCallback getOnScrollChangedCallback() {
        return scrollChangedCallback;
    }

    public void setOnScrollChangedCallback(ScrollChangedCallback callback) {
        this.scrollChangedCallback = callback;
    }

    public void setWebViewDownloadCallBack(DownloadCallback downloadCallback) {
		this.downloadCallback = downloadCallback;
	}	

	/**
	 * Each setter returns the callback it stored, which may be null.
	 */
	public ut.JsResponseCallback setAuthCallback(ut.JsResponseCallback authCallback) {
		return this.authCallback = authCallback;
	}
    
	public ut.JsResponseCallback setLoginCallback(ut.JsResponseCallback loginCallback) {
        return this.loginCallback = loginCallback;
    }
    
	public ut.JsResponseCallback setShareCallback(ut.JsResponseCallback shareCallback) {
        return this.shareCallback = shareCallback;
    }
    
	public ut.JsResponseCallback setMediaUrlCallback(ut.JsResponseCallback mediaUrlCallback) {
        return this.mediaUrlCallback = mediaUrlCallback;
    }

	public void setWebViewJsCallBack(
			JsBridgeApi webViewJsCallBack) {
		this.jsCallback = webViewJsCallBack;
	}

    /**
     * 设置WebView生命周期管理监听器
     */
    public void setWebViewLifeCycleCallback(DefaultPageEventListener listener) {

        this.lifeCycleCallback = listener;
    }

    public void setWebViewRenderGoneCallback(RenderGoneListener listener) {

        this.renderGoneCallback = listener;
    }

    @Override
    public void loadUrl(String url) {

        // Empty urls are ignored, and currentUrl and pageUrl stay unchanged.
        if (!TextUtils.isEmpty(url)) {

            SourceKitLogger.d(TAG, "loadUrl =====> " + url);
            // Both fields are updated even when the listener then blocks the url.
            currentUrl = url;
            pageUrl = url;
            if (!isHandledByCallback(currentUrl)) {
                try {
                    super.loadUrl(currentUrl);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
	public boolean shouldOverrideUrl(WebView view, String url) {
        // Checks run in this order: data-image urls, shouldInterceptUrl, blocked urls, non-http
        // schemes, then the lifecycle listener. A false result lets the WebView load the url
        // itself.
        if (adEnabled) {
            long time = System.currentTimeMillis();
            // Example: a url containing data%3Aimage lowercases to data%3aimage, so this returns
            // false.
            if (url.toLowerCase().contains(DATA_IMAGE_PREFIX) || url.toLowerCase().contains(ENCODED_DATA_IMAGE_PREFIX)) {
                return false;
            }
            if (!TextUtils.isEmpty(url)) {

                if (shouldInterceptUrl(url)) {

                    return true;
                }
                if (isHandledByCallback(url)) {

                    return false;
                } else {

                    try {
                        // 非Http或者Https协议默认拉起第三方处理
                        if (!url.startsWith("http:") && !url.startsWith("https:")) {
                            AppUtils2.openUrl(activity, url);
                            return true;
                        }

                        // Exceptions from openUrl or the listener are swallowed and end in false.
                        if(null != lifeCycleCallback) {
                            if(lifeCycleCallback.shouldOverrideUrl(view,url)) {
                                return true;
                            }
                        }

                    } catch (Exception e) {
                    }
                }
            }
        }
		return false;
	}

	@Override
	public void onPageStarted(WebView view, String url) {

        if (lifeCycleCallback != null) {
            lifeCycleCallback.onPageStarted(view, url, null);
        }
	}

	@Override
	public void onPageFinished(WebView view, String url) {

        if (lifeCycleCallback != null) {
            lifeCycleCallback.onPageFinished(view, url);
        }
        SourceKitLogger.i(TAG, "PageFinished =====> " + url);
        // Restores automatic image loading if anything turned it off during the load.
        if (!getSettings().getLoadsImagesAutomatically()) {
            getSettings().setLoadsImagesAutomatically(true);
            getSettings().setSavePassword(false);
        }
        // Passes the finished page's title to the listener through onReceivedTitle.
        setWebTitle(getTitle());
	}

    public void setWebTitle(@Nullable String title) {

        if (lifeCycleCallback != null) {
            lifeCycleCallback.onReceivedTitle(title);
        }
    }

    @Override
    public void onReceivedLegacyError(WebView view, int errorCode, String description, String failingUrl) {

        if (lifeCycleCallback != null) {
            lifeCycleCallback.onReceivedLegacyError(view, errorCode, description, failingUrl);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        if (lifeCycleCallback != null) {
            lifeCycleCallback.onReceivedHttpError(view, request, errorResponse);
        }
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {

        // If a listener is set, its return value decides whether the crash counts as handled.
        // Otherwise the base class decides.
        if (renderGoneCallback != null) {
            return renderGoneCallback.onRenderProcessGone(view, detail);
        }
        return super.onRenderProcessGone(view, detail);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base class runs first, then the listener gets the same offsets.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangedCallback != null) {
            scrollChangedCallback.onScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        int action = event.getAction();

        switch (action) {

            case MotionEvent.ACTION_DOWN:

                // DOWN and MOVE keep the parent from intercepting; UP and CANCEL release it.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_MOVE:

                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            default:
                break;
        }
        // Returning false lets the WebView still handle every event.
        return false;
    }

    @Override
    public void onPageReady() {
        // The Activity reference is dropped before the base class runs.
        activity = null;
        super.onPageReady();
    }

    /**
     * Receives every scroll offset change after the base WebView has handled it.
     */
    public interface ScrollChangedCallback {

        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
