/*
 * Renders a floating ad that shows either a static image or a cached zip package in a web view,
 * pinned to the top right inside a draggable container. inflateLayout builds the view tree, sizes
 * both content views from the ad resource, and picks between a text close action and a plain close
 * icon. renderImage then chooses the web view path, which loads the locally cached file through
 * loadZipAd, or the image path handled by the base class. onDownloadProgress moves the content
 * vertically through the shared topMargin field, and onClick sends close and "no ad" taps to the
 * event callback and the trace reporter.
 */
package com.teltenix.ads.api.render;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cache.ResourceCache;

import com.renvivel.brower.ImgoAdWebView;
import com.renvivel.brower.JsBridgeApi;
import com.renvivel.mgutil.ClickEvent;
import com.renvivel.mgutil.StringUtils;
import com.teltenix.ads.api.AdSize;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.model.CloseAction;
import com.teltenix.model.VASTAd;
import com.teltenix.model.VASTChannelAd;
import com.teltenix.platform.view.DragContainerLayout;

import res.R;

import app.report3.EventReporter;

import ad.landing.AdViewListener;

import app.util6.DensityUtils;
import app.util6.FileUtils2;
import util.ViewUtils;

import manager.NetworkClientHolder;

import java.lang.ref.WeakReference;

/**
 * 浮窗广告
 */
public class FloatWidgetView extends BaseWidgetView<VASTChannelAd> implements View.OnClickListener {
    public MySimpleDraweeView imageView;
    public ImgoAdWebView webView;
    public WeakReference<Context> contextRef;
    public TextView adDescView;
    /**
     * Top offset in dp, converted to pixels in inflateLayout and onDownloadProgress;
     * onDownloadProgress replaces it with the progress value.
     */
    public int topMargin = 170;
    public CloseAction closeAction;
    public DragContainerLayout dragContainer;
    public View contentView;
    /**
     * Together with heightPx, set by applyLayoutSize from the web view's layout params via pxToDp
     * and reported to the page by getDisplaySize.
     */
    public int widthPx;
    public int heightPx;

    public FloatWidgetView(Context context, VASTChannelAd ad,
                           AdViewListener eventCallback,
                           AdsListener adsListener) {
        super(context, ad,
                null,
                eventCallback,
                adsListener);
        // Kept only as a weak reference, so this field does not keep the context alive.
        contextRef = new WeakReference<>(context);
    }

    @Override
    public void renderImage() {
        VASTAd ad = this.ad;

        // Without a current static resource nothing is rendered, and the label and both content
        // views keep their inflated state.
        if (ad != null && ((VASTChannelAd) ad).getCurrentStaticResource() != null) {
            if (ad.isShowAdLog()) {
                // With an origin set, the label reads the origin, a middle dot, then the template
                // ad string.
                if (!TextUtils.isEmpty(ad.getAdOrigin())) {
                    adDescView.setText(String.format("%s·%s", ad.getAdOrigin(), getContext().getResources().getString(R.string.mgmi_template_ad)));
                } else {
                    adDescView.setText(getContext().getResources().getString(R.string.mgmi_template_ad));
                }
                ViewUtils.setVisibilitySafe(adDescView, VISIBLE);
            } else {
                ViewUtils.setVisibilitySafe(adDescView, GONE);
            }
            // The zip path needs a web view; if it is null, nothing is shown for a zip resource.
            if (ad.getCurrentStaticResource().isZipResource()) { // 是否是压缩包广告
                if (webView != null) {
                    renderAd();
                    ViewUtils.setVisibilitySafe(webView, VISIBLE);
                    ViewUtils.setVisibilitySafe(imageView, GONE);
                    // The size is captured before loadZipAd so getDisplaySize can answer as soon
                    // as the page calls the bridge.
                    applyLayoutSize(webView.getLayoutParams(), this.ad);
                    loadZipAd(ad.getCurrentStaticResource().getUrl());
                }
            } else { // 图片广告
                if (imageView != null) {
                    ViewUtils.setVisibilitySafe(webView, GONE);
                    ViewUtils.setVisibilitySafe(imageView, VISIBLE);
                    // The base class loads the static image into getResourceView().
                    super.renderImage();
                }
            }
        }
    }

