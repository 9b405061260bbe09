/*
 * Shows a corner ad either through the superclass's static image path or, when the resource is a
 * zip, as a locally cached page in a web view sized from the ad rectangle. loadStaticAd looks up
 * the web view, bindAd picks the path, and loadZipResource wires the page lifecycle and a
 * JavaScript bridge whose calls feed the event listener, the ad's click-through and a URL report.
 * A loadError flag shared by the lifecycle callbacks decides whether a finished page counts as a
 * success. updateAdLayout resizes the image only in display mode 4.
 */
package com.renvivel.viewgroup.dynamicview;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvivel.brower.DefaultPageEventListener;
import com.renvivel.brower.ImgoAdWebView;
import com.renvivel.brower.JsBridgeApi;
import com.renvivel.mgutil.StringUtils;
import com.teltenix.ads.api.AdSize;
import com.teltenix.model.VASTFloatAd;

import cache.ResourceCache;
import manager.NetworkClientHolder;
import ad.reporter.ReportForwarder;
import android.graphics.Color;
import app.resource.ResourceIds;
import app.util6.DensityUtils;
import app.util6.DeviceUtils;
import app.util6.FileUtils2;
import app.util6.ViewUtils3;

public class LargeIconCornerView extends FlipFramelayout {

	public ImgoAdWebView webView;
	public boolean loadError = false;
	public ReportForwarder cacheManager;

	/**
	 * Only mode 4, the default, lets updateAdLayout resize anything; setDisplayMode changes it.
	 */
	public int displayMode = 4;

	public LargeIconCornerView(@NonNull Context context) {
		super(context);
		init(context);
	}

