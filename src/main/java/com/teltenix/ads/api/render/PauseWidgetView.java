/*
 * Shows a pause-state ad widget whose content area is a PauseConvenientBanner with one page per
 * ad, plus an option strip that shows the current ad's description, call-to-action text, icon and
 * origin label. renderImage binds the first ad into the strip, fills pageIds with a zero for each
 * ad, then sizes the widget through updateLayoutParams. attachToParent uses those cached layout
 * params and removeFromParent clears them. createStaticPage builds an ImageHolder or a VideoHolder
 * for each page, and their load callbacks report success for index 0 directly or mark later pages
 * in pageIds. With more than one ad, onBannerBound starts timed turning and rebinds the strip on
 * each page change.
 */
package com.teltenix.ads.api.render;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvivel.media.BinderPlayer;
import com.renvivel.mgutil.ClickEvent;
import com.renvivel.viewgroup.convenientbanner.PauseConvenientBanner;
import com.renvivel.viewgroup.dynamicview.ContainerLayout;
import com.renvivel.viewgroup.dynamicview.PauseVideoControl;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.model.Clicks;
import com.teltenix.model.VASTAd;
import com.teltenix.model.VASTStaticResource;
import com.cyvenor.imagelib.ImageLoader;

import cache.ResourceCache;

import ad.landing.AdViewListener;

import ad.view.DownloadCallback;
import ad.view.VoiceDownloader;

import ad.reporter.ReportForwarder;

import app.ads2.AdHelper;

import app.image.callback.BaseCallback;

import manager.NetworkClientHolder;

import ads.report.ReportParams2;

import ad.bidding.AdClickReporter;
import ad.bidding.AdErrorReporter;

import res.R;

import app.view.AdSlotView;

import adreport.UeecReportHelper;

import app.util6.DensityUtils;
import app.util6.FileUtils2;
import util.ViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Pause widget whose inner holders share its ads, pageIds, voiceAd, eventCallback and banner, so a
 * holder callback acts on the widget as a whole.
 */
public class PauseWidgetView extends BasePauseWidgetView {

	/**
	 * Widget sizing built by updateLayoutParams; a null value forces it to be rebuilt, and
	 * removeFromParent sets it back to null.
	 */
	public FrameLayout.LayoutParams layoutParams;

	public View rightLayout;

	public ContainerLayout optionLayout;

	public TextView spreadLeftText;

	public TextView spreadRightText;

	public ImageView spreadIcon;

	public RelativeLayout h5Layout;

	/**
	 * Ad count captured in renderImage; onPageSelected uses it as a modulus to turn looping banner
	 * positions into ad indexes.
	 */
	public int adCount = 0;

	/**
	 * Passed to bindWithVoiceSwitch when a video page binds its player, and rewritten by
	 * onMuteChanged.
	 */
	public boolean audioEnabled = true;

	/**
	 * When true, setHideOp hides the option strip on every bind instead of showing it.
	 */
	public boolean hideOperation = false;

