/*
 * Banner-style view over VASTChannelAd items that passes lifecycle calls to its AdViewController
 * widget and reports to that widget's AdsListener. Destroying an ad first sends CLOSE_AD and then
 * builds a feedback page address from the current ad's first feedback tracking entry. The page
 * path is chosen by the SDK retry count, and the address is handed to the listener as a
 * JUMP_SCHEMA event. getEnabled is forced true once setVastAds has supplied more than one ad.
 */
package ads.offline;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.renvivel.mgutil.StringUtils;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.adview.BaseAdView;
import com.teltenix.ads.api.render.AdWidgetInfo;
import com.teltenix.model.VASTChannelAd;

import java.util.List;

import ads.floatad.AdViewController;
import ads.loader.AdPlayerController;
import ads.sdk.MgmiSdk;

public class ChannelAdView extends BaseAdView<VASTChannelAd, AdViewController> {
	public List<VASTChannelAd> vastAds;
	public AdPlayerController loader;

	public ChannelAdView(Context context, AdViewController adPlayerWidget, AdPlayerController loader) {
		super(context, adPlayerWidget);
		this.loader = loader;
		fireImpressions = true;
	}

	private void renderInto(ViewGroup parent) {
		if (getAdWidget() != null) {
			getAdWidget().attachToContainer(parent);
		}
	}

	@Override
	public void destroyAd(@NonNull VASTChannelAd vastAd) {
		if (getAdWidget().getAdsListener() != null) {
			getAdWidget().getAdsListener().onAdListener(AdsListener.AdsEventType.CLOSE_AD, null);
		}
		// Runs after CLOSE_AD has been sent, so the listener sees the close before the JUMP_SCHEMA
		// event for the feedback page.
		openCommentPage();
	}

	@Override
	public void notifyAdReady(VASTChannelAd vastAd) {
		AdsListener listener = getAdWidget().getAdsListener();
		if (listener != null) {
			listener.onAdListener(AdsListener.AdsEventType.CLOSE_AD, new AdWidgetInfo("ADS_BANNER").setLoaderInterface(this.loader));
		}
	}
	
	public void setVastAds(List<VASTChannelAd> vastAds) {
		this.vastAds = vastAds;
	}

	@Override
	public void clearView() {
		if(getAdWidget() != null){
			getAdWidget().showAndStart();
		}

	}
	
	@Override
	public void bind() {
		super.bind();
		if(getAdWidget() != null){
			getAdWidget().showAndStart();
		}
		
	}

	@Override
	public void addViewTo(ViewGroup container) {
		// Does nothing when either the widget or the container is missing; the container is stored
		// on the widget before the widget attaches to it.
		if (getAdWidget() != null && container != null) {
		    getAdWidget().setContainer(container);
			getAdWidget().attachToContainer(container);
		}
		
	}

	@Override
	public boolean getEnabled() {
		// Two or more ads, for example a list of 2, return true whatever the base class says; a
		// null list or a list of 0 or 1 ads defers to super.getEnabled().
		if (vastAds != null && vastAds.size() > 1) {
			return true;
		}
		return super.getEnabled();
	}

	// 按语言打开吐槽页：0 简体中文，10 英文，其余繁体中文
	private void openCommentPage() {
		// Returns without any event when the current static resource has no URL; currentAd and its
		// static resource must not be null here.
		if (currentAd.getCurrentStaticResource().getUrl() == null) {
			return;
		}

		List<String> reports = currentAd.getTrackingEventFb();
		String fb_params = null;
		// Only the first feedback tracking entry is used; with a null or empty list fb_params
		// stays null and is still passed to urlEncode.
		if (reports !=null && reports.size()>0){
			fb_params = reports.get(0);
		}
		String pageUrl = "";
		// Each branch appends the url-encoded fb_params as the adUrl query value; a retry count of
		// 0 or 10 picks its own path, and any other count, such as 3, takes the last path.
		if (MgmiSdk.getInstance().getRetryCount() == 0){
			pageUrl = "https://www.video-platform.example/v/m/v/2017/tucao/?adUrl=" + StringUtils.urlEncode(fb_params);
		} else if (MgmiSdk.getInstance().getRetryCount() == 10){
			pageUrl = "https://www.video-platform.example/v/m/v/2017/tucao/enus/?adUrl=" + StringUtils.urlEncode(fb_params);
		} else {
			pageUrl = "https://www.video-platform.example/v/m/v/2017/tucao/zhcht/?adUrl=" + StringUtils.urlEncode(fb_params);
		}
		AdsListener listener = getAdWidget().getAdsListener();
		if (listener != null) {
			listener.onAdListener(AdsListener.AdsEventType.JUMP_SCHEMA, new AdWidgetInfo("ADS_BANNER").setClickUrl(pageUrl));
		}
	}

}