	public LargeIconCornerView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public LargeIconCornerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		cacheManager = NetworkClientHolder.getInstance().getService();
	}


	/**
	 * Must run before a zip bindAd, since loadZipResource uses the web view found here and skips
	 * all setup when it is null.
	 */
	@Override
	public void loadStaticAd(final VASTFloatAd model) {
		super.loadStaticAd(model);
		webView = (ImgoAdWebView) findViewById(ResourceIds.Id.banner_webview);
	}


	/**
	 * Assumes the ad has a current static resource, which is read without a null check.
	 */
	@Override
	public void bindAd(VASTFloatAd model) {
		if (model.getCurrentStaticResource().isZipResource()) {
			loadZipResource(model.getCurrentStaticResource().getUrl());
		} else {
			super.bindAd(model);
		}

	}

	private void loadZipResource(final String url) {
		ViewUtils3.setVisibilitySafe(webView, VISIBLE);
		if (webView != null) {
			final ViewGroup.LayoutParams params = webView.getLayoutParams();
			if (subContainer != null) {
				// Width is the ad rect width / 2.27 and height is width / 5. For example 1080
				// gives 475 × 95. Without subContainer, the layout's existing width is kept.
				params.width = (int) (subContainer.rectWidth / 2.27);
			}
			params.height = (int) (params.width / 5.0);
			webView.setBackgroundColor(Color.TRANSPARENT);
			// Looks up the locally cached file for the zip URL; the page is loaded from that file
			// rather than from the URL itself.
			String filePath = ResourceCache.getInstance().getCachedPath(url);
			webView.setWebViewLifeCycleCallback(new DefaultPageEventListener() {
				@Override
				public void onLoadStarted(WebView view, String url, Bitmap favicon) {
					super.onLoadStarted(view, url, favicon);
					// Each new load clears the flag, so an error from an earlier load does not
					// suppress this one.
					setLoadError(LargeIconCornerView.this, false);
				}

				@Override
				public void onLoadFinished(WebView view, String url) {
					super.onLoadFinished(view, url);
					// onDismiss is reported only when no error callback fired since the load
					// started.
					if (!isLoadError(LargeIconCornerView.this)) {
						if (eventListener != null) {
							eventListener.onDismiss();
						}
					}
				}

				@Override
				public void onReceivedLegacyError(WebView view, int errorCode, String description, String failingUrl) {
					super.onReceivedLegacyError(view, errorCode, description, failingUrl);
					if (eventListener != null) {
						eventListener.onStateChanged(301010);
					}
					setLoadError(LargeIconCornerView.this, true);
				}

				@Override
				@RequiresApi(api = 21)
				public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
					super.onReceivedHttpError(view, request, errorResponse);
					if (eventListener != null) {
						eventListener.onStateChanged(301005);
					}
					setLoadError(LargeIconCornerView.this, true);
				}

			});
			webView.setWebViewJsCallBack(new JsBridgeApi() {

				// Converts the web view's pixel size to dp and returns it to the page as an AdSize
				// string.
				@Override
				public String getDisplaySize() {
					int width = DensityUtils.pxToDp(getContext(), params.width);
					int height = DensityUtils.pxToDp(getContext(), params.height);
					AdSize adSize = new AdSize(width, height);
					return adSize.toString();
				}

				@Override
				public void saveValue(@Nullable String msg, String result) {
					// currentAd must be set. This replaces the click-through with result and then
					// signals onSeek(0).
					if (currentAd.getCurrentStaticResource() != null && currentAd.getCurrentStaticResource().getVideoClick() != null) {
						currentAd.getCurrentStaticResource().getVideoClick().setClickThrough(result);
						if (eventListener != null) {
							eventListener.onSeek(0);
						}
					}
				}

				// A non-empty result is treated as a URL, its macros are filled with the ad's bid,
				// and it is reported through the network service; without a current ad nothing is
				// sent.
				@Override
				public void showToast(@Nullable String msg, String result) {
					if (!TextUtils.isEmpty(result)) {
						if (currentAd != null) {
							NetworkClientHolder.getInstance().getService().reportUrl(StringUtils.replaceMacros(result, currentAd.getBid()));
						}
					}
				}
			});
			// A missing cache file reports state 301010 and removes the view from its parent
			// instead of loading.
			if (FileUtils2.fileExists(filePath)) {
				try {
					webView.loadUrl("file://" + filePath);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				if (eventListener != null) {
					eventListener.onStateChanged(301010);
				}
				ViewUtils3.removeChildView(parentGroup, this);
			}
			// Touch handling on the web view is enabled whether or not the page was loaded.
			webView.enableTouchListener();
		}

	}

	public static boolean isLoadError(LargeIconCornerView view) {
		return view.loadError;
	}

	/**
	 * Returns the value just stored.
	 */
	public static boolean setLoadError(LargeIconCornerView view, boolean error) {
		return view.loadError = error;
	}


	/**
	 * Requires currentAd; adStrict 1 keeps the superclass layout, while any other value, or no
	 * static resource, sizes the image with applyAdSize.
	 */
	@Override
	public void updateAdLayout() {
		if (displayMode == 4) {
			if (currentAd.getCurrentStaticResource() != null && currentAd.getCurrentStaticResource().getAdStrict() == 1) {
				super.updateAdLayout();
			} else {
				applyAdSize();
			}
		}

	}

	/**
	 * Falls back to screen size when there is no sub-container or its rect width is 0; a 720 px
	 * rect gives a 317 × 63 image.
	 */
	public final void applyAdSize() {
		if (subContainer != null && subContainer.rectWidth != 0) {
			SimpleDraweeView imageView = (SimpleDraweeView) findViewById(ResourceIds.Id.style_image_ivImage);
			ViewGroup.LayoutParams params = imageView.getLayoutParams();
			params.width = (int) (subContainer.rectWidth / 2.27);
			params.height = (int) (params.width / 5.0);
		} else {
			applyScreenSize();
		}
	}

	/**
	 * fullScreen takes the screen's y instead of x, e.g. 2340 gives 1030 × 206.
	 */
	public final void applyScreenSize() {
		SimpleDraweeView imageView = (SimpleDraweeView) findViewById(ResourceIds.Id.style_image_ivImage);
		ViewGroup.LayoutParams params = imageView.getLayoutParams();
		if (fullScreen) {
			params.width = (int) ((DeviceUtils.getScreenSize(getContext()).y) / 2.27);
			params.height = (int) (params.width / 5.0);
		} else {
			params.width = (int) ((DeviceUtils.getScreenSize(getContext()).x) / 2.27);
			params.height = (int) (params.width / 5.0);
		}
	}


	public LargeIconCornerView setDisplayMode(int displayMode) {
		this.displayMode = displayMode;
		return this;
	}


}
