/*
 * Shows a floating ad inside a WindSchemeView and places it in the widget container. inflateLayout
 * creates the view with the ad. renderImage binds the first companion, sets the float height and
 * top offset, and sets up the logo label. It also installs a bubble event adapter: options become
 * clicks through eventCallback, close becomes onAdDestroy, and state changes become onAdError.
 * onDownloadProgress moves the top offset. removeFromParent puts a WindSchemeView into loading
 * instead of detaching it.
 */
package com.teltenix.ads.api.render;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvivel.mgutil.ClickEvent;
import com.renvivel.viewgroup.dynamicview.BubbleView;
import com.renvivel.viewgroup.dynamicview.WindSchemeView;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.model.AdMediaInfo2;
import com.teltenix.model.VASTAd;
import com.teltenix.model.VASTChannelAd;

import ad.landing.AdViewListener;

import ads.layout.AdActionListener;

import app.resource.ResourceIds;
import app.util6.DensityUtils;
import app.util6.ViewUtils3;

public class ExpandFloatWidgetView extends BaseWidgetView<VASTChannelAd> {

	/**
	 * Starts at 170 and is replaced by each onDownloadProgress value, which is also pushed to the
	 * WindSchemeView.
	 */
	public int defaultTop = 170;
	/**
	 * Given to the WindSchemeView as its count-down finish handler, and also called directly when
	 * a non-1 option is chosen and a click-through URL exists.
	 */
	public AdActionListener countDownListener;

	public ExpandFloatWidgetView(Context context, VASTChannelAd ad, AdViewListener eventCallback, AdsListener listener, AdActionListener countDownListener) {
		super(context, ad, null, eventCallback, listener);
		this.countDownListener = countDownListener;
	}

	@Override
	public void renderImage() {
		// Rendering needs the WindSchemeView that inflateLayout produces. Any other local view is
		// skipped.
		if (localView == null || !(localView instanceof WindSchemeView)){
			return;
		}
		final VASTAd vastAd = ad;
		if (vastAd == null || vastAd.getmCompanions() == null
				|| vastAd.getmCompanions().getItems() == null
				|| vastAd.getmCompanions().getItems().isEmpty())
			return;
		// Only the first companion is bound, even if there are more.
		final AdMediaInfo2 mediaInfo = vastAd.getmCompanions().getItems().get(0);
		if (mediaInfo != null) {  //图标url为空也显示
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.BOTTOM;
			((WindSchemeView)localView).setEventListener(new BubbleView.BubbleViewEventAdapter() {
				@Override
				public void onSelectOption(int option, String clickUrl) {
					String originClickUrl = "";
					// Option 1 with a non-empty clickUrl swaps it into the click-through before
					// onAdClick and puts the saved URL back afterwards. For example, an original
					// "A" with clickUrl "B" means the click sees "B", then "A" is restored.
					if (option == 1) {
						if (!TextUtils.isEmpty(clickUrl)) {
							if (ad !=null && ad.getCurrentStaticResource() != null
									&& ad.getCurrentStaticResource().getVideoClick() != null) {
								originClickUrl = ad.getCurrentStaticResource().getVideoClick().getClickThrough();
								ad.getCurrentStaticResource().getVideoClick().setClickThrough(clickUrl);
							}
						}
					} else {
						if (ad != null && ad.getCurrentStaticResource()!=null
								&& ad.getCurrentStaticResource().getVideoClick() != null
								&& ad.getCurrentStaticResource().getVideoClick().getClickThrough()!=null) {
							((WindSchemeView) localView).setLoading(false);
							if (countDownListener != null)
								countDownListener.onAdAction();
						}
					}

					if (eventCallback != null) {
						ClickEvent event = new ClickEvent();
						// Marked so that the click is handled without a click report.
						event.setOnlyClickNoReport(true);
						eventCallback.onAdClick(ad, event);
					}
					if (option == 1
							&& !TextUtils.isEmpty(originClickUrl)) {
						if (ad !=null && ad.getCurrentStaticResource() != null
								&& ad.getCurrentStaticResource().getVideoClick() != null) {
							ad.getCurrentStaticResource().getVideoClick().setClickThrough(originClickUrl);
						}
					}
				}

				@Override
				public void onClose() {
					if (eventCallback != null) {
						if (ad != null) {
							eventCallback.onAdDestroy(ad);
						}
					}
				}

				@Override
				public void onStateChanged(int status) {
					if (eventCallback != null) {
						// An error is passed on only when the companion has a non-empty appId, and
						// the ad's error report type is set to 2 first.
						if (!TextUtils.isEmpty(mediaInfo.getAppId())){
							if (ad !=null){
								ad.setErrorReportType(2);
							}
							eventCallback.onAdError(mediaInfo.getAppId(), ad, status);
						}
					}
				}

				@Override
				public void onTextInput(String schema) {
                    // Text input is forwarded as a half-screen schema jump tagged "ADS_FLOAT".
                    jumpToHalfScreenSchema("ADS_FLOAT", schema);
				}
			});
			((WindSchemeView) localView).setFloatHeight(getFloatHeight());
			((WindSchemeView) localView).setDefaultTop(defaultTop);
			if (countDownListener != null)
				((WindSchemeView) localView).setCountDwonFinishImp(countDownListener);
			((WindSchemeView) localView).createCornerView(getWidgetContainer(), params).bindAd(mediaInfo);
			((WindSchemeView) localView).setBid(vastAd.getBid());  //透传 bid
			TextView tvLogo = (TextView) ((WindSchemeView) localView).findViewById(ResourceIds.Id.tv_logo);
			ViewUtils3.setAlphaSafe(tvLogo, 0.3f);

			// With ad logging on, the label reads the template string, or "Ad" without a context,
			// followed by "：" and the origin when there is one.
			if (vastAd.isShowAdLog() && tvLogo != null) {
				ViewUtils3.setVisibilitySafe(tvLogo,VISIBLE);
				String webLog = getContext() != null ? getContext().getString(ResourceIds.Strings.mgmi_template_ad) : "Ad";
				if (!TextUtils.isEmpty(vastAd.getAdOrigin())) {
					tvLogo.setText(webLog + "：" + vastAd.getAdOrigin());
				} else {
					tvLogo.setText(webLog);
				}
			} else {
				// With logging off, only the origin is shown. If there is no origin, the label is
				// hidden.
				if (!TextUtils.isEmpty(vastAd.getAdOrigin())) {
					tvLogo.setText("" + vastAd.getAdOrigin());
				} else {
					ViewUtils3.setVisibilitySafe(tvLogo,GONE);
				}
			}
		}
	}