	public PauseWidgetView(Context context, VASTAd ad, List<VASTAd> aList,
						   AdViewListener widgetEventCallback, AdsListener callback, boolean enableView) {
		super(context,ad,aList,widgetEventCallback,callback,enableView);
		// Exceptions from init are printed rather than thrown, so construction still completes.
		try {
			init();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void init() {
	}


	public ViewGroup inflateView(Context context) {
		final View localView;
		LayoutInflater li = LayoutInflater.from(context);
		// playerType 0 selects the plain layout and any other value the radius layout; the same
		// test picks the sizing branch in updateLayoutParams.
		if (playerType == 0) {
			localView = li.inflate(R.layout.mgmi_pauseview_layout, null);
		} else {
			localView = li.inflate(R.layout.mgmi_pauseview_layout_radius, null);
		}

		h5Layout = (RelativeLayout) localView.findViewById(R.id.rl_h5);
		titleText = (TextView) localView.findViewById(R.id.mgmi_ad_icon);
		optionLayout =  (ContainerLayout) localView.findViewById(R.id.rl_option);
		spreadLeftText = (TextView) localView.findViewById(R.id.tv_spread_left);
		spreadRightText = (TextView) localView.findViewById(R.id.tv_spread_right);
		spreadIcon = (ImageView) localView.findViewById(R.id.iv_spread_icon);
		rightLayout = localView.findViewById(R.id.rl_right);
		ImageView closeAdIcon = (ImageView) localView.findViewById(R.id.closeAdIcon);
		// The close icon sets voiceRequested and then goes through closeAd, which detaches the
		// widget and notifies both callbacks.
		closeAdIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				voiceRequested = true;
				closeAd();
			}
		});
		ImageView adReport = (ImageView) localView.findViewById(R.id.ad_report);
		// The report icon forwards the currently bound voiceAd; it does nothing until renderImage
		// or a page change has set voiceAd.
		adReport.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (null != voiceAd && null != adsListener) {
					AdClickReporter.reportJumpSchema(voiceAd,
							adsListener);
				}
			}
		});
		banner = (PauseConvenientBanner) localView.findViewById(R.id.contentcontainer);
		getStyleType();
		return (ViewGroup) localView;
	}

	/**
	 * Takes the first static resource with a non-empty URL as the aspect-ratio source, rebuilds
	 * the params only when none are cached or isFirst is true, and then calls renderAd in every
	 * case, including a null ad.
	 */
	public void updateLayoutParams(final VASTAd ad, boolean isFirst) {
		if (ad != null) {
			VASTStaticResource res = null;
			for (VASTStaticResource staticRes : ad.getStaticResources()) {
				if (staticRes != null && staticRes.getUrl() != null
						&& !TextUtils.isEmpty(staticRes.getUrl())) {
					res = staticRes;
					break;
				}
			}
			// renderImage and onPauseAdShown both pass false, so once built the size stays fixed
			// until removeFromParent clears layoutParams.
			if (null == layoutParams || isFirst) {
				layoutParams = new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				layoutParams.gravity = Gravity.CENTER;
				int topLayoutHeight = 0;
				// This 18dp padding is added to the width in both branches but to the height only
				// in the playerType 0 branch.
				int padding = DensityUtils.dipToPx(getContext(), 18f);
				// The option strip is measured without constraints only while it is visible, and
				// its height is stacked on top of the content height.
				if (null != optionLayout
						&& View.VISIBLE == optionLayout.getVisibility()) {
					int browserWH = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
					int browserHH = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
					optionLayout.measure(browserWH, browserHH);
					topLayoutHeight = optionLayout.getMeasuredHeight();
				}
				if (playerType == 0) {
					int adHeight = getPauseAdHeight();
					int adWidth;
					if (null != res) {
						// The multiplication happens before the integer division. For example, a
						// height of 300 with a 640x360 resource gives 300*640/360 = 533; with no
						// resource the 16:9 fallback also gives 533.
						adWidth = adHeight * res.getWidth()/res.getHeight();
					} else {
						adWidth = (int) (16f / 9f * adHeight);
					}
					layoutParams.width = padding + adWidth;
					layoutParams.height = adHeight + padding + topLayoutHeight;
					// The inherited adWidth and adHeight are stored in dp, and the height excludes
					// the option strip.
					this.adWidth = DensityUtils.pxToDip(getContext(), layoutParams.width);
					this.adHeight = DensityUtils.pxToDip(getContext(), adHeight + padding);
				}else{
					int adHeight = 0;
					// With no listener or a zero bottom bar, the widget stays centred with a 50dp
					// bottom margin. Otherwise it sits bottom-centre above the bar: a 120px bar
					// plus 10dp at density 3 gives a 150px margin.
					if (adsListener == null || adsListener.getBottomBarHeight() == 0) {
						layoutParams.bottomMargin = DensityUtils.dipToPx(getContext(), 50f);
					} else {
						if (null != adsListener) {
							layoutParams.gravity = Gravity.BOTTOM
									| Gravity.CENTER_HORIZONTAL;
							layoutParams.bottomMargin = adsListener.getBottomBarHeight()
									+ DensityUtils.dipToPx(getContext(), 10f);
						}
					}
					int verticalPadding = DensityUtils.dipToPx(getContext(), 32f);
					int contentWidth = getPauseAdWidth();
					if (null != res) {
						// In this branch the height follows the width. A content width of 600 with
						// a 640x360 resource gives 600*0.5625 = 337, and the fallback ratio 0.5625
						// is 9/16.
						adHeight = (int) (contentWidth * (res.getHeight() * 1f / res
								.getWidth()));
					} else {
						adHeight = (int) (contentWidth * 0.5625f);
					}
					layoutParams.width = contentWidth + padding;
					// This branch uses 32dp of vertical padding in place of the 18dp used for
					// height in the other branch.
					layoutParams.height = adHeight + verticalPadding + topLayoutHeight;
					this.adWidth = DensityUtils.pxToDip(getContext(), layoutParams.width);
					this.adHeight = DensityUtils.pxToDip(getContext(), adHeight + verticalPadding);
				}
			}
		}
		renderAd();
	}

	/**
	 * Fills the option strip for one ad and wires its tap. If there is no strip, no ad or no click
	 * data, it returns before changing anything, so the strip keeps what the previous ad left
	 * there.
	 */
	public void bindAdView(VASTAd ad, ContainerLayout upLayout, TextView bottomLeftText,
									   TextView bottomRightText, ImageView bottomRightImage,
									   View bottomLayout,TextView originView) {
		if (null == upLayout || null == ad) {
			return;
		}
		Clicks clickCoordinate = null;
		// Media VAST ads take their click data from the current media file and other ads from the
		// current static resource.
		if (ad.isMediaVast() && ad.getCurrentMediaFile() != null) {
			clickCoordinate = ad.getCurrentMediaFile().getVideoClick();
		}else{
			if(ad.getCurrentStaticResource() != null){
				clickCoordinate = ad.getCurrentStaticResource().getVideoClick();
			}
		}
		if(clickCoordinate == null){
			return;
		}

		setHideOp(upLayout);

		// A Google native ad's call to action is preferred, and an empty one falls back to the
		// click data's text. The description works the same way with the headline, falling back to
		// the click description.
		CharSequence clickText = "";
		if(ad.getGoogleNativeAd() != null){
			clickText = ad.getGoogleNativeAd().getCallToAction();
		}
		if (TextUtils.isEmpty(clickText)) {
			clickText = clickCoordinate.getClickText(getContext());
		}
		String clickDesc = clickCoordinate.getClickDesc();
		if(ad.getGoogleNativeAd() != null){
			clickDesc = ad.getGoogleNativeAd().getHeadline();
		}
		if (TextUtils.isEmpty(clickDesc)) {
			clickDesc = clickCoordinate.getClickDesc();
		}
		if (null != bottomLeftText && null != bottomRightText
				&& null != bottomRightImage) {
			ViewGroup.LayoutParams upLayoutParams = upLayout.getLayoutParams();
			ViewGroup.LayoutParams bottomRightParams = bottomRightImage.getLayoutParams();
			// The icon is reset to 12dp on each bind, so a 15dp size set for an earlier ad does
			// not carry over.
			if (null != bottomRightParams) {
				bottomRightParams.height = DensityUtils
						.dipToPx(getContext(), 12f);
				bottomRightParams.width = DensityUtils
						.dipToPx(getContext(), 12f);
			}
			// 如果有描述文字
			if (!TextUtils.isEmpty(clickDesc)) {
				ViewUtils.setVisibilitySafe(bottomLeftText, View.VISIBLE);
				bottomLeftText.setText(clickDesc);
			}else{
				ViewUtils.setVisibilitySafe(bottomLeftText, View.GONE);
			}
			if (!TextUtils.isEmpty(clickText)) {
				bottomLayout.setBackgroundResource(R.drawable.rectangle_bg);
				ViewUtils.setVisibilitySafe(bottomRightText, View.VISIBLE);
				bottomRightText.setText(clickText);
			} else {
				ViewUtils.setVisibilitySafe(bottomRightText, View.GONE);
			}

			// Full screen gives a 33dp strip with 11sp text and the rectangle background.
			// Otherwise the strip is 20dp with 9sp text, and a non-Admob ad with a description
			// hides the right text, drops the background and enlarges the icon to 15dp.
			if (null != adsListener && adsListener.isFullScreen()) {
				if (null != upLayoutParams) {
					upLayoutParams.height = DensityUtils.dipToPx(getContext(), 33f);
				}
				bottomLayout.setBackgroundResource(R.drawable.rectangle_bg);
				bottomLeftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
				bottomRightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
			} else {
				if (!TextUtils.isEmpty(clickDesc) && !AdHelper.isAdmobAd(ad)) {
					ViewUtils.setVisibilitySafe(bottomRightText, View.GONE);
					bottomLayout.setBackgroundResource(0);
					if (null != bottomRightParams) {
						bottomRightParams.height = DensityUtils
								.dipToPx(getContext(), 15f);
						bottomRightParams.width = DensityUtils
								.dipToPx(getContext(), 15f);
					}
				}
				if (null != upLayoutParams) {
					upLayoutParams.height = DensityUtils.dipToPx(getContext(), 20f);
				}
				bottomLeftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
				bottomRightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
			}

			// The flag passed is true when not full screen. A result of -1 means no icon, and the
			// icon is shown only alongside click text.
			int iconId = clickCoordinate.getIconBackground(
					null == adsListener || !adsListener.isFullScreen(), getContext());
			if (iconId != -1 && !TextUtils.isEmpty(clickText)) {
				ViewUtils.setVisibilitySafe(bottomRightImage, View.VISIBLE);
				bottomRightImage.setImageResource(iconId);
			} else {
				ViewUtils.setVisibilitySafe(bottomRightImage, View.GONE);
			}
			// With no click text, the right text falls back to the mgmi_have_a_rest string. It is
			// visible only when there is also no description; otherwise the description shows
			// alone with no background.
			if (TextUtils.isEmpty(clickText)) {
				ViewUtils.setVisibilitySafe(bottomRightImage, View.GONE);
				if (TextUtils.isEmpty(clickDesc)) {
					ViewUtils.setVisibilitySafe(bottomLeftText, View.GONE);
					ViewUtils.setVisibilitySafe(bottomRightText, View.VISIBLE);
					bottomLayout.setBackgroundResource(R.drawable.rectangle_bg);
				} else {
					ViewUtils.setVisibilitySafe(bottomLeftText, View.VISIBLE);
					ViewUtils.setVisibilitySafe(bottomRightText, View.GONE);
					bottomLayout.setBackgroundResource(0);
				}
				bottomRightText.setText(getContext().getResources().getText(
						R.string.mgmi_have_a_rest));
			}
			// Admob ads get no tap listener here. For other ads a tap stops the voice timer and
			// reports the click with its coordinates to eventCallback.
			if(!AdHelper.isAdmobAd(ad)) {
				upLayout.setTapclickListener(new ContainerLayout.TapClickListener() {
					@Override
					public void onTap(View view, float downX, float downY, float upX,
									  float upY, float widthPixels, float heightPixels) {
						if (ad == null || eventCallback == null) {
							return;
						}
						stopVoiceTimer();
						eventCallback.onAdClick(ad,new ClickEvent(downX,downY,upX,upY,widthPixels,heightPixels));
					}
				});
			}
		}
		// The origin label uses the mgmi_adform_dsc format with the ad origin when one is set, and
		// mgmi_template_ad otherwise.
		if(originView != null){
			if(ad.getAdOrigin() != null && !TextUtils.isEmpty(ad.getAdOrigin())){
				originView.setText(getContext().getResources().getString(R.string.mgmi_adform_dsc, ad.getAdOrigin()));
			}else{
				originView.setText(getContext().getResources().getString(R.string.mgmi_template_ad));
			}
		}
	}

	public void onAdBound(VASTAd ad) {
	}


	@Override
	public void renderImage() {
		//暂停广告资源类型支持图片和视频
		if(ads != null && ads.size() > 0){
			voiceAd = ads.get(0);
			bindAdView(voiceAd, optionLayout, spreadLeftText,
					spreadRightText, spreadIcon, rightLayout,titleText);
		}
		// The first ad fills the strip and becomes voiceAd, and the banner is then shown in place
		// of the h5 layout.
		if(ads != null && ads.size() > 0 && ads.get(0) != null){
			ViewUtils.setVisibilitySafe(h5Layout, View.GONE);
			ViewUtils.setVisibilitySafe(banner, View.VISIBLE);
			bindBanner(banner);
			adCount = ads.size();
			// pageIds starts with a 0 for each ad, and holders set an entry to 1 when that page's
			// content is ready. Only indexes above 0 are ever set, because page 0 reports success
			// from its own callback.
			pageIds = new ArrayList<>();
			for(int i=0;i<adCount;i++){
				pageIds.add(0);
			}
		}
		if(ads != null && ads.size() > 0 && ads.get(0) != null){
			// isFirst is false here, so params cached by an earlier render are reused.
			updateLayoutParams(ads.get(0),false);
			onAdBound(ads.get(0));
		}
	}

	/**
	 * Banner page for static image ads. createView builds a view sized to the pause height and
	 * bindData loads the image, while the started flag records a dismiss so that onResume keeps
	 * banner scrolling stopped.
	 */
	public class ImageHolder implements AdSlotView<VASTAd>,DownloadCallback {

		public SimpleDraweeView image;

		public TextView descText;

		public VASTAd ad;

		public AdViewListener listener;

		public boolean started;

		public int index;

		public ImageHolder(){

		}

		@Override
		public View createView(Context context, VASTAd ad) {

			if(ad == null){
				return null;
			}
			VASTStaticResource staticResource = ad.getCurrentStaticResource();
			if(staticResource == null){
				return null;
			}
			ContainerLayout localView = (ContainerLayout) LayoutInflater.from(getContext())
					.inflate(R.layout.pauseview_item, null);
			int adHeight = getPauseAdHeight();
			// The width comes from the ad's own dimensions rather than from the static resource;
			// for example, 300 high with a 640x360 ad gives 533.
			int width = adHeight * ad.getWidth() / ad.getHeight();
			image = (SimpleDraweeView) localView.findViewById(R.id.itemimage);
			if(image != null && image.getLayoutParams() != null){
				image.getLayoutParams().width = width;
				image.getLayoutParams().height = adHeight;
			}
			descText = (TextView) localView.findViewById(R.id.mgmi_ad_dec);

			descText.setVisibility(View.GONE);
			localView.setParentViewWrf(this);
			localView.setTapclickListener(new ContainerLayout.TapClickListener() {
				@Override
				public void onTap(View view, float downX, float downY, float upX,
								  float upY, float widthPixels, float heightPixels) {
					// A tap acts on the widget's voiceAd, meaning the currently selected ad, not
					// on this holder's ad, and the click is dropped when isClickAreaEnabled is
					// true.
					if (voiceAd == null || listener == null) {
						return;
					}
					if(!isClickAreaEnabled(voiceAd)){
						stopVoiceTimer();
						listener.onAdClick(
								voiceAd,new ClickEvent(downX,downY,upX,upY,widthPixels,heightPixels));
					}
				}
			});
			return localView;
		}

		public ImageHolder setListener(AdViewListener listener) {
			this.listener = listener;
			return this;
		}

		/**
		 * With no MD5 the URL is loaded directly. A cached file that exists goes through
		 * showCachedImage. Otherwise a VoiceDownloader is started with this holder as its
		 * callback, and the result arrives in onDownloadSucceeded or onDownloadFailed.
		 */
		public void loadImageAsync(String url,final int index) {
			if (ad == null || ad.getCurrentStaticResource() == null) {
				return;
			}
			if (ad == null || TextUtils.isEmpty(ad
					.getCurrentStaticResource().getMd5())) {
				loadImage(index,ad.getCurrentStaticResource().getUrl(),"");
				return;
			}
			String destFile = ResourceCache.getInstance().getCachedPath(url);
			if (!TextUtils.isEmpty(destFile)) {
				File file = new File(destFile);
				if (file.exists()) {
					showCachedImage(url,file,index);
					return;
				}
			}
			new VoiceDownloader(this, url).start();
		}

		@Override
		public void onDownloadSucceeded() {
			// 再查缓存
			if (ad == null || ad.getCurrentStaticResource() == null || ad.getCurrentStaticResource().getUrl() == null) {
				return;
			}
			String cachedFile = ResourceCache.getInstance().getCachedPath(ad.getCurrentStaticResource().getUrl());
			if (!TextUtils.isEmpty(cachedFile)) {
				File file = new File(cachedFile);
				if (file.exists()) {
					showCachedImage(ad.getCurrentStaticResource().getUrl(), file,index);
				}
			}
		}

		@Override
		public void onDownloadFailed() {
			if(eventCallback != null && ad != null && ad.getCurrentStaticResource() != null){
				eventCallback.onAdError(ad.getCurrentStaticResource().getUrl(),ad,301005);
			}
			image.setBackgroundColor(getContext().getResources()
					.getColor(R.color.f3f3f3));
			if(ads != null && ads.size() == 1 && localView != null){
				ViewUtils.removeChildView((ViewGroup)localView.getParent(),localView);
			}
		}

		/**
		 * A non-null result from FileUtils2.checkMd5 takes the failure route: errors are reported,
		 * 301005 is sent and the page is greyed. A null result loads the local file, or the remote
		 * URL if the file has gone.
		 */
		public void showCachedImage(String url,File file, int index) {
			final String path = buildMd5Path(file,
					ad.getCurrentStaticResource().getMd5());
			if (path != null) {
				AdErrorReporter.reportErrors(ad, url, path);
				if(eventCallback != null && ad != null && ad.getCurrentStaticResource() != null){
					eventCallback.onAdError(ad.getCurrentStaticResource().getUrl(),ad,301005);
				}
				image.setBackgroundColor(getContext().getResources()
						.getColor(R.color.f3f3f3));
				if(ads != null && ads.size() == 1 && localView != null){
					ViewUtils.removeChildView((ViewGroup)localView.getParent(),localView);
				}
			} else {
				if (file.exists()) {
					loadImage(index,url, file.getAbsolutePath());
				} else {
					loadImage(index,url, "");
				}
			}
		}

		public final void loadImage(final int index,String url, String filePath) {
			if (!TextUtils.isEmpty(filePath)) {
				url = "file://" + filePath;
			}
			if(index == 0){
				ImageLoader.loadImage(image,url,buildImageOptions(),new BaseCallback() {
					@Override
					public void onSuccess() {
						if(eventCallback != null && ads != null && ads.get(0) != null && ads.get(0).getCurrentStaticResource() != null){
							eventCallback.onSuccess(ads.get(0).getCurrentStaticResource().getUrl(),ads.get(0));
						}
					}

					@Override
					public void onError() {
						if(eventCallback != null && ads != null && ads.get(0) != null && ads.get(0).getCurrentStaticResource() != null){
							eventCallback.onAdError(ads.get(0).getCurrentStaticResource().getUrl(),ads.get(0),301005);
						}
						image.setBackgroundColor(getContext().getResources()
								.getColor(R.color.f3f3f3));
						if(ads != null && ads.size() == 1 && localView != null){
							ViewUtils.removeChildView((ViewGroup)localView.getParent(),localView);
						}
					}
				});
			}else{
				ImageLoader.loadImage(image,url,buildImageOptions(),new BaseCallback() {
					@Override
					public void onSuccess() {
						if(pageIds != null && pageIds.size() > 0 && index < pageIds.size()){
							pageIds.set(index,1);
						}
					}

					@Override
					public void onError() {
						if(eventCallback != null && ads != null && ads.get(index) != null && ads.get(index).getCurrentStaticResource() != null){
							eventCallback.onAdError(ads.get(index).getCurrentStaticResource().getUrl(),ads.get(index),301005);
						}
						image.setBackgroundColor(getContext().getResources()
								.getColor(R.color.f3f3f3));
					}
				});
			}
		}

		private String buildMd5Path(File fileCache, String md5) {
			return FileUtils2.checkMd5(fileCache, md5);
		}

		@Override
		public void dismiss() {
			// dismiss sets started and stops banner scrolling, and show and setAlpha clear it
			// again.
			started = true;
			stopBannerScroll();
		}

		@Override
		public boolean isShowing() {
			// Image pages report not showing, while VideoHolder returns true.
			return false;
		}

		@Override
		public void setSlot(int yes) {

		}

		@Override
		public void show() {
			started = false;
		}

		@Override
		public void setAlpha(int alpha) {
			started = false;
		}

		@Override
		public void onPause() {

		}

		@Override
		public void onResume() {
			if (started) {
				stopBannerScroll();
			}
		}

		@Override
		public void onHide() {

		}

		/**
		 * Records the index and ad, then loads the remote URL directly, bypassing the cache path
		 * in loadImageAsync. It does nothing until createView has found the image view, and errors
		 * are also sent to UeecReportHelper.
		 */
		@Override
		public void bindData(Context context, int i, VASTAd mgmiAd) {
			if (image != null && mgmiAd != null) {
				index = i;
				ad = mgmiAd;
				if (mgmiAd.getCurrentStaticResource() != null) {
					if (i == 0) {
						ImageLoader.loadImage(image, mgmiAd.getCurrentStaticResource().getUrl(), buildImageOptions(), new BaseCallback() {
							@Override
							public void onError() {
								if(eventCallback != null && ads != null && ads.get(0) != null && ads.get(0).getCurrentStaticResource() != null){
									eventCallback.onAdError(ads.get(0).getCurrentStaticResource().getUrl(),ads.get(0),301005);
									UeecReportHelper.sendHolderReports(ads.get(0),"onImageError",
											ads.get(0).getCurrentStaticResource().getUrl());
								}
								image.setBackgroundColor(getContext().getResources()
										.getColor(R.color.f3f3f3));
								if(ads != null && ads.size() == 1 && localView != null){
									ViewUtils.removeChildView((ViewGroup)localView.getParent(),localView);
								}
							}

							@Override
							public void onSuccess() {
								if(eventCallback != null && ads != null && ads.get(0) != null && ads.get(0).getCurrentStaticResource() != null){
									eventCallback.onSuccess(ads.get(0).getCurrentStaticResource().getUrl(),ads.get(0));
								}
							}
						});
					} else {
						ImageLoader.loadImage(image, mgmiAd.getCurrentStaticResource().getUrl(), buildImageOptions(), new BaseCallback() {
							@Override
							public void onError() {
								if(eventCallback != null && ads != null && ads.get(i) != null && ads.get(i).getCurrentStaticResource() != null){
									eventCallback.onAdError(ads.get(i).getCurrentStaticResource().getUrl(),ads.get(i),301005);
									UeecReportHelper.sendHolderReports(ads.get(i),"onImageError",
											ads.get(i).getCurrentStaticResource().getUrl());
								}
								image.setBackgroundColor(getContext().getResources()
										.getColor(R.color.f3f3f3));
							}

							@Override
							public void onSuccess() {
								if(pageIds != null && pageIds.size() > 0 && i < pageIds.size()){
									pageIds.set(i,1);
								}
							}
						});
					}
				}
			}
		}
	}


	/**
	 * Banner page for media VAST ads. createView sizes a 16:9 container, dismiss builds or resumes
	 * a BinderPlayer, show pauses it, setAlpha releases it, and completion or error moves the
	 * banner on.
	 */
	public class VideoHolder implements AdSlotView<VASTAd>, BinderPlayer.Callback2 {

		public BinderPlayer player;

		public boolean playing;

		public TextView descText;

		public FrameLayout videoContainer;

		public View progressWheel;

		public Context context;

		public VASTAd ad;

		public AdViewListener listener;

		public VideoHolder(Context context) {
			this.context = context;
		}

		@Override
		public View createView(Context context, VASTAd ad) {
			if(ad == null || ad.getCurrentMediaFile() == null){
				return null;
			}
			ContainerLayout localView = (ContainerLayout) LayoutInflater.from(getContext())
					.inflate(R.layout.pausevideoview_item, null);
			int adHeight = getPauseAdHeight();
			// The container is 16:9 regardless of the media, so a 300px pause height gives a 533px
			// width.
			int width = (int) (adHeight * 16f / 9f);
			videoContainer = (FrameLayout) localView.findViewById(R.id.video_container);
			progressWheel = localView.findViewById(R.id.progressWheel);
			if(videoContainer != null && videoContainer.getLayoutParams() != null){
				videoContainer.getLayoutParams().width = width;
				videoContainer.getLayoutParams().height = adHeight;
			}
			this.ad =  ad;
			localView.setTapclickListener(new ContainerLayout.TapClickListener() {
				@Override
				public void onTap(View view, float downX, float downY, float upX,
								  float upY, float widthPixels, float heightPixels) {
					if (voiceAd == null || listener == null) {
						return;
					}
					if(!isClickAreaEnabled(voiceAd)){
						stopVoiceTimer();
						listener.onAdClick(
								voiceAd,new ClickEvent(downX,downY,upX,upY,widthPixels,heightPixels));
					}
				}
			});
			descText = (TextView) localView.findViewById(R.id.mgmi_ad_dec);
			descText.setVisibility(View.GONE);
			localView.setParentViewWrf(this);
			return localView;
		}

		public VideoHolder setListener(AdViewListener listener) {
			this.listener = listener;
			return this;
		}

		@Override
		public ViewGroup getViewParent() {
			return videoContainer;
		}

		@Override
		public void onBound() {
			// The progress wheel is shown once bound and hidden again in onVideoStart.
			ViewUtils.setVisibilitySafe(progressWheel, View.VISIBLE);
		}

		@Override
		public void onUnbind() {
		}

		@Override
		public void onVideoStart() {
			ViewUtils.setVisibilitySafe(progressWheel, View.GONE);
		}

		@Override
		public void dismiss() {
			// Restarts banner scrolling and marks the page as playing. An existing binding is
			// resumed and refreshed; otherwise the player is bound with a new control view sized
			// for full screen, the audioEnabled flag and !isPaused(), and ad start is reported
			// through ReportForwarder when one is available.
			startBannerScroll();
			playing = true;
			if (player == null) {
				player = new BinderPlayer(context, ad, false);
			}
			if (player.getBinding()) {
				player.resume();
				player.refreshControlView();
			} else {
				PauseVideoControl controlView = new PauseVideoControl(getContext());
				controlView.updateIconSize(adsListener.isFullScreen());
				player.bindWithVoiceSwitch(this, controlView, null,
						audioEnabled, !isPaused(), true);
				ReportForwarder reporter = NetworkClientHolder.getInstance()
						.getService();
				if (null != reporter) {
					reporter.onAdStart(ad, new ReportParams2());
				}
			}
		}

		@Override
		public boolean isShowing() {
			return true;
		}

		@Override
		public void setSlot(int yes) {

		}

		@Override
		public void show() {
			playing = false;
			if (player != null && player.isPlaying()) {
				player.pause();
			}
		}

		@Override
		public void setAlpha(int alpha) {
			// Detaches the player view before releasing it, then drops the reference so the next
			// dismiss builds a fresh BinderPlayer.
			playing = false;
			if (player != null) {
				View playerView = player;
				ViewUtils.removeChildView((ViewGroup) playerView.getParent(), playerView);
				player.releasePlayer();
				player = null;
			}
		}

		@Override
		public void onPause() {
			// The player is paused only while this page is marked playing, so a page that was
			// switched away from is left as it is.
			if (playing && player != null) {
				player.pause();
			}
		}

		@Override
		public void onResume() {
			if (playing) {
				startBannerScroll();
				if(player != null){
					player.resume();
				}
			}
		}

		@Override
		public void onHide() {
			if (player != null && player.isPlaying()) {
				player.pause();
			}
		}

		@Override
		public void onPauseRequested() {
		}

		@Override
		public void onAdClick() {
		}

		@Override
		public void onVideoError() {
			// With more than one page the banner moves to the next page; a single page removes the
			// whole widget. The error is reported with the media URL in both cases.
			if(banner.getCount() > 1){
				banner.turnToNext();
			}else{
				removeFromParent();
			}
			UeecReportHelper.sendHolderReports(ad, "onVideoError",getUrl());

		}

		@Override
		public void onVideoComplete() {
			// A single page cannot turn, so the finished player is resumed instead.
			if(banner.getCount() > 1){
				banner.turnToNext();
			}else{
				player.resume();
			}
		}

		@Override
		public void onAdClosed() {
		}

		@Override
		public void onProgress(long duration, long currentPosition) {
		}

		@Override
		public void onMuteChanged(boolean muted) {
			audioEnabled = muted;
		}

		@Override
		public void onHostPaused() {
		}

		@Override
		public String getUrl() {
			// Returns the current media file value, or null when the ad or its media file is
			// missing.
			String url = null;
			if(ad != null && ad.getCurrentMediaFile() != null){
				url = ad.getCurrentMediaFile().getValue();
			}
			return url;
		}

		@Override
		public void bindData(Context context, int i, VASTAd mgmiAd) {
			if (videoContainer != null) {
				if(i == 0) {
					if(eventCallback != null  && ads != null && ads.get(0) != null && ads.get(0).getCurrentStaticResource() != null){
						eventCallback.onSuccess(ads.get(0).getCurrentStaticResource().getUrl(),ads.get(0));
					}
				}else{
					if(pageIds != null && pageIds.size() > 0 && i < pageIds.size()){
						pageIds.set(i,1);
					}
				}
			}
		}
	}

	/**
	 * Order matters: removeFromParent stops the banner and clears the sizing first, then
	 * onAdDestroy gets voiceAd, the CLOSE_PAUSE_AD event is sent, and the pending resume request
	 * is consumed.
	 */
	public void closeAd() {
		removeFromParent();
		if (eventCallback != null) {
			eventCallback.onAdDestroy(voiceAd);
		}
		if (adsListener != null){
			adsListener.onAdListener(AdsListener.AdsEventType.CLOSE_PAUSE_AD,
					new AdWidgetInfo("ADS_TYPE_PAUSED"));
		}
		this.consumeResumeRequest();
	}



	@Override
	public void attachToParent() {
		// Detaching from any current parent first matters because Android rejects adding a view
		// that already has a parent.
		ViewGroup parent = (ViewGroup) this.getParent();
		ViewUtils.removeChildView(parent,this);
		ViewUtils.addViewWithParams(getWidgetContainer(),this,layoutParams);
	}


	@Override
	public void removeFromParent() {
		super.removeFromParent();
		if (banner != null){
			banner.stopTurning();
		}
		layoutParams = null;
	}


	@Override
	public View inflateLayout(Context context) {
		if(ads != null && ads.size() > 0){
			return inflateView(context);
		}
		return null;
	}

	@Override
	public boolean isPaused(){
		return paused;
	}

	@Override
	public Object createStaticPage(int adPosition){
		if (ads == null || adPosition >= ads.size() || ads.get(adPosition) == null) {
			return null;
		}
		if(ads.get(adPosition).isMediaVast()){
			return new VideoHolder(getContext()).setListener(eventCallback);
		}
		return new ImageHolder().setListener(eventCallback);
	}

	@Override
	public void setClickListeners(){
		if(pageKind == 1 || localView == null ){
			return;
		}
		if (localView instanceof ContainerLayout) {
			if(tapClickEnabled){
				((ContainerLayout) localView ).setTapclickListener(new ContainerLayout.TapClickListener() {
					@Override
					public void onTap(View view, float dx, float dy, float ux, float uy, float dm, float um) {

						if (eventCallback != null && ad != null) {
							if(!isClickAreaEnabled(ad)){
								eventCallback.onAdClick(ad,new ClickEvent(dx,dy,ux,uy,dm,um));
							}
						}
					}
				});
			}else{
				((ContainerLayout) localView ).setTapclickListener(null);
			}

		} else {
			localView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (eventCallback != null && ad != null) {
						if(!isClickAreaEnabled(ad)){
							eventCallback.onAdClick(ad,new ClickEvent(-999,-999,-999,-999,-999,-999));
						}
					}
				}
			});
		}
	}

	@Override
	public void pause(){
		// The paused flag is set after the base pause and also feeds !isPaused() when a video
		// binds. resume clears it without calling the base class.
		super.pause();
		paused = true;
		if (banner != null){
			banner.pauseTurning();
		}
	}

	@Override
	public void resume(){
		paused = false;
		if (banner != null){
			banner.resumeTurning();
		}
	}

	/**
	 * Applied at the start of each strip bind, so toggling hideOperation takes effect on the next
	 * bind.
	 */
	public void setHideOp(ContainerLayout rlopt){
		if (!hideOperation){
			rlopt.setVisibility(View.VISIBLE);
		}else{
			rlopt.setVisibility(View.GONE);
		}
	}

	@Override
	public ImageView getResourceView(){
		return null;
	}

	@Override
	public void onPauseAdShown() {
		if(ads != null && ads.size() > 0 && ads.get(0) != null){
			updateLayoutParams(ads.get(0),false);
		}
	}

	@Override
	public void onBannerBound(){
		int showTime = ads.get(0).getAdRollTime();
		voiceAd = ads.get(0);
		if(ads.size() > 1){
			if (showTime < 3){
				showTime = 3;
			}
			if (showTime > 10){
				showTime = 10;
			}
			banner.setCanLoop(true);
			banner.setIndicatorVisible(true);
			banner.startTurning(showTime * 1000);
			banner.setManualPageable(true);//手动翻页
			banner.setPageIndicatorAlign(PauseConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);//指示器的对齐方式
			banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrolled(int i, float v, int i1) {

				}

				@Override
				public void onPageSelected(int i) {
					// Looping positions are folded back to ad indexes; with 3 ads, position 7 maps
					// to index 1.
					i = i % adCount;

					// Success is reported only for pages marked 1. Entry 0 is never marked, so
					// page 0 is reported only once, by its own load callback.
					if(eventCallback != null && pageIds.get(i) == 1){
						if(ads != null && ads.get(i) != null && getAdResourceUrl(ads.get(i)) != null){
							eventCallback.onSuccess(ads.get(i).getCurrentStaticResource().getUrl(),ads.get(i));
						}
					}
					// The selected ad becomes both voiceAd and ad before the strip is rebound, so
					// taps and the report icon follow the visible page.
					voiceAd = ads.get(i);
					ad = voiceAd;
					bindAdView(ad, optionLayout, spreadLeftText,
							spreadRightText, spreadIcon, rightLayout,titleText);
					onAdBound(ad);
				}

				@Override
				public void onPageScrollStateChanged(int i) {

				}
			});
		}else{
			// A single ad gets no looping, no indicator and no manual paging, so the one page
			// stays fixed.
			banner.setCanLoop(false);
			banner.setIndicatorVisible(false);
			banner.setManualPageable(false);
		}

	}

	private void getStyleType(){

	}

}