    @Override
    public void attachToParent() {
        // Detaches the view from any earlier parent first, because Android refuses to add a view
        // that still has a parent.
        ViewUtils.removeChildView((ViewGroup) this.getParent(), this);
        ViewUtils.addViewWithParams(getWidgetContainer(), this,
                new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void attachLocalView() {
        ViewUtils.removeChildView((ViewGroup) localView.getParent(), localView);
        ViewUtils.addViewWithParams(this, localView, new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onDownloadProgress(final int pro) {
        super.onDownloadProgress(pro);
        // The progress value becomes the top margin in dp; for example, pro 40 gives dpToPx(40),
        // and negative results are clamped to 0.
        topMargin = pro;
        if (contentView != null) {
            // Posted so the layout change runs on the view's message queue, after any pending
            // layout pass.
            contentView.post(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout.LayoutParams relayLayoutParams = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
                    if (relayLayoutParams != null) {
                        relayLayoutParams.topMargin = Math.max(DensityUtils.dpToPx(getContext(), topMargin), 0);
                        contentView.setLayoutParams(relayLayoutParams);
                    }
                }
            });
        }
    }

    @Override
    public View inflateLayout(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.mgmi_floatad_item, null);
        imageView = (MySimpleDraweeView) contentView.findViewById(R.id.itemimage);
        webView = contentView.findViewById(R.id.float_webview);
        adDescView = (TextView) contentView.findViewById(R.id.mgmi_ad_dec);
        VASTAd adObj = this.ad;
        // A zero width or height leaves the sizes from the layout file unchanged.
        if (adObj != null
                && ((VASTChannelAd) adObj).getCurrentStaticResource() != null
                && ((VASTChannelAd) adObj).getCurrentStaticResource().getWidth() != 0
                && adObj.getCurrentStaticResource().getHeight() != 0) {
            // The resource size is halved and then treated as dp; for example, a width of 600
            // gives dpToPx(300).
            int width = DensityUtils.dpToPx(getContext(), adObj.getCurrentStaticResource().getWidth() / 2);
            int height = DensityUtils.dpToPx(getContext(), adObj.getCurrentStaticResource().getHeight() / 2);
            if (imageView.getLayoutParams() != null) {
                imageView.getLayoutParams().width = width;
                imageView.getLayoutParams().height = height;
            }
            if (webView.getLayoutParams() != null) {
                webView.getLayoutParams().width = width;
                webView.getLayoutParams().height = height;
            }
        }
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        VASTAd adObject = this.ad;
        if (adObject != null) {
            // Read here and used both by the button branch below and later by onClick for the
            // tvNoAd jump.
            closeAction = ((VASTChannelAd) adObject).getCloseAction();
        }
        View closeBtn = contentView.findViewById(R.id.closeAdIcon);
        closeBtn.setOnClickListener(this);
        View noView = contentView.findViewById(R.id.ll_noad);
        View ivClose = contentView.findViewById(R.id.ivClose);
        // Enlarges the small close icon's touch target through ViewUtils by 100.
        ViewUtils.expandTouchArea(ivClose, 100);
        TextView tvNoAd = (TextView) contentView.findViewById(R.id.tvNoAd);
        ivClose.setOnClickListener(this);
        tvNoAd.setOnClickListener(this);
        LinearLayout llContent = contentView.findViewById(R.id.ll_content);
        RelativeLayout.LayoutParams relayLayoutParams = (RelativeLayout.LayoutParams) llContent.getLayoutParams();

        //有按钮
        if ((null != closeAction) && !TextUtils.isEmpty(closeAction.text)) {
            // A close action with text replaces the corner icon with the "no ad" bar and zeroes
            // the content offsets.
            ViewUtils.setVisibilitySafe(closeBtn, GONE);
            ViewUtils.setVisibilitySafe(noView, VISIBLE);
            ViewUtils.setTextSafe(tvNoAd, closeAction.text);
            if (relayLayoutParams != null) {
                relayLayoutParams.leftMargin = 0;
                relayLayoutParams.topMargin = 0;
            }
        } else { //无按钮
            if (relayLayoutParams != null) {
                // With only the icon shown, the content shifts 9 dp up and left.
                relayLayoutParams.leftMargin = DensityUtils.dpToPx(getContext(), -9);
                relayLayoutParams.topMargin = DensityUtils.dpToPx(getContext(), -9);
            }
            ViewUtils.setVisibilitySafe(closeBtn, VISIBLE);
            ViewUtils.setVisibilitySafe(noView, GONE);
        }
        // Wraps the content at the parent's top right, with the mgmi_dp_6 right margin and
        // topMargin converted to pixels.
        RelativeLayout.LayoutParams relayLayoutParams1 =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int marginHeight = DensityUtils.dpToPx(getContext(), topMargin);
        relayLayoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        relayLayoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        relayLayoutParams1.rightMargin = (int) (getContext().getResources().getDimension(R.dimen.mgmi_dp_6));
        relayLayoutParams1.topMargin = marginHeight;
        // The drag container becomes the returned root, so the whole ad can be dragged.
        dragContainer = new DragContainerLayout(getContext());
        ViewUtils.addViewWithParams(dragContainer, contentView, relayLayoutParams1);
        return dragContainer;
    }

    @Override
    public ImageView getResourceView() {
        return imageView;
    }

    /**
     * Loads the zip ad only if ResourceCache has a local file for the URL. It installs the JS
     * bridge, reports success and loads the file. Otherwise it reports error 301010, sets error
     * report type 1 for style "10", and removes localView from its parent.
     */
    public final void loadZipAd(String url) {
        if (webView != null) {
            String localZipPath = ResourceCache.getInstance().getCachedPath(url);
            boolean fileFlag = FileUtils2.fileExists(localZipPath);
            if (fileFlag) {
                webView.setWebViewJsCallBack(new JsBridgeApi() {
                    @Override
                    public String getDisplaySize() {
                        AdSize adSize = new AdSize(widthPx, heightPx);
                        return adSize.toString();
                    }

                    @Override
                    public void saveValue(@Nullable String clickUrl, String content) {
                        // The page's content string becomes the click-through URL, then a click is
                        // raised with all six coordinates set to -999.
                        if (eventCallback != null && ad != null && ad.getCurrentStaticResource() != null &&
                                ad.getCurrentStaticResource().getVideoClick() != null && !TextUtils.isEmpty(content)) {

                            ad.getCurrentStaticResource().getVideoClick().setClickThrough(content);
                            eventCallback.onAdClick(ad, new ClickEvent(-999, -999, -999, -999, -999, -999));
                        }
                    }

                    @Override
                    public void showToast(@Nullable String clickUrl, String replayUrl) {
                        if (!TextUtils.isEmpty(replayUrl) && ad != null) {
                            // Macros in the replay URL are replaced using the ad's bid before the
                            // request is sent.
                            NetworkClientHolder.getInstance().getService().sendRequest(StringUtils.replaceMacros(replayUrl, ad.getBid()));
                        }
                    }
                });

                if (eventCallback != null && ad != null) {
                    eventCallback.onSuccess(url, ad);
                }
                webView.loadUrl("file://" + localZipPath);
            } else {
                if (eventCallback != null && ad != null) {
                    if (ad.getCurrentStaticResource() != null && "10".equals(ad.getCurrentStaticResource().getStyle())) {
                        ad.setErrorReportType(1);
                    }
                    eventCallback.onAdError(url, ad, 301010);
                    if (localView != null) {
                        ViewUtils.removeChildView((ViewGroup) localView.getParent(), localView);
                    }
                }
            }
        }
    }

    public void applyLayoutSize(ViewGroup.LayoutParams param, VASTChannelAd ad) {
        // Converts the layout's pixel width and height to dp for getDisplaySize.
        widthPx = DensityUtils.pxToDp(getContext(), param.width);
        heightPx = DensityUtils.pxToDp(getContext(), param.height);
    }

    @Override
    public void onClick(View v) {
        // Both close views destroy the ad and report trace 2; tvNoAd opens the close action's URL
        // as a half-screen schema and reports trace 4.
        int viewId = v.getId();
        if (viewId == R.id.closeAdIcon) {// 关闭
            if (eventCallback != null && ad != null) {
                eventCallback.onAdDestroy(ad);
            }
            EventReporter.reportFudaiTrace(ad, 2);
        } else if (viewId == R.id.ivClose) {// 关闭
            if (eventCallback != null && ad != null) {
                eventCallback.onAdDestroy(ad);
            }
            EventReporter.reportFudaiTrace(ad, 2);
        } else if (viewId == R.id.tvNoAd) {
            if (ad != null && closeAction != null) {
                jumpToHalfScreenSchema("ADS_FLOAT", closeAction.url);
                EventReporter.reportFudaiTrace(ad, 4);
            }
        }
    }

    @Override
    public void setClickListeners() {
        if (imageView != null) { //图片广告
            // The raw tap coordinates are passed through in the ClickEvent.
            imageView.setTapclickListener(new MySimpleDraweeView.OnTapClickListener() {
                @Override
                public void onTap(View view, float downx, float downy, float upx, float upy, float offsetx, float offsety) {
                    if (eventCallback != null) {
                        eventCallback.onAdClick(ad, new ClickEvent(downx, downy, upx, upy, offsetx, offsety));
                    }
                }
            });
        }
    }
}