	/**
	 * 获取浮层高度
	 */
	private int getFloatHeight() {
		// Halves the resource's stored height and converts that many dp to pixels. For example, a
		// height of 400 gives 200 dp. It returns 0 when there is no ad, no resource, or a zero
		// width or height.
		int width_dp = 0;
		int height_dp = 0;
		final VASTAd vastAd = ad;
		if (vastAd == null)
			return 0;
		if (vastAd.getCurrentStaticResource() != null && vastAd.getCurrentStaticResource().getWidth() != 0
				&& vastAd.getCurrentStaticResource().getHeight() != 0) {
			int width_px = vastAd.getCurrentStaticResource().getWidth();
			int height_px = vastAd.getCurrentStaticResource().getHeight();
			width_dp = DensityUtils.dpToPx(getContext(), width_px / 2);
			height_dp = DensityUtils.dpToPx(getContext(), height_px / 2);
		}
		return height_dp;
	}

	@Override
	public View inflateLayout(Context context) {
		// Inflated without a parent and given the ad before attachLocalView places it.
		WindSchemeView windSchemeView = (WindSchemeView)LayoutInflater.from(context)
				.inflate(ResourceIds.Layout2.mgmi_expand_floatad_item, null);
		windSchemeView.setData(ad);
		return windSchemeView;
	}

	@Override
	public ImageView getResourceView() {
		// This widget has no single image view, so it returns null.
		return null;
	}


	@Override
	public void setClickListeners() {

	}

	@Override
	public void attachToParent() {
		// Moves this view out of its current parent and makes it fill the widget container.
		ViewGroup parent = (ViewGroup) getParent();
		ViewUtils3.removeChildView(parent,this);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		ViewUtils3.addViewWithParams(getWidgetContainer(),this,layoutParams);
	}

	@Override
	public void attachLocalView() {
		// Reparents the local view into this widget at full size, removing it from any earlier
		// parent first.
		final View realLocalView = localView;
		ViewGroup parent = (ViewGroup) realLocalView.getParent();
		ViewUtils3.removeChildView(parent,realLocalView);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		ViewUtils3.addViewWithParams(this,realLocalView,layoutParams);
	}

	@Override
	public void onDownloadProgress(int progress) {
		super.onDownloadProgress(progress);
		defaultTop = progress;
		if (localView instanceof WindSchemeView) {
			((WindSchemeView)localView).setDefaultTop(progress);
		}
	}

	@Override
	public void removeFromParent(){
		// A WindSchemeView stays attached and is only put into its loading state. Other local
		// views go through the base removal.
		if(localView == null){
			return;
		}else if(localView instanceof WindSchemeView){
			((WindSchemeView) localView).setLoading(true);
		}else{
			super.removeFromParent();
		}
	}
}
