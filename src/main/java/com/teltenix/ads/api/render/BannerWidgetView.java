/*
 * Builds and drives a banner ad widget: createBannerView, reached through inflateLayout, maps the
 * ad's static resource type and style string to adStyle, inflates the matching layout and stores
 * its views in shared fields. renderImage later reads adStyle and those fields to do one of four
 * things: hand the ad list to a list layout, load a cached zip page or inline HTML into the web
 * view, or resize and defer to the parent's image rendering. Sizes are kept in dp in bannerWidth
 * and bannerHeight, which the page's JS bridge reads back. As a DownloadCallback it tracks
 * playState and updates whichever download button the layout provided, or forwards events to the
 * list layout.
 */
package com.teltenix.ads.api.render;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.renvivel.brower.ImgoAdWebView;
import com.renvivel.brower.JsBridgeApi;
import display.PixelUtils;
import com.renvivel.mgutil.ClickEvent;
import com.renvivel.mgutil.SourceKitLogger;
import com.renvivel.mgutil.StringUtils;
import com.renvivel.viewgroup.dynamicview.BannerListViewLayout;
import com.renvivel.viewgroup.dynamicview.BannerListViewLayoutP;
import com.renvivel.viewgroup.dynamicview.BaseDynamicAdapter;
import com.renvivel.viewgroup.dynamicview.CommonDownProgressButton;
import com.renvivel.viewgroup.dynamicview.CommonDownloadProgress;
import com.teltenix.ads.api.AdSize;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.NoticeControlEvent;
import com.teltenix.model.Clicks;
import com.teltenix.model.CloseAction;
import com.teltenix.model.PopItemBean;
import com.teltenix.model.VASTAd;
import com.teltenix.model.VASTChannelAd;
import com.teltenix.model.creative.ADSourceInfo;

import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;

import app.download.DownloadCallback;
import app.popup.ClosablePopupWindow;
import app.popup.PopItemBeans;
import app.popup.PopupActionListener;
import app.report3.EventReporter;
import app.resource.ResourceIds;
import app.util6.AppUtils2;
import app.util6.ColorParser;
import app.util6.DensityUtils;
import app.util6.FileUtils2;
import app.util6.ShapeUtils;
import app.util6.UrlParser;
import app.util6.ViewUtils3;
import app.ads2.AdHelper;

import ad.landing.AdContext;
import ad.landing.AdSizeUtils;
import ad.landing.AdViewListener;
import ad.landing.ButtonStyleInfo;
import ad.bidding.TintUtils;
import ad.view.Insets2;
import ad.view.TextLabel;

import ads.layout.AdDownloadButton;
import ads.loader.AdPlayerController;
import ads.loader.AdView;
import ads.loader.BaseAdsLoader;

import cache.ResourceCache;

import manager.NetworkClientHolder;

import java.util.List;

/**
 * banner 广告视图
 */
public class BannerWidgetView extends ExpandBannerWidgetView implements DownloadCallback {

    public static final String TAG = "BannerWidgetView";

    /**
     * 自定义样式
     */
    public int adStyle = STYLE_NONE;

    //1:html5广告
    public static final int STYLE_HTML = 0x001;
    //2:纯图片广告
    public static final int STYLE_IMAGE = 0x002;
    //3:纯图文广告
    public static final int STYLE_TEXT_IMAGE = 0x003;
    //4:上图下文
    public static final int STYLE_IMAGE_TEXT_HORIZONTAL = 0x004;
    //5
    public static final int STYLE_IMAGE_TEXT_HORIZONTAL_ALT = 0x005;
    //6
    public static final int STYLE_TEXT_IMAGE_ALT = 0x006;
    //7
    public static final int STYLE_IMAGE_TEXT_ALT = 0x007;
    // 8:新内部banner样式
    public static final int STYLE_INNER_IMAGE = 0x008;
    // 9:上图下文
    public static final int STYLE_IMAGE_TEXT_UP = 0x009;
    // 10:列表banner
    public static final int STYLE_LIST_TEXT = 0x00a;
    // 11: 内部banner-纯图片
    public static final int STYLE_ONLY_IMAGE = 0x00b;
    // 14: 图片在左，文字在右的banner样式
    public static final int STYLE_TEXT_IMAGE_WIDE = 0x00e;
    // 19: 内部banner样式
    public static final int STYLE_INNER_BANNER_19 = 0x013;
    //20 banner 分页列表样式
    public static final int STYLE_LIST_PAGED = 0x014;
    //0:banner的默认样式
    public static final int STYLE_NONE = 0x000;
    //99
    public static final int STYLE_UNKNOWN = 0x063;

    /**
     * Ad-origin label. bindHeadInfo and updateActionBar can repoint it to the header label or to
     * adRightDescView, and every later write (fillAdInfo, setAdOrgfinText, skin colors, native
     * registration) goes to whichever view it points at then.
     */
    public TextView adOriginView;

    /**
     * Found only by the 9000167 image-text layouts and the image-text-up layout; updateActionBar
     * moves it into adOriginView for ads with id 9000167 that carry a close-action url.
     */
    public TextView adRightDescView;

    /**
     * Click or download button of most layouts. bindHeadInfo swaps in the header's button for
     * STYLE_INNER_IMAGE, and the download callbacks and skin code update whatever it points to.
     */
    public CommonDownloadProgress downloadProgress;

    /**
     * Button of the style-19 layout only; the download callbacks update it alongside
     * downloadProgress so either layout family shows progress.
     */
    public CommonDownProgressButton downProgressButton;

    /**
     * Image target returned by getResourceView; the H5 and list layouts do not assign it.
     */
    public SimpleDraweeView imageView;

    public TextView titleView;

    public TextView subTitleView;

    /**
     * Frame recolored by onRequestInfo from ButtonStyleInfo; in the image-text-up layout it is the
     * same view as resourceContent.
     */
    public ViewGroup contentFrame;

    /**
     * Found only in the image-text layout; it is pulled up for ads with vast aid 9000167, and
     * adjustZipLayout pads it.
     */
    public View bottomBar;

    /**
     * Header avatar, assigned while bindHeadInfo loads the circular image into it.
     */
    public ImageView avatarView;

    /**
     * Set by bindHeadInfo from the ad's head info; setTextViewMax widens the texts only when it is
     * true.
     */
    public boolean showHead;

    /**
     * Read only inside bindClickArea: when true the button is made unclickable instead of getting
     * a click listener.
     */
    public boolean leanMornNonClick = false;

    /**
     * Banner width in dp, since pixel sizes pass through pxToDp before being stored.
     * getDisplaySize reports it with bannerHeight to the H5 page, and adjustZipLayout converts
     * bannerHeight back to pixels for zip resources.
     */
    public int bannerWidth;

    /**
     * Set together with bannerWidth by most branches of adjustViewSize (not the HTML one), by
     * adjustZipLayout and by inflateImageTextHorizontalLayout.
     */
    public int bannerHeight;

    /**
     * Web view for zip and inline HTML content; inflateImageTextHorizontalLayout reads its layout
     * params right after lookup, so that layout must contain banner_webview.
     */
    public ImgoAdWebView webView;

    /**
     * Area holding the ad resource; adjustViewSize and adjustZipLayout size it, and for zip
     * resources its height is set from bannerHeight.
     */
    public FrameLayout resourceContent;

    /**
     * Corner action bar of most layouts. bindHeadInfo replaces it with the header bar for
     * STYLE_INNER_IMAGE, and updateActionBar decides whether it shows a jump text, a more icon or
     * nothing.
     */
    public AdActionBar actionBar;

    /**
     * pop window
     */
    public ClosablePopupWindow popWindow;

    /**
     * Set only by the double-feed layout, chosen when AdHelper.isAid314To316 is true.
     * createBannerView opens the pop window from it and onRequestInfo tints it.
     */
    public View footMoreView;

    /**
     * Set only by inflateTextImageLayout. createBannerView sets its text and pop-window click, and
     * updateActionBar hides or shows it against the action bar.
     */
    public View adIconView;

    /**
     * Download state shared by the DownloadCallback methods: 1 after onStart6, 2 after onPause5 or
     * onError5, 3 initially and after onComplete or onCancel2. Without a list layout,
     * isDownloading tests for 1 and canResume for 2.
     */
    public int playState = 3;

    /**
     * Uses true for the last parent argument, which the second constructor lets the caller pass as
     * isTryLog.
     */
    public BannerWidgetView(Context context, VASTChannelAd linear, List<VASTChannelAd> ads,
                            AdViewListener playerEventListener, AdsListener adsListener) {
        super(context, linear, ads, playerEventListener, adsListener, true);
    }

    public BannerWidgetView(Context context, VASTChannelAd linear, List<VASTChannelAd> ads
            , AdViewListener playerEventListener, AdsListener adsListener, boolean isTryLog) {
        super(context, linear, ads, playerEventListener, adsListener, isTryLog);
    }

    /**
     * Always passes adjustLine true, so a title with no description is capped at two lines.
     */
    private void fillBaseInfo(VASTAd ad) {
        fillAdInfo(ad, true);
    }

    /**
     * Needs webView from the inflated layout and does nothing without one. If a cached file exists
     * for url, the page is rendered locally with a JS bridge. Without a cached file, eventCallback
     * gets error 301010 and the web view stays visible with nothing loaded.
     */
    private void renderH5ViewByUrl(String url) {
        if (webView == null) {
            return;
        }
        ViewUtils3.setVisibilitySafe(webView, View.VISIBLE);
        // Cache path for the resource url; it must point at an existing file for the page to load.
        String filePath = ResourceCache.getInstance().getCachePath(url);
        if (FileUtils2.fileExists(filePath)) {
            renderAd();
            webView.enableTouchListener();
            // Bridge the loaded page uses to ask for its size and to request clicks and sends.
            webView.setWebViewJsCallBack(new JsBridgeApi() {
                @Override
                public String getDisplaySize() {
                    // Reports the dp size stored by adjustViewSize or adjustZipLayout, so those
                    // must have run before the page asks.
                    AdSize adSize = new AdSize(bannerWidth, bannerHeight);
                    return adSize.toString();
                }

                // Puts the page-supplied value in as the click-through only for the duration of
                // the onAdClick call, then restores the previous value. An empty value, or a
                // missing callback, ad, resource or click, does nothing.
                @Override
                public void saveValue(@Nullable String key, String value) {
                    // 跳转到 动态页面
                    if (eventCallback != null && ad != null && ad.getCurrentStaticResource() != null
                            && ad.getCurrentStaticResource().getVideoClick() != null) {
                        if (!TextUtils.isEmpty(value)) {
                            String temp = ad.getCurrentStaticResource().getVideoClick().getClickThrough();
                            ad.getCurrentStaticResource().getVideoClick().setClickThrough(value);
                            eventCallback.onAdClick(ad, new ClickEvent(-999f, -999f, -999f, -999f, -999f, -999f));
                            ad.getCurrentStaticResource().getVideoClick().setClickThrough(temp);
                        }
                    }
                }

                // Replaces macros in value using the ad's bid and sends the result through the
                // shared network service; an empty value or missing ad skips it.
                @Override
                public void showToast(@Nullable String key, String value) {
                    // 请求中间页URL
                    if (!TextUtils.isEmpty(value) && ad != null) {
                        value = StringUtils.replaceMacros(value, ad.getBid());
                        NetworkClientHolder.getInstance().getService().send(value);
                    }
                }
            });

            webView.loadUrl("file://" + filePath);
        } else {
            if (eventCallback != null && ad != null) {
                eventCallback.onAdError(url, ad, 301010);
            }
        }
    }

    /**
     * Maps the static resource to a style the same way createBannerView does, but without the 6,
     * 11, 14, 19 and 20 style strings, then asks AdSizeUtils whether that style is supported.
     * Example: type text/html gives STYLE_HTML, no title gives STYLE_IMAGE, style "3" gives
     * STYLE_TEXT_IMAGE_ALT, and "9" stays STYLE_NONE.
     */
    public static boolean isSupportedStyle(VASTChannelAd channelAd) {
        if (channelAd == null || channelAd.getCurrentStaticResource() == null) {
            return false;
        }
        int style = STYLE_NONE;
        String type = channelAd.getCurrentStaticResource().getType();
        // endsWith is called on the literal, so this is true when type is a suffix of "text/html",
        // for example "text/html" or "html".
        if (type != null && "text/html".endsWith(type)) {
            style = STYLE_HTML;
        } else {
            String styletemp = channelAd.getCurrentStaticResource().getStyle();
            // A missing title wins over any style string unless AdHelper.isNotAid74Or75 is false.
            if (TextUtils.isEmpty(channelAd.getTitle()) && AdHelper.isNotAid74Or75(channelAd)) {
                style = STYLE_IMAGE;
            } else {
                if (styletemp == null || TextUtils.isEmpty(styletemp)) {
                    style = STYLE_NONE; // 默认
                } else if ("0".equals(styletemp)) {
                    //纯图文
                    style = STYLE_TEXT_IMAGE;
                } else if ("1".equals(styletemp)) {
                    //纯图片
                    style = STYLE_IMAGE;
                } else if ("2".equals(styletemp)) {
                    style = STYLE_IMAGE_TEXT_HORIZONTAL_ALT;
                } else if ("3".equals(styletemp)) {
                    style = STYLE_TEXT_IMAGE_ALT;
                } else if ("4".equals(styletemp)) {
                    //上图下文
                    style = STYLE_IMAGE_TEXT_HORIZONTAL;
                } else if ("5".equals(styletemp)) {
                    style = STYLE_IMAGE_TEXT_ALT;
                } else if ("8".equals(styletemp)) {
                    style = STYLE_INNER_IMAGE;
                }
            }
        }
        // Unknown style strings fall through with STYLE_NONE, and that value is what gets checked.
        return AdSizeUtils.isSupportedType(style);
    }

    /**
     * Width from getRealHarlfScreenWidth, narrowed by 30dp when getAdFrom() is 3 and the ad's vast
     * aid is 200048. Example: 1080px with 30dp = 90px gives 990.
     */
    @Override
    public int getAdWidth(VASTChannelAd ad) {
        return getAdFrom() == 3 && "200048".equals(String.valueOf(ad.getVastAid()))
                ? getRealHarlfScreenWidth() - DensityUtils.dpToPx(AdContext.getContext(), 30) : getRealHarlfScreenWidth();
    }

    /**
     * After the parent handles the event, a SIZE_CHANGE re-renders the current ad.
     */
    @Override
    public void onNoticeEvent(NoticeControlEvent event, String param) {
        super.onNoticeEvent(event, param);
        if (NoticeControlEvent.SIZE_CHANGE.equals(event)) {
            notifyRenderRefresh(ad);
        }
    }

    /**
     * Shows or hides the origin, subtitle and title views by whether their text is empty; views
     * missing from the layout are skipped. With adjustLine false, the title's max lines are left
     * for the caller to set.
     */
    public final void fillAdInfo(VASTAd vastAd, boolean adjustLine) {
        if (vastAd == null) {
            return;
        }
        if (adOriginView != null) {
            if (!TextUtils.isEmpty(vastAd.getAdOrigin())) {
                adOriginView.setVisibility(View.VISIBLE);
                adOriginView.setText(vastAd.getAdOrigin());
            } else {
                adOriginView.setVisibility(View.GONE);
            }
            // Admob ads keep the label in layout but make it fully transparent; this check reads
            // the field ad, not vastAd.
            if (AdHelper.isAdmobAd(ad)) {
                ViewUtils3.setAlphaSafe(adOriginView, 0F);
            } else {
                ViewUtils3.setAlphaSafe(adOriginView, 1F);
            }
        }
        if (this.subTitleView != null) {
            if (!TextUtils.isEmpty(vastAd.getDiscription())) {
                this.subTitleView.setText(vastAd.getDiscription());
                ViewUtils3.setVisibilitySafe(this.subTitleView, View.VISIBLE);
            } else {
                ViewUtils3.setVisibilitySafe(this.subTitleView, View.GONE);
            }
        }
        if (this.titleView != null) {
            if (!TextUtils.isEmpty(vastAd.getTitle())) {
                ViewUtils3.setVisibilitySafe(this.titleView, View.VISIBLE);
                this.titleView.setText(vastAd.getTitle());
                //没有描述内容时,标题控制为2行
                if (adjustLine && TextUtils.isEmpty(vastAd.getDiscription())) {
                    this.titleView.setMaxLines(2);
                }
            } else {
                ViewUtils3.setVisibilitySafe(this.titleView, View.GONE);
            }
        }
    }

    /**
     * 设置 标题的 最大行，并隐藏副标题
     */
    public final void setTitleMaxLines(int maxLines) {
        // Hides the subtitle even when fillAdInfo has just shown it, so inflaters call this after
        // fillBaseInfo to end with a title-only text block.
        if (this.titleView != null) {
            this.titleView.setMaxLines(maxLines);
        }
        if (this.subTitleView != null) {
            ViewUtils3.setVisibilitySafe(this.subTitleView, View.GONE);
        }
    }

    /**
     * Any pop window left open is closed once the ad is ready.
     */
    @Override
    public void onAdReady() {
        dismissPopWindow();
    }

    /**
     * Nulls the field after dismissing so a second call, or removeFromParent, does not dismiss
     * again.
     */
    public void dismissPopWindow() {
        if (popWindow != null) {
            popWindow.dismiss();
            popWindow = null;
        }
    }

    /**
     * Layout for STYLE_IMAGE_TEXT_ALT, with a separate resource when isQlxdAd is true. Order
     * matters: views are looked up first, bindHeadInfo may repoint adOriginView to the header
     * before fillBaseInfo writes into it, and setTitleMaxLines runs last so it can hide the
     * subtitle that fillBaseInfo showed.
     */
    public final ViewGroup inflateImageLargeLayout(LayoutInflater layoutInflater, VASTAd vastAd) {
        ViewGroup layout = null;
        if (isQlxdAd()) {
            layout = (ViewGroup) layoutInflater.inflate(ResourceIds.Layout2.mgmi_banner_style_image_large_icon_new, null);
        } else {
            layout = (ViewGroup) layoutInflater.inflate(ResourceIds.Layout2.mgmi_banner_style_image_large_icon, null);
        }
        mediaView = (MediaView) layout.findViewById(ResourceIds.Id.ad_media);
        imageView = (SimpleDraweeView) layout.findViewById(ResourceIds.Id.style_ad_ivImage);
        titleView = (TextView) layout.findViewById(ResourceIds.Id.tvTitle); //标题
        subTitleView = (TextView) layout.findViewById(ResourceIds.Id.subTvTitle); //副标题
        adOriginView = (TextView) layout.findViewById(ResourceIds.Id.mgmi_ad_dec); //广告数据 或者广告文字说明
        actionBar = layout.findViewById(ResourceIds.Id.action_bar);
        downloadProgress = layout.findViewById(ResourceIds.Id.buttonDetail);    //onClick点击事件按钮
        webView = layout.findViewById(ResourceIds.Id.banner_webview);
        resourceContent = layout.findViewById(ResourceIds.Id.resource_content); //图片

        contentFrame = layout.findViewById(ResourceIds.Id.bannerContentFrame);

        // For STYLE_IMAGE_TEXT_ALT this sets a 16:9 resource box from the ad height; see
        // adjustViewSize.
        adjustViewSize(resourceContent, vastAd);
        //头部信息填充
        bindHeadInfo(layout, vastAd);
        // 填充广告信息
        fillBaseInfo(vastAd);
        //广告点击事件按钮的填充
        bindClickArea(downloadProgress, vastAd, false, null);

        setTitleMaxLines(2);
        // Runs after every field is found, since native registration passes these views to the
        // container.
        bindNativeAd();
        return layout;
    }

    /**
     * Layout for STYLE_IMAGE: picture, origin label, action bar and web view, with no title,
     * subtitle or click-button lookups.
     */
    public final ViewGroup inflateImageLayout(LayoutInflater layoutInflater, VASTAd vastAd) {
        ViewGroup layout = (ViewGroup) layoutInflater.inflate(ResourceIds.Layout2.mgmi_banner_style_image, null);
        imageView = layout.findViewById(ResourceIds.Id.style_ad_ivImage); //图片
        mediaView = (MediaView) layout.findViewById(ResourceIds.Id.ad_media);
        actionBar = layout.findViewById(ResourceIds.Id.action_bar);
        adOriginView = layout.findViewById(ResourceIds.Id.mgmi_ad_dec); //广告数据 或者广告文字说明
        webView = layout.findViewById(ResourceIds.Id.banner_webview);

        // Assigns resourceContent and sizes it in one step. For STYLE_IMAGE this only records
        // bannerWidth and bannerHeight, and changes the height only for Admob ads.
        adjustViewSize(resourceContent = layout.findViewById(ResourceIds.Id.resource_content), vastAd);
        contentFrame = layout.findViewById(ResourceIds.Id.bannerContentFrame);

        //头部信息填充
        bindHeadInfo(layout, vastAd);
        fillBaseInfo(vastAd);
        bindNativeAd();
        return layout;
    }

    /**
     * Layout for STYLE_TEXT_IMAGE and STYLE_TEXT_IMAGE_WIDE. The resource chosen is one of: a
     * double-feed layout with a foot-more button; a 9000167 layout (qlxd variant or not) with a
     * right-side origin label; style-7 layouts picked by banner_cw_pos and by whether cornerRadius
     * is positive; or the default image-text layout.
     */
    public final ViewGroup inflateImageTextLayout(LayoutInflater layoutInflater, VASTAd vastAd) {

        // Double feed hides the button, sets title lines by description and skips tinting below.
        boolean isDoubleFeed = AdHelper.isAid314To316(vastAd);

        ViewGroup layout = null;
        if (isDoubleFeed) {
            layout = (ViewGroup) layoutInflater.inflate(ResourceIds.Layout2.mgmi_banner_style_imagetext_double_feed, null);
            footMoreView = layout.findViewById(ResourceIds.Id.imgv_foot_more);
        } else if (AdHelper.isAid9000167(vastAd)) {
            if (isQlxdAd()) {
                layout = (ViewGroup) layoutInflater.inflate(ResourceIds.Layout2.mgmi_banner_style_imagetext_huaxu, null);
            } else {
                layout = (ViewGroup) layoutInflater.inflate(ResourceIds.Layout2.mgmi_banner_style_imagetext_hx, null);
            }
            actionBar = layout.findViewById(ResourceIds.Id.action_bar);
            adRightDescView = layout.findViewById(ResourceIds.Id.mgmi_ad_dec);
        } else if (AdHelper.isStyle7Ad(vastAd)) {
            // banner_cw_pos 1 picks the new variants, and a positive cornerRadius picks the round
            // one of each pair.
            if (vastAd != null && vastAd.getBanner_cw_pos() == 1) {
                if (this.cornerRadius > 0) {
                    layout = (ViewGroup) layoutInflater.inflate(ResourceIds.Layout2.mgmi_banner_style_imagetext_new_round, null);
                } else {
                    layout = (ViewGroup) layoutInflater.inflate(ResourceIds.Layout2.mgmi_banner_style_imagetext_new, null);
                }
            } else {
                if (this.cornerRadius > 0) {
                    layout = (ViewGroup) layoutInflater.inflate(ResourceIds.Layout2.mgmi_banner_style_imagetext_round, null);
                } else {
                    layout = (ViewGroup) layoutInflater.inflate(ResourceIds.Layout2.mgmi_banner_style_imagetext, null);
                }
            }
            actionBar = layout.findViewById(ResourceIds.Id.action_bar);
        } else {
            layout = (ViewGroup) layoutInflater.inflate(ResourceIds.Layout2.mgmi_banner_style_imagetext, null);
            actionBar = layout.findViewById(ResourceIds.Id.action_bar);
        }
        contentFrame = layout.findViewById(ResourceIds.Id.bannerContentFrame);
        mediaView = (MediaView) layout.findViewById(ResourceIds.Id.ad_media);
        imageView = layout.findViewById(ResourceIds.Id.style_ad_ivImage); //图片
        titleView = (TextView) layout.findViewById(ResourceIds.Id.tvTitle); //标题
        subTitleView = (TextView) layout.findViewById(ResourceIds.Id.subTvTitle); //副标题
        bottomBar = layout.findViewById(ResourceIds.Id.bottom_bar);
        adOriginView = layout.findViewById(ResourceIds.Id.mgmi_ad_dec); //广告数据 或者广告文字说明
        downloadProgress = layout.findViewById(ResourceIds.Id.buttonDetail);    //onClick点击事件按钮
        webView = layout.findViewById(ResourceIds.Id.banner_webview);
        resourceContent = layout.findViewById(ResourceIds.Id.resource_content); //图片
        // Wrapper around the button; bindClickArea hides or shows it together with the button.
        ViewGroup buttonArea = layout.findViewById(ResourceIds.Id.button_area);   //onClick点击事件按钮

        // Sizing is skipped when the field ad's vast aid is 9000167; a null field ad still gets
        // sized.
        if (ad == null || Integer.parseInt("9000167") != ad.getVastAid()) {
            adjustViewSize(resourceContent, vastAd);
        }

        //头部信息填充
        bindHeadInfo(layout, vastAd);
        // 填充广告信息
        fillAdInfo(vastAd, false);
        //广告点击事件按钮的填充
        bindClickArea(downloadProgress, vastAd, false, buttonArea);

        // Double feed never shows the click button, even after bindClickArea made it visible.
        if (isDoubleFeed) {
            ViewUtils3.setVisibilitySafe(downloadProgress, View.GONE);
        }

        // Double feed: two title lines with a description, one without. Example: an empty
        // description gives setMaxLines(1).
        if (isDoubleFeed) {
            if (!TextUtils.isEmpty(vastAd.getDiscription())) {
                if (titleView != null) {
                    titleView.setMaxLines(2);
                }
            } else {
                if (titleView != null) {
                    titleView.setMaxLines(1);
                }
            }
        }

        // Pulls the bottom bar up by 2dp, removes its left margin and sets the title typeface to
        // DEFAULT. Any failure, such as missing views or params that are not RelativeLayout ones,
        // is caught and the layout stays as inflated.
        if (vastAd != null && Integer.parseInt("9000167") == vastAd.getVastAid()) {
            try {
                RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) bottomBar.getLayoutParams();
                rl.topMargin = -PixelUtils.dpToPx(2);
                rl.leftMargin = 0;
                titleView.setTypeface(Typeface.DEFAULT);
            } catch (Throwable e) {

            }
        }


        // Tints texts and button for all but the double-feed and 9000167 cases, using the action
        // bar's logo view as the tinted label when it is a TextView.
        if (!isDoubleFeed && vastAd != null && Integer.parseInt("9000167") != vastAd.getVastAid()) {
            TextView dec = actionBar.getTvAdLogo() instanceof TextView ? (TextView) actionBar.getTvAdLogo() : null;
            setViewTint(titleView, subTitleView, dec, downloadProgress);
        }
        bindNativeAd();
        return layout;
    }

    /**
     * Layout for STYLE_IMAGE_TEXT_HORIZONTAL. Its bannerContentFrame serves as both
     * resourceContent and contentFrame, so sizing and the skin background apply to the same view;
     * there is no subtitle or click-button lookup.
     */
    public final ViewGroup inflateImageTextUpLayout(LayoutInflater layoutInflater, VASTAd vastAd) {
        ViewGroup layout = (ViewGroup) layoutInflater.inflate(ResourceIds.Layout2.mgmi_banner_style_imagetextup, null);
        imageView = layout.findViewById(ResourceIds.Id.style_ad_ivImage); //图片
        mediaView = (MediaView) layout.findViewById(ResourceIds.Id.ad_media);
        titleView = (TextView) layout.findViewById(ResourceIds.Id.tvTitle); //标题
        adOriginView = layout.findViewById(ResourceIds.Id.mgmi_ad_dec); //广告数据 或者广告文字说明
        adRightDescView = layout.findViewById(ResourceIds.Id.mgmi_ad_r_dec); //广告数据 或者广告文字说明
        resourceContent = layout.findViewById(ResourceIds.Id.bannerContentFrame); //图片
        webView = layout.findViewById(ResourceIds.Id.banner_webview);

        actionBar = layout.findViewById(ResourceIds.Id.action_bar);

        // Assigns contentFrame and sizes the shared view. For this style only bannerWidth and
        // bannerHeight are recorded, except that Admob ads get a fixed height.
        adjustViewSize(contentFrame = resourceContent, vastAd);

        //头部信息填充
        bindHeadInfo(layout, vastAd);
        // 填充广告信息
        fillBaseInfo(vastAd);
        bindNativeAd();
        return layout;
    }

    /**
     * Layout for STYLE_INNER_IMAGE, the only one that sets adIconView. bindHeadInfo must run
     * before setTextViewMax, because it sets showHead and, for this style, swaps in the header's
     * action bar and button.
     */
    public final ViewGroup inflateTextImageLayout(LayoutInflater layoutInflater, VASTAd vastAd) {
        ViewGroup layout = (ViewGroup) layoutInflater.inflate(ResourceIds.Layout2.mgmi_banner_style_textimage, null);
        mediaView = (MediaView) layout.findViewById(ResourceIds.Id.ad_media);
        imageView = (SimpleDraweeView) layout.findViewById(ResourceIds.Id.style_ad_ivImage); //图片
        titleView = layout.findViewById(ResourceIds.Id.tvTitle); //标题
        subTitleView = layout.findViewById(ResourceIds.Id.subTvTitle); //副标题
        adOriginView = layout.findViewById(ResourceIds.Id.mgmi_ad_dec); //广告数据 或者广告文字说明
        adIconView = layout.findViewById(ResourceIds.Id.tvAdIcon); //广告图标
        downloadProgress = layout.findViewById(ResourceIds.Id.buttonDetail);
        webView = layout.findViewById(ResourceIds.Id.banner_webview);
        resourceContent = layout.findViewById(ResourceIds.Id.resource_content); //图片
        contentFrame = layout.findViewById(ResourceIds.Id.bannerContentFrame);
        // Sized from the field ad rather than vastAd; inflateLayout passes the field ad, so on
        // that path the two are the same.
        adjustViewSize(resourceContent, ad);

        //头部信息填充
        bindHeadInfo(layout, vastAd);
        // 填充广告信息
        fillBaseInfo(vastAd);
        //广告点击事件按钮的填充
        bindClickButton(downloadProgress, vastAd);

        setTextViewMax(layout);
        // Tints title, subtitle, the ad icon when it is a TextView, and the button.
        setViewTint(titleView, subTitleView, adIconView instanceof TextView ? (TextView) adIconView : null, downloadProgress);
        bindNativeAd();
        return layout;
    }


    /**
     * html5 样式的banner
     */
    public final ViewGroup inflateH5Layout(LayoutInflater layoutInflater, VASTAd vastAd) {
        // HTML layout: the web view, the content frame sized by adjustViewSize's HTML branch, and
        // a click button. There is no text fill, head info or native binding.
        ViewGroup layout = (ViewGroup) layoutInflater.inflate(ResourceIds.Layout2.mgmi_banner_style_h5, null);
        webView = layout.findViewById(ResourceIds.Id.banner_webview);

        contentFrame = layout.findViewById(ResourceIds.Id.bannerContentFrame);
        adjustViewSize(contentFrame, vastAd);

        //广告点击事件按钮的填充
        downloadProgress = layout.findViewById(ResourceIds.Id.buttonDetail);
        bindClickArea(downloadProgress, vastAd, false, null);
        return layout;
    }

    /**
     * 19 样式的banner
     */
    public final ViewGroup inflateInnerBanner19Layout(LayoutInflater layoutInflater, VASTAd vastAd) {
        // Layout for STYLE_INNER_BANNER_19. It uses downProgressButton in place of
        // downloadProgress and skips head info; the isQlxdAd variant also clears the content
        // frame's background.
        ViewGroup layout = null;
        if (isQlxdAd()) {
            layout = (ViewGroup) layoutInflater.inflate(ResourceIds.Layout2.layout_inner_banner_19_new, null);
        } else {
            layout = (ViewGroup) layoutInflater.inflate(ResourceIds.Layout2.layout_inner_banner_19, null);
        }

        mediaView = (MediaView) layout.findViewById(ResourceIds.Id.ad_media);
        contentFrame = layout.findViewById(ResourceIds.Id.bannerContentFrame);
        imageView = (SimpleDraweeView) layout.findViewById(ResourceIds.Id.style_ad_ivImage);
        titleView = (TextView) layout.findViewById(ResourceIds.Id.tvTitle); //标题
        subTitleView = (TextView) layout.findViewById(ResourceIds.Id.subTvTitle); //副标题

        adOriginView = layout.findViewById(ResourceIds.Id.mgmi_ad_dec); //广告数据 或者广告文字说明
        actionBar = layout.findViewById(ResourceIds.Id.action_bar);

        downProgressButton = layout.findViewById(ResourceIds.Id.buttonDetail);    //onClick点击事件按钮
        webView = layout.findViewById(ResourceIds.Id.banner_webview);

        resourceContent = layout.findViewById(ResourceIds.Id.resource_content); //图片

        if (vastAd != null) {
            // Lets the button follow the ad's color-change flag.
            downProgressButton.setSupportChange(vastAd.isSupportChangeColor());
        }

        if (isQlxdAd()) {
            // A local lookup of the same id as the contentFrame field, used only to set a
            // transparent background.
            View contentFrame = layout.findViewById(ResourceIds.Id.bannerContentFrame);
            if (contentFrame != null) {
                contentFrame.setBackgroundColor(Color.TRANSPARENT);
            }
        }

        // Sets a 16:9 box from the ad height, or a fixed box for 200048 qlxd ads; see
        // adjustViewSize.
        adjustViewSize(resourceContent, ad);
        // 填充广告信息
        fillBaseInfo(vastAd);
        //广告点击事件按钮的填充
        bindClickArea(downProgressButton, vastAd, false, null);
        // Single-line title with the subtitle hidden, applied after fillBaseInfo showed it.
        setTitleMaxLines(1);
        bindNativeAd();
        return layout;
    }

    /**
     * only image banner
     */
    public final ViewGroup inflateOnlyImageLayout(LayoutInflater layoutInflater, VASTAd vastAd) {
        // Layout for STYLE_ONLY_IMAGE: picture, an origin logo and an optional close button, with
        // no sizing, text fill or native binding. vastAd is dereferenced directly;
        // createBannerView only calls this with a non-null ad.
        ViewGroup layout = (ViewGroup) layoutInflater.inflate(ResourceIds.Layout2.layout_inner_banner_onlyimage, null);
        imageView = layout.findViewById(ResourceIds.Id.style_ad_ivImage_inner);
        adOriginView = layout.findViewById(ResourceIds.Id.mgmi_ad_h5_logo_inner); //广告数据 或者广告文字说明
        // The logo is hidden when the ad turns off its log. Otherwise its text is the prefix
        // string plus the field ad's origin, or the plain ad text when origin is empty.
        if (!vastAd.isShowAdLog()) {
            ViewUtils3.setVisibilitySafe(adOriginView, View.GONE);
        } else {
            ViewUtils3.setVisibilitySafe(adOriginView, View.VISIBLE);
            if (adOriginView != null) {
                if (ad != null && !TextUtils.isEmpty(ad.getAdOrigin())) {
                    adOriginView.setText(AdContext.getContext().getResources().getString(ResourceIds.StringRes2.mgmi_template_ad_count_pre) + ad.getAdOrigin());
                } else {
                    adOriginView.setText(AdContext.getContext().getResources().getString(ResourceIds.StringRes2.mgmi_template_ad));
                }
            }
        }
        ImageView closeBtn = (ImageView) layout.findViewById(ResourceIds.Id.close_inner_banner);
        // Close is offered only when getClose() is exactly 1; any other value hides the button.
        if (closeBtn != null && vastAd.getClose() == 1) {
            ViewUtils3.setVisibilitySafe(closeBtn, View.VISIBLE);
            closeBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (eventCallback != null && ad != null) {
                        // Tapping close asks the callback to destroy this ad.
                        eventCallback.onAdDestroy(ad);
                    }
                }
            });
        } else {
            ViewUtils3.setVisibilitySafe(closeBtn, View.GONE);
        }
        return layout;
    }

    /**
     * List layout for STYLE_LIST_TEXT. Nothing is bound here: renderImage fills the items and
     * setClickListeners wires clicks for the whole ads list.
     */
    public final ViewGroup inflateListLayout(LayoutInflater layoutInflater, VASTAd vastAd) {
        ViewGroup layout = (ViewGroup) layoutInflater.inflate(ResourceIds.Layout2.bannerlistviewlayoutext, null);
        return layout;
    }


    /**
     * Paged list layout for STYLE_LIST_PAGED, filled and wired like inflateListLayout, plus a
     * close listener.
     */
    public final ViewGroup inflateListPagedLayout(LayoutInflater layoutInflater, VASTAd vastAd) {
        ViewGroup layout = (ViewGroup) layoutInflater.inflate(ResourceIds.Layout2.bannerlistviewlayoutext_p, null);
        return layout;
    }

    /**
     * 5、6 样式的banner
     */
    public final ViewGroup inflateImageTextHorizontalLayout(LayoutInflater layoutInflater, VASTAd vastAd) {

        // Layout for STYLE_IMAGE_TEXT_HORIZONTAL_ALT and STYLE_TEXT_IMAGE_ALT, with a separate
        // resource when isQlxdAd is true. There is no adjustViewSize call; the dp size comes
        // straight from the web view's declared layout params.
        ViewGroup layout = null;
        if (isQlxdAd()) {
            layout = (ViewGroup) layoutInflater.inflate(ResourceIds.Layout2.mgmi_banner_style_imagetexthorizotal_new, null);
        } else {
            layout = (ViewGroup) layoutInflater.inflate(ResourceIds.Layout2.mgmi_banner_style_imagetexthorizotal, null);
        }
        mediaView = (MediaView) layout.findViewById(ResourceIds.Id.ad_media);
        imageView = (SimpleDraweeView) layout.findViewById(ResourceIds.Id.style_ad_ivImage);
        titleView = (TextView) layout.findViewById(ResourceIds.Id.tvTitle); //标题
        subTitleView = (TextView) layout.findViewById(ResourceIds.Id.subTvTitle); //副标题
        adOriginView = layout.findViewById(ResourceIds.Id.mgmi_ad_dec); //广告数据 或者广告文字说明

        contentFrame = layout.findViewById(ResourceIds.Id.bannerContentFrame);
        actionBar = layout.findViewById(ResourceIds.Id.action_bar);


        downloadProgress = layout.findViewById(ResourceIds.Id.buttonDetail);    //onClick点击事件按钮
        webView = layout.findViewById(ResourceIds.Id.banner_webview);
        // Converts the web view's declared pixel width and height to dp for getDisplaySize.
        if (webView.getLayoutParams() != null) {
            bannerWidth = DensityUtils.pxToDp(getContext(), webView.getLayoutParams().width);
            bannerHeight = DensityUtils.pxToDp(getContext(), webView.getLayoutParams().height);
        }

        //头部信息填充
        bindHeadInfo(layout, vastAd);
        // 填充广告信息
        fillBaseInfo(vastAd);
        //广告点击事件按钮的填充
        bindClickArea(downloadProgress, vastAd, false, null);

        setTitleMaxLines(2);
        bindNativeAd();

        return layout;
    }

    /**
     * 根据广告的样式创建 banner 视图
     */
    public final View createBannerView(Context context, VASTAd previewAd) {

        // Returns null for a null ad, or for one whose static resource url is missing or empty,
        // leaving adStyle as it was. Otherwise it sets adStyle, inflates the matching layout, then
        // wires the ad-icon text, the pop-window triggers and the action bar over whichever fields
        // that layout set. Example: a titled ad with style "14" becomes STYLE_TEXT_IMAGE_WIDE and
        // uses inflateImageTextLayout; an untitled one with "11" becomes STYLE_ONLY_IMAGE.
        if (previewAd == null) {
            return null;
        }

        ViewGroup layout = null;
        if (previewAd.getCurrentStaticResource() != null && previewAd.getCurrentStaticResource().getUrl() != null
                && !TextUtils.isEmpty(previewAd.getCurrentStaticResource().getUrl())) {
            String type = previewAd.getCurrentStaticResource().getType();
            // Same suffix test as isSupportedStyle: HTML wins over any style string.
            if (type != null && "text/html".endsWith(type)) {
                adStyle = STYLE_HTML;
            } else {
                String style = previewAd.getCurrentStaticResource().getStyle();
                // Without a title, only STYLE_ONLY_IMAGE or STYLE_IMAGE are possible, unless
                // AdHelper.isNotAid74Or75 is false.
                if (TextUtils.isEmpty(previewAd.getTitle()) && AdHelper.isNotAid74Or75(previewAd)) {
                    if ("11".equals(style)) {
                        adStyle = STYLE_ONLY_IMAGE;
                    } else {
                        adStyle = STYLE_IMAGE;
                    }
                } else {
                    if (style == null || TextUtils.isEmpty(style)) {
                        adStyle = STYLE_NONE; // 默认
                    } else if ("0".equals(style)) {
                        //纯图文
                        adStyle = STYLE_TEXT_IMAGE;
                    } else if ("1".equals(style)) {
                        //纯图片
                        adStyle = STYLE_IMAGE;
                    } else if ("2".equals(style)) {
                        adStyle = STYLE_IMAGE_TEXT_HORIZONTAL_ALT;
                    } else if ("3".equals(style)) {
                        adStyle = STYLE_TEXT_IMAGE_ALT;
                    } else if ("4".equals(style)) {
                        //上图下文
                        adStyle = STYLE_IMAGE_TEXT_HORIZONTAL;
                    } else if ("5".equals(style)) {
                        adStyle = STYLE_IMAGE_TEXT_ALT;
                    } else if ("6".equals(style)) {
                        // 10：列表banner
                        adStyle = STYLE_LIST_TEXT;
                    } else if ("20".equals(style)) {
                        adStyle = STYLE_LIST_PAGED;
                    } else if ("8".equals(style)) {
                        adStyle = STYLE_INNER_IMAGE;
                    } else if ("11".equals(style)) {
                        adStyle = STYLE_ONLY_IMAGE;
                    } else if ("14".equals(style)) {
                        adStyle = STYLE_TEXT_IMAGE_WIDE;
                    } else if ("19".equals(style)) {
                        adStyle = STYLE_INNER_BANNER_19;
                    } else {
                        // Unrecognised style strings use STYLE_NONE, which the switch leaves
                        // without a layout, so null is returned; renderImage also returns early
                        // for this style.
                        adStyle = STYLE_NONE;
                    }
                }
            }

            LayoutInflater layoutInflater = LayoutInflater.from(context);
            switch (adStyle) {
                case STYLE_HTML: {
                    layout = inflateH5Layout(layoutInflater, previewAd);
                }
                break;
                case STYLE_IMAGE: {
                    layout = inflateImageLayout(layoutInflater, previewAd);
                }
                break;
                case STYLE_TEXT_IMAGE:
                case STYLE_TEXT_IMAGE_WIDE: {
                    layout = inflateImageTextLayout(layoutInflater, previewAd);
                }
                break;
                case STYLE_IMAGE_TEXT_HORIZONTAL: {
                    layout = inflateImageTextUpLayout(layoutInflater, previewAd);
                }
                break;
                case STYLE_IMAGE_TEXT_HORIZONTAL_ALT:
                case STYLE_TEXT_IMAGE_ALT: {
                    layout = inflateImageTextHorizontalLayout(layoutInflater, previewAd);
                }
                break;
                case STYLE_IMAGE_TEXT_ALT: {
                    layout = inflateImageLargeLayout(layoutInflater, previewAd);
                }
                break;
                case STYLE_INNER_IMAGE: {
                    layout = inflateTextImageLayout(layoutInflater, previewAd);
                }
                break;
                case STYLE_LIST_TEXT: {
                    layout = inflateListLayout(layoutInflater, previewAd);
                }
                break;
                case STYLE_ONLY_IMAGE: {
                    layout = inflateOnlyImageLayout(layoutInflater, previewAd);
                }
                break;
                case STYLE_INNER_BANNER_19: {
                    layout = inflateInnerBanner19Layout(layoutInflater, previewAd);
                }
                break;
                case STYLE_LIST_PAGED: {
                    layout = inflateListPagedLayout(layoutInflater, previewAd);
                }
                break;
                default:
                    break;
            }

            // adIconView keeps its value from inflateTextImageLayout. The text is the plain ad
            // word when there is no description or for double feed, and the same word after a
            // middle dot otherwise.
            if (adIconView instanceof TextView) {
                if (TextUtils.isEmpty(previewAd.getDiscription()) || AdHelper.isAid314To316(previewAd)) {
                    ((TextView) adIconView).setText(getContext().getResources().getString(ResourceIds.StringRes2.mgmi_template_ad));
                } else {
                    ((TextView) adIconView).setText("·" + getContext().getResources().getString(ResourceIds.StringRes2.mgmi_template_ad));
                }
            }

            // Double feed opens the pop window from the foot-more view. Other ads open it from the
            // ad icon, which is hidden instead when the ad turns off its log.
            if (AdHelper.isAid314To316(previewAd)) {
                if (footMoreView != null) {
                    footMoreView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showPopWindow(footMoreView);
                        }
                    });
                }

            } else {
                if (adIconView != null) {
                    if (!previewAd.isShowAdLog()) {
                        adIconView.setVisibility(View.GONE);
                    } else {
                        adIconView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showPopWindow(adIconView);
                            }
                        });
                    }
                }
            }

            // Runs after inflation so the action bar, ad icon and adStyle are all set; it may
            // repoint adOriginView.
            updateActionBar();
        }
        return layout;
    }

    /**
     * Chooses one of three presentations. With a close-action url, the bar shows the jump text and
     * the ad icon is hidden. For the listed styles without one, the bar shows a more icon or stays
     * empty and transparent. Everything else hides the bar and shows the foot-more view or the ad
     * icon, or, with no icon, re-shows the bar with a more icon. Since ad is declared as
     * VASTChannelAd, the instanceof test works as a null check.
     */
    private void updateActionBar() {
        if (actionBar != null && ad instanceof VASTChannelAd) {
            VASTChannelAd vastChannelAd = ad;
            final CloseAction closeAction = vastChannelAd.getCloseAction();
            // closeAction is captured now, so the jump handler does not see a later change on the
            // ad.
            actionBar.setViewListener(new AdActionBar.ActionBarListener() {
                @Override
                public void onJumpClick() {
                    if (ad != null && closeAction != null) {
                        // Jumps through adsListener with the close-action url and reports trace
                        // code 4, the same code a pop-window item click reports.
                        jumpToHalfScreenSchema("ADS_FLOAT", closeAction.url);
                        EventReporter.reportFudaiTrace(ad, 4);
                    }
                }

                @Override
                public void onActionClick(View adView) {
                    showPopWindow(adView);
                }
            });
            if (closeAction != null && !TextUtils.isEmpty(closeAction.url)) {
                if (ad != null) {
                    // The bar follows the ad's log flag; the ad icon is hidden because the bar
                    // takes its place.
                    ViewUtils3.setVisibilitySafe(actionBar, ad.isShowAdLog() ? View.VISIBLE : View.GONE);
                }
                ViewUtils3.setVisibilitySafe(adIconView, View.GONE);
                String text = closeAction.text;
                if (TextUtils.isEmpty(text)) {
                    // Falls back to a resource string when the close action has no text.
                    text = this.getResources().getString(ResourceIds.StringRes2.getadcard);
                }
                actionBar.setJump(text);
                // For id 9000167, the left origin label is hidden, adRightDescView becomes
                // adOriginView and is shown per the log flag, and the bar's close icon is hidden.
                if ("9000167".equalsIgnoreCase(vastChannelAd.getId())) {
                    if (adOriginView != null) {
                        ViewUtils3.setVisibilitySafe(adOriginView, View.GONE);
                    }

                    adOriginView = adRightDescView;
                    if (vastChannelAd.isShowAdLog()) {
                        ViewUtils3.setVisibilitySafe(adOriginView, View.VISIBLE);
                    } else {
                        ViewUtils3.setVisibilitySafe(adOriginView, View.GONE);
                    }
                    if (actionBar != null) {
                        actionBar.hideCloseIcon();
                    }
                }

                // Returning here skips the fallback that would hide the bar.
                updateActionBarStyle();
                return;
            } else {
                // Styles that keep the bar even without a close-action url.
                if (adStyle == STYLE_IMAGE || adStyle == STYLE_IMAGE_TEXT_HORIZONTAL || adStyle == STYLE_IMAGE_TEXT_HORIZONTAL_ALT
                        || adStyle == STYLE_TEXT_IMAGE_ALT || adStyle == STYLE_IMAGE_TEXT_ALT || adStyle == STYLE_INNER_BANNER_19) {
                    if (ad != null) {
                        ViewUtils3.setVisibilitySafe(actionBar, ad.isShowAdLog() ? View.VISIBLE : View.GONE);
                    }

                    ViewUtils3.setVisibilitySafe(adIconView, View.GONE);
                    if (adStyle == STYLE_IMAGE || adStyle == STYLE_IMAGE_TEXT_HORIZONTAL) {
                        actionBar.showMoreIcon();
                        // A radius of 3 or less picks the td background and a larger one the plain
                        // background; updateActionBarStyle uses the same rule.
                        if (this.cornerRadius <= 3) {
                            actionBar.setBackgroundResource(ResourceIds.Drawable2.ad_action_sp_bg_td);
                        } else {
                            actionBar.setBackgroundResource(ResourceIds.Drawable2.ad_action_sp_bg);
                        }
                    } else {
                        // Alternate and style-19 layouts keep the bar but with no background or
                        // jump text.
                        actionBar.setBackgroundColor(Color.TRANSPARENT);
                        actionBar.setJump("");
                    }
                    return;
                }
            }
        }

        // Fallback for a null bar, a null ad, or styles not listed above.
        ViewUtils3.setVisibilitySafe(actionBar, View.GONE);

        // Double feed shows the foot-more view in place of the bar and icon.
        if (AdHelper.isAid314To316(ad)) {
            ViewUtils3.setVisibilitySafe(footMoreView, View.VISIBLE);
        } else {
            if (adIconView != null) {
                ViewUtils3.setVisibilitySafe(adIconView, !ad.isShowAdLog() ? View.GONE : View.VISIBLE);
            } else if (actionBar != null) {
                actionBar.showMoreIcon();
                if (this.cornerRadius <= 3) {
                    actionBar.setBackgroundResource(ResourceIds.Drawable2.ad_action_sp_bg_td);
                } else {
                    actionBar.setBackgroundResource(ResourceIds.Drawable2.ad_action_sp_bg);
                }
                if (ad != null) {
                    ViewUtils3.setVisibilitySafe(actionBar, !ad.isShowAdLog() ? View.GONE : View.VISIBLE);
                }
            }
        }
    }

    /**
     * Runs only for isQlxdAd. The text of the loader AdView's label becomes the base theme color,
     * and an empty label gives the default palette. With no callback, a loader that is not a
     * BaseAdsLoader, no AdView, or any exception, the detail button gets the false background
     * instead.
     */
    private void applyThemeColor() {
        if (isQlxdAd()) {
            if (eventCallback != null) {
                try {
                    AdPlayerController loader = eventCallback.getLoaderInterface();
                    if (loader instanceof BaseAdsLoader) {
                        AdView adView = ((BaseAdsLoader) loader).getAdInfo();
                        if (adView != null) {
                            TextLabel label = adView.getAdParams();
                            if (label != null && !TextUtils.isEmpty(label.text)) {
                                setUIThemeColor(label.text);
                            } else {
                                setUIThemeColor(null);
                            }
                            return;
                        }
                    }
                } catch (Throwable e) {
                }
            }
            setDetailButtonBg(false);
        }
    }

    /**
     * Does nothing until the widget container exists. The popup width is the container's measured
     * width, doubled for double feed, so 540 becomes 1080. Each call builds a new window in
     * popWindow with the default items for this ad and reports trace 1; closing reports 2,
     * reporting 3 and an item click 4.
     */
    private void showPopWindow(View anchorView) {
        if (getWidgetContainer() != null) {
            int width = getWidgetContainer().getMeasuredWidth();
            if (AdHelper.isAid314To316(ad)) {
                width *= 2;
            }
            popWindow = new ClosablePopupWindow(getWidgetContainer().getContext(), new PopupActionListener() {
                @Override
                public void onItemClick(PopItemBean bean) {
                    if (bean != null) {
                        // Item clicks open the item's url as an ADS_BANNER schema.
                        jumpToSchema("ADS_BANNER", bean.jumpUrl);
                        EventReporter.reportFudaiTrace(ad, 4);
                    }
                }

                @Override
                public void onClose() {
                    // Clears the reference so dismissPopWindow and removeFromParent skip this
                    // window.
                    if (popWindow != null) {
                        popWindow = null;
                    }
                    if (eventCallback != null && ad != null) {
                        // Closing removes the ad through onAdDestroy and shows a toast from the
                        // container's context.
                        eventCallback.onAdDestroy(ad);
                    }

                    if (getWidgetContainer() != null) {
                        //显示不再相关
                        Toast.makeText(getWidgetContainer().getContext(), getWidgetContainer().getContext().getString(ResourceIds.StringRes2.mgmi_banner_feed_pop), Toast.LENGTH_SHORT).show();
                    }
                    EventReporter.reportFudaiTrace(ad, 2);
                }

                @Override
                public void onReport() {
                    if (popWindow != null) {
                        popWindow = null;
                    }
                    if (eventCallback != null) {
                        // Reporting calls onAdStart on the callback with this ad.
                        eventCallback.onAdStart(ad);
                    }
                    EventReporter.reportFudaiTrace(ad, 3);
                }

                @Override
                public boolean isLandscape() {
                    // Without an adsListener the popup treats the screen as not landscape.
                    return adsListener != null ? adsListener.isLandscape() : false;
                }
            }, PopItemBeans.createDefaultItems(ad),
                    width);
            // Made focusable before showing, since PopupWindow applies this flag when it is shown.
            popWindow.setFocusable(true);

            popWindow.showPopupAutoPosition(anchorView);
            popWindow.update();
            EventReporter.reportFudaiTrace(ad, 1);
        }
    }

    /**
     * Scale type for image requests: 2 when the ad's vast aid is 9000318, else 1.
     */
    private int getCropType() {
        if (ad != null && Integer.parseInt("9000318") == ad.getVastAid()) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * Strict ads keep the advertiser's size, so no check is needed; otherwise the answer is
     * whether AdSizeUtils supports adStyle.
     */
    @Override
    public boolean isSizeCheckRequired() {
        if (AdSizeUtils.isStrictAd(ad)) {
            //严格按照 广告商 返回的尺寸即可
            return false;
        }
        return AdSizeUtils.isSupportedType(adStyle);
    }

    @Override
    public boolean hasCornerRadius() {
        return true;
    }

    /**
     * Rounded request with scale type 1, without the radius or crop type that createRoundedRequest
     * adds.
     */
    public ImageRequestOptions createDefaultRequest() {
        if (hasCornerRadius()) {
            return ImageRequestOptions.toBuilder(ImageLoader.defaultOptions)
                    .setScaleType(1)
                    .setRounded(true)
                    .build();
        } else {
            return ImageRequestOptions.toBuilder(ImageLoader.defaultOptions)
                    .setScaleType(1)
                    .build();
        }
    }

    /**
     * 圆角的处理
     */
    private ImageRequestOptions createRoundedRequest() {
        // Chooses rounding from cornerRadius and adStyle. STYLE_TEXT_IMAGE rounds the two top
        // corners, STYLE_INNER_IMAGE the two bottom ones and other styles all four, while a zero
        // radius only sets the rounded flag. The scale type comes from getCropType.
        if (hasCornerRadius()) {
            if (cornerRadius != 0) {
                // 3:纯图文的 上面两边都是圆角
                if (adStyle == STYLE_TEXT_IMAGE) {
                    RoundingParams params = new RoundingParams();
                    // 9000167 ads use the uniform cornerRadius on all corners instead of the
                    // top-only params.
                    if (ad != null && Integer.parseInt("9000167") == ad.getVastAid()) {
                        params.setCornersRadii(cornerRadius, cornerRadius, 0, 0);
                        return ImageRequestOptions.toBuilder(ImageLoader.defaultOptions)
                                .setScaleType(getCropType())
                                .setRounded(true)
                                .setCornerRadius(cornerRadius)
                                .build();
                    }
                    params.setCornersRadii(cornerRadius, cornerRadius, 0, 0);
                    return ImageRequestOptions.toBuilder(ImageLoader.defaultOptions)
                            .setScaleType(getCropType())
                            .setRounded(true)
                            .withRoundingParams(params)
                            .build();
                }
                //8:新内部banner 图文
                else if (adStyle == STYLE_INNER_IMAGE) {
                    RoundingParams params = new RoundingParams();
                    // Arguments run top-left, top-right, bottom-right, bottom-left, so only the
                    // bottom corners are rounded.
                    params.setCornersRadii(0, 0, cornerRadius, cornerRadius);
                    return ImageRequestOptions.toBuilder(ImageLoader.defaultOptions)
                            .setScaleType(getCropType())
                            .setRounded(true)
                            .withRoundingParams(params)
                            .build();
                } else {
                    return ImageRequestOptions.toBuilder(ImageLoader.defaultOptions)
                            .setScaleType(getCropType())
                            .setRounded(true)
                            .setCornerRadius(cornerRadius)
                            .build();
                }
            } else {
                return ImageRequestOptions.toBuilder(ImageLoader.defaultOptions)
                        .setScaleType(getCropType())
                        .setRounded(true)
                        .build();
            }
        } else {
            return ImageRequestOptions.toBuilder(ImageLoader.defaultOptions)
                    .setScaleType(getCropType())
                    .build();
        }
    }

    @Override
    public ImageRequestOptions buildImageOptions() {
        // Strict ads are tested first because isSizeCheckRequired returns false for them. Both
        // paths use createRoundedRequest; everything else uses the parent's options.
        if (AdSizeUtils.isStrictAd(ad)) {
            return createRoundedRequest();
        }
        if (isSizeCheckRequired()) {
            return createRoundedRequest();
        }
        return super.buildImageOptions();
    }

    /**
     * Sizes cw and records the dp banner size according to adStyle. The ad argument supplies the
     * resource dimensions, while getAdWidth, hasStyleChange and getAdHeight read the field ad.
     * Styles not listed leave everything unchanged.
     */
    public final void adjustViewSize(View cw, VASTAd ad) {
        if (adStyle == STYLE_HTML) {
            if (cw != null && cw.getLayoutParams() != null) {
                ViewGroup.LayoutParams lp = cw.getLayoutParams();
                // HTML width comes from getRealHarlfScreenWidth and height from the resource
                // aspect. Example: 1080 and a 640x200 resource give 1080*200/640 = 337; without
                // dimensions the 206/738 ratio gives 301. bannerWidth and bannerHeight are not set
                // in this branch.
                lp.width = getRealHarlfScreenWidth();
                if (ad != null && ad.getCurrentStaticResource().getHeight() > 0 && ad.getCurrentStaticResource().getWidth() > 0) {
                    cw.getLayoutParams().height = (int) ((getRealHarlfScreenWidth() * 1.0f) * ad.getCurrentStaticResource().getHeight() / ad.getCurrentStaticResource().getWidth());
                } else {
                    cw.getLayoutParams().height = (int) (getRealHarlfScreenWidth() * 206f / 738f);
                }
            }
        } else if (adStyle == STYLE_TEXT_IMAGE || adStyle == STYLE_IMAGE || adStyle == STYLE_IMAGE_TEXT_HORIZONTAL
                || adStyle == STYLE_INNER_IMAGE || adStyle == STYLE_TEXT_IMAGE_WIDE) {
            if (cw != null && cw.getLayoutParams() != null) {
                // Records the dp size from getAdWidth and the resource aspect, with the same
                // 206/738 fallback, but resizes cw only for Admob ads.
                int adWidth = getAdWidth(this.ad);
                int adHeight;
                if (ad != null && ad.getCurrentStaticResource() != null && ad.getCurrentStaticResource().getHeight() > 0 && ad.getCurrentStaticResource().getWidth() > 0) {
                    adHeight = (int) ((adWidth * 1.0f) * ad.getCurrentStaticResource().getHeight() / ad.getCurrentStaticResource().getWidth());
                } else {
                    adHeight = (int) (adWidth * 206f / 738f);
                }
                bannerWidth = DensityUtils.pxToDp(getContext(), adWidth);
                bannerHeight = DensityUtils.pxToDp(getContext(), adHeight);
                if (AdHelper.isAdmobAd(this.ad)) {
                    // Admob height is half the resource height taken as dp, or 64dp without one.
                    // Example: a height of 100 gives 50dp.
                    final int maxH = DensityUtils.dpToPx(getContext(), 64);
                    int bestH = maxH;
                    if (ad != null && ad.getCurrentStaticResource() != null && ad.getCurrentStaticResource().getHeight() > 0) {
                        bestH = DensityUtils.dpToPx(getContext(), ad.getCurrentStaticResource().getHeight() / 2f);
                    }
                    cw.getLayoutParams().height = bestH;
                }
            }
        } else if (adStyle == STYLE_IMAGE_TEXT_HORIZONTAL_ALT || adStyle == STYLE_TEXT_IMAGE_ALT) {
            // Alternate styles take their dp size from the web view's declared layout params.
            if (webView != null && webView.getLayoutParams() != null) {
                bannerWidth = DensityUtils.pxToDp(getContext(), webView.getLayoutParams().width);
                bannerHeight = DensityUtils.pxToDp(getContext(), webView.getLayoutParams().height);
            }
        } else if (adStyle == STYLE_INNER_BANNER_19) {
            // Style 19 gets a 16:9 box whose height is half the resource height in dp (integer
            // division), or 64dp without dimensions. Example: height 150 gives 75dp, which at
            // density 3 is 225px tall and 400px wide.
            int minHeight = DensityUtils.dpToPx(getContext(), 64);
            if (cw != null && cw.getLayoutParams() != null && ad != null && ad.getCurrentStaticResource() != null) {
                int adHeight = minHeight;
                // isQlxdAd ads with id 200048 get a fixed box: w is getRealHarlfScreenWidth minus
                // 30dp, height is 120*w/640 and width is height*16/9. Example: w 990 gives height
                // 185 and width 328.
                if (isQlxdAd() && ad instanceof VASTChannelAd && "200048".equals(((VASTChannelAd) ad).getId())) {
                    int w = getRealHarlfScreenWidth() - DensityUtils.dpToPx(getContext(), 30);
                    int h = 120 * w / 640;
                    cw.getLayoutParams().height = h;
                    cw.getLayoutParams().width = h * 16 / 9;
                    bannerWidth = DensityUtils.pxToDp(getContext(), cw.getLayoutParams().width);
                    bannerHeight = DensityUtils.pxToDp(getContext(), cw.getLayoutParams().height);
                } else {
                    if (ad.getCurrentStaticResource().getHeight() > 0 && ad.getCurrentStaticResource().getWidth() > 0) {
                        adHeight = DensityUtils.dpToPx(getContext(), ad.getCurrentStaticResource().getHeight() / 2);
                    }
                    cw.getLayoutParams().height = adHeight;
                    cw.getLayoutParams().width = (int) ((cw.getLayoutParams().height * 16) / 9f);
                    bannerWidth = DensityUtils.pxToDp(getContext(), cw.getLayoutParams().width);
                    bannerHeight = DensityUtils.pxToDp(getContext(), cw.getLayoutParams().height);
                }
            }
        } else if (adStyle == STYLE_IMAGE_TEXT_ALT) {
            // STYLE_IMAGE_TEXT_ALT gets the same fixed box for 200048 qlxd ads and returns; all
            // others get a 16:9 box.
            int minHeight = DensityUtils.dpToPx(getContext(), 64);
            if (cw != null && cw.getLayoutParams() != null && ad != null && ad.getCurrentStaticResource() != null) {
                if (isQlxdAd() && ad instanceof VASTChannelAd
                        && "200048".equals(((VASTChannelAd) ad).getId())) {
                    // 需要固定尺寸
                    int w = getRealHarlfScreenWidth() - DensityUtils.dpToPx(getContext(), 30);
                    int h = 120 * w / 640;
                    cw.getLayoutParams().height = h;
                    cw.getLayoutParams().width = h * 16 / 9;
                    bannerWidth = DensityUtils.pxToDp(getContext(), cw.getLayoutParams().width);
                    bannerHeight = DensityUtils.pxToDp(getContext(), cw.getLayoutParams().height);
                    return;
                }
                int adHeight = minHeight;
                // 样式变更
                if (AdHelper.hasStyleChange(this.ad)) {
                    if (ad.getCurrentStaticResource().getHeight() > 0 && ad.getCurrentStaticResource().getWidth() > 0) {
                        adHeight = DensityUtils.dpToPx(getContext(), ad.getCurrentStaticResource().getHeight() / 2);
                    }
                } else {
                    adHeight = getAdHeight(this.ad);
                }
                cw.getLayoutParams().height = adHeight;
                cw.getLayoutParams().width = (int) ((cw.getLayoutParams().height * 16) / 9f);
                bannerWidth = DensityUtils.pxToDp(getContext(), cw.getLayoutParams().width);
                bannerHeight = DensityUtils.pxToDp(getContext(), cw.getLayoutParams().height);
            }
        }
    }

    public final void adjustZipLayout() {
        // The trimming applies only when the widget container has a fixed pixel width, not
        // match_parent or wrap_content. For STYLE_TEXT_IMAGE it cuts the layout down to a two-line
        // title and recomputes the dp banner size from that width. Example: width 900 and a
        // 640x200 resource give a height of 281. The final zip-height step needs only
        // resourceContent and the container, not a fixed width.
        if (ad == null || ad.getCurrentStaticResource() == null) {
            return;
        }
        if (resourceContent != null && resourceContent.getLayoutParams() != null && getWidgetContainer() != null) {
            ViewGroup.LayoutParams lpContent = getWidgetContainer().getLayoutParams();
            if (lpContent != null && lpContent.width != ViewGroup.LayoutParams.FILL_PARENT && lpContent.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
                if (adStyle == STYLE_TEXT_IMAGE) {
                    ViewUtils3.setVisibilitySafe(adIconView, View.GONE);
                    ViewUtils3.setVisibilitySafe(subTitleView, View.GONE);
                    ViewUtils3.setVisibilitySafe(downloadProgress, View.GONE);
                    titleView.setMaxLines(2);
                    if (bottomBar != null) {
                        // 8dp top padding on the bottom bar for this trimmed layout.
                        bottomBar.setPadding(0, DensityUtils.dpToPx(getContext(), 8), 0, 0);
                    }
                    int bestW = lpContent.width;
                    int bestH = 0;
                    if (ad.getCurrentStaticResource().getHeight() > 0 && ad.getCurrentStaticResource().getWidth() > 0) {
                        bestH = (int) ((bestW * 1.0f) * ad.getCurrentStaticResource().getHeight() / ad.getCurrentStaticResource().getWidth());
                    } else {
                        bestH = (int) (bestW * 206f / 738f);
                    }
                    bannerWidth = DensityUtils.pxToDp(getContext(), bestW);
                    bannerHeight = DensityUtils.pxToDp(getContext(), bestH);
                    // Only 9000167 ads resize resourceContent itself; others just record the dp
                    // size.
                    if (ad != null && Integer.parseInt("9000167") == ad.getVastAid()) {
                        if (resourceContent != null && resourceContent.getLayoutParams() != null) {
                            resourceContent.getLayoutParams().width = bestW;
                            resourceContent.getLayoutParams().height = bestH;
                        }
                    }
                    // The origin label gets a translucent dark background parsed from #6E000000.
                    setAdOrgfinText(StringUtils.parseColor("#6E000000"));
                }
            }
            if (ad.getCurrentStaticResource().isZipResource()) {
                // bannerHeight holds dp, so it is converted back to pixels here.
                resourceContent.getLayoutParams().height = DensityUtils.dpToPx(getContext(), bannerHeight);
            }
        }
    }

    private void setAdOrgfinText(int bgColor) {
        // Shows the origin label only when the ad's log flag is on, recoloring a GradientDrawable
        // background in place so its shape is kept. Id 9000167 shows the raw origin and hides the
        // label when the origin is empty; others show the prefix string plus origin, or the plain
        // ad text. The Admob alpha rule runs even when the label was not touched.
        if (adOriginView != null && ad != null && ad.isShowAdLog()) {
            adOriginView.setVisibility(View.VISIBLE);
            Drawable drawable = adOriginView.getBackground();
            if (drawable instanceof GradientDrawable) {
                ((GradientDrawable) drawable).setColor(bgColor);
                adOriginView.setBackground(drawable);
            } else {
                adOriginView.setBackgroundColor(bgColor);
            }
            if (!TextUtils.isEmpty(ad.getAdOrigin())) {
                if ("9000167".equalsIgnoreCase(ad.getId())) {
                    adOriginView.setText(ad.getAdOrigin());
                } else {
                    adOriginView.setText(String.format("%s%s", AdContext.getContext().getResources().getString(ResourceIds.StringRes2.mgmi_template_ad_count_pre), ad.getAdOrigin()));
                }
            } else {
                if ("9000167".equalsIgnoreCase(ad.getId())) {
                    adOriginView.setText("");
                    ViewUtils3.setVisibilitySafe(adOriginView, View.GONE);
                } else {
                    adOriginView.setText(AdContext.getContext().getResources().getString(ResourceIds.StringRes2.mgmi_template_ad));
                }
            }
        }
        if (AdHelper.isAdmobAd(ad)) {
            ViewUtils3.setAlphaSafe(adOriginView, 0F);
        } else {
            ViewUtils3.setAlphaSafe(adOriginView, 1F);
        }
    }

    public final void updateActionBarStyle() {
        // Skipped for isQlxdAd and when there is no bar. Alternate and style-19 layouts get the
        // line background and the alternate color type, with a grey jump color for id 200048.
        // Others get the plain color type and a background picked by cornerRadius. An exception
        // leaves the bar as it was at that point.
        if (actionBar != null && !isQlxdAd()) {
            try {
                if (adStyle == STYLE_TEXT_IMAGE_ALT || adStyle == STYLE_IMAGE_TEXT_HORIZONTAL_ALT
                        || adStyle == STYLE_IMAGE_TEXT_ALT || adStyle == STYLE_INNER_BANNER_19) {
                    actionBar.setBackgroundResource(ResourceIds.Drawable2.ad_action_line_bg);
                    actionBar.setColorType(true);
                    if (ad != null && "200048".equals(ad.getId())) {
                        actionBar.setJumpColor(ResourceIds.ColorRes2.mgmi_B5B5B5);
                    }
                } else {
                    actionBar.setColorType(false);
                    if (this.cornerRadius <= 3) {
                        actionBar.setBackgroundResource(ResourceIds.Drawable2.ad_action_sp_bg_td);
                    } else {
                        actionBar.setBackgroundResource(ResourceIds.Drawable2.ad_action_sp_bg);
                    }
                }
            } catch (Throwable e) {
            }
        }
    }

    @Override
    public View inflateLayout(Context context) {
        // Builds the view from the field ad, so on this path createBannerView's argument and the
        // field are the same ad.
        return createBannerView(context, ad);
    }

    @Override
    public View getView() {
        // Ylh ads, and most others, return localView; third-party ads with a style change or style
        // 7 return the whole widget.
        if (AdHelper.isYlhAd(ad)) {
            return localView;
        }
        if (AdHelper.isThirdPartyAd(ad)) {
            if (AdHelper.hasStyleChange(ad) || AdHelper.isStyle7Ad(ad)) {
                return this;
            }
        }
        return localView;
    }

    @Override
    public ImageView getResourceView() {
        return imageView;
    }

    @Override
    public View getClickView() {
        return super.getClickView();
    }

    @Override
    public void setClickListeners() {
        // List styles wire item clicks, item exposure and, for the paged list, close; these go
        // through the list layout in localView rather than the parent's listeners.
        if (adStyle == STYLE_LIST_TEXT || adStyle == STYLE_LIST_PAGED) {
            if (localView != null && localView instanceof BannerListViewLayout) {
                BannerListViewLayout rv =
                        (BannerListViewLayout) localView;

                rv.setOnclickEvent(new BaseDynamicAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (eventCallback != null) {
                            // position indexes the same ads list that renderImage handed to
                            // setItems, so the two must stay in step.
                            eventCallback.onAdClick(ads.get(position), new ClickEvent(-999f, -999f, -999f, -999f, -999f, -999f));
                        }
                    }
                });

                rv.setOnExposeEvent(new BaseDynamicAdapter.OnItemShownListener() {
                    @Override
                    public void onItemShown(View view, int position) {
                        if (eventCallback != null) {
                            // An item's exposure reports its resource url, or null when it has
                            // none, through onSuccess.
                            eventCallback.onSuccess(ads.get(position).getCurrentStaticResource() != null
                                    ? ads.get(position).getCurrentStaticResource().getUrl() : null, ads.get(position));
                        }
                    }
                });
                // Paged lists add a close that destroys the widget's main ad.
                if (rv instanceof BannerListViewLayoutP) {
                    ((BannerListViewLayoutP) rv).setOnCloseClickListener(new BannerListViewLayoutP.CloseClickListener() {
                        @Override
                        public void onCloseClick() {
                            if (eventCallback != null) {
                                eventCallback.onAdDestroy(ad);
                            }
                        }
                    });
                }
            }
        } else {
            // Plain image always gets the parent's listeners; other styles get them only when
            // canDisplayAd(ad) is false.
            if (adStyle == STYLE_IMAGE) { // 纯图不需要进行判断
                super.setClickListeners();
            } else if (!canDisplayAd(ad)) {
                super.setClickListeners();
            }
        }
    }

    @Override
    public void renderImage() {
        // Announces AD_RESOURCE_READY, registers the skin receiver, applies the isQlxdAd theme and
        // refreshes the skin before any content is shown. It then renders by style: list items, a
        // cached zip page, inline HTML, or the parent's image path. STYLE_NONE returns before the
        // parent's path, and a null ad or resource renders nothing.
        if (adsListener != null) {
            adsListener.onAdListener(AdsListener.AdsEventType.AD_RESOURCE_READY,
                    new AdWidgetInfo("ADS_BANNER"));
        }
        registerSkinReceiver();
        applyThemeColor();
        onSkinChanged();
        if (adStyle == STYLE_LIST_TEXT || adStyle == STYLE_LIST_PAGED) {
            if (localView != null && ads != null && ads.size() > 0 && localView instanceof BannerListViewLayout) {
                attachToParent();
                BannerListViewLayout rv = (BannerListViewLayout) localView;
                // The list is attached at wrap-content size and receives the whole ads list.
                FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                rv.attachTo(this, flp);
                rv.setItems(ads);
            }
        } else {
            if (ad != null && ad.getCurrentStaticResource() != null) {
                // Zip resources render through the web view whatever the style; the three
                // image-like styles first fit the layout to the container.
                if (ad.getCurrentStaticResource().isZipResource()) {
                    if (adStyle == STYLE_IMAGE || adStyle == STYLE_TEXT_IMAGE || adStyle == STYLE_IMAGE_TEXT_HORIZONTAL) {
                        adjustZipLayout();
                    }
                    try {
                        renderH5ViewByUrl(ad.getCurrentStaticResource().getUrl());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (adStyle == STYLE_HTML) {
                        // Inline HTML reports success right after the load starts, not when the
                        // page finishes.
                        loadHtmlWebView(ad);
                        if (eventCallback != null && ad != null && ad.getCurrentStaticResource() != null) {
                            eventCallback.onSuccess(ad.getCurrentStaticResource().getUrl(), ad);
                        }
                    } else {
                        if (adStyle == STYLE_NONE) {
                            return; //默认的样式
                        }
                        if (adStyle == STYLE_IMAGE || adStyle == STYLE_TEXT_IMAGE || adStyle == STYLE_IMAGE_TEXT_HORIZONTAL) {
                            adjustZipLayout();
                        }
                        if (adStyle == STYLE_IMAGE_TEXT_ALT) {
                            // Re-sizes the resource box from the field ad before the parent
                            // renders the image.
                            adjustViewSize(resourceContent, ad);
                        }
                        super.renderImage();
                    }
                }
            }
        }
    }

    public final void loadHtmlWebView(final VASTChannelAd ad) {
        // Loads the resource's url field as HTML markup with a null base url. Every navigation the
        // page starts is cancelled, and is reported as an ad click when the ad has a video click;
        // new windows go through HtmlWebChromeClient.
        renderAd();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 跳转到 动态页面
                if (ad != null && ad.getCurrentStaticResource() != null && ad.getCurrentStaticResource().getVideoClick() != null) {
                    if (eventCallback != null) {
                        eventCallback.onAdClick(ad, new ClickEvent(-999f, -999f, -999f, -999f, -999f, -999f));
                    }
                }
                return true;
            }
        });
        webView.setWebChromeClient(new HtmlWebChromeClient(this, ad));

        webView.loadDataWithBaseURL(null, ad.getCurrentStaticResource().getUrl(), "text/html", "utf-8", null);
    }

    public final void bindNativeViews() {
        // Registers the container with the media view, texts, button and origin label; the null
        // arguments are slots this layout does not fill.
        registerNativeViews(getContainer(), mediaView, null, titleView, subTitleView, downloadProgress, null, null, null, null, adOriginView);
    }

    public final void bindNativeAd() {
        // Shows the media view only for Admob ads that carry a Google native ad and whose
        // container is a NativeAdView. In that case the views are registered, the media content is
        // set and the native ad is attached last; every other case hides the media view.
        if (!AdHelper.isAdmobAd(ad)) {
            ViewUtils3.setVisibilitySafe(mediaView, View.GONE);
        } else if (ad.getGoogleNativeAd() != null && getContainer() instanceof NativeAdView) {
            bindNativeViews();
            ViewUtils3.setVisibilitySafe(mediaView, View.VISIBLE);
            if (mediaView != null) {
                mediaView.setImageScaleType(ImageView.ScaleType.FIT_CENTER);
                if (((NativeAdView) getContainer()).getMediaView() != null) {
                    ((NativeAdView) getContainer()).getMediaView().setMediaContent(ad.getGoogleNativeAd().getMediaContent());
                }
                ((NativeAdView) getContainer()).setNativeAd(ad.getGoogleNativeAd());
            }
        } else {
            ViewUtils3.setVisibilitySafe(mediaView, View.GONE);
        }
    }

    private void setUIThemeColor(String cl) {
        // Builds title, detail, action and stroke colors by combining the prefixes E0, 66, 4D and
        // 08 with cl, or reads resource colors when cl is empty. Text colors are applied unless
        // banner_cw_pos is 1, and 9000167 ads always get them. Only the alternate and style-19
        // layouts have their action bar and button shapes restyled. A transparent title, detail or
        // action color is not applied.
        int desTitleColor = Color.TRANSPARENT;
        int desDetailColor = Color.TRANSPARENT;
        int desActionColor = Color.TRANSPARENT;
        int strokeColor = Color.TRANSPARENT;
        int placeAlt = (ad != null && ad.getBanner_cw_pos() == 1) ? 1 : 0;
        if (TextUtils.isEmpty(cl)) {
            desTitleColor = getResources().getColor(ResourceIds.ColorRes2.cl_E0000000);
            desDetailColor = getResources().getColor(ResourceIds.ColorRes2.cl_66000000);
            desActionColor = getResources().getColor(ResourceIds.ColorRes2.cl_4D000000);
            strokeColor = getResources().getColor(ResourceIds.ColorRes2.cl_08000000);
        } else {
            desTitleColor = ColorParser.parseColorWithPrefix("E0", cl);
            desDetailColor = ColorParser.parseColorWithPrefix("66", cl);
            desActionColor = ColorParser.parseColorWithPrefix("4D", cl);
            strokeColor = ColorParser.parseColorWithPrefix("08", cl);
        }
        if (placeAlt == 0 || AdHelper.isAid9000167(ad)) {
            if (desTitleColor != Color.TRANSPARENT && titleView != null) {
                titleView.setTextColor(desTitleColor);
            }
            if (desDetailColor != Color.TRANSPARENT) {
                if (subTitleView != null) {
                    subTitleView.setTextColor(desDetailColor);
                }

                if (downloadProgress instanceof CommonDownloadProgress) {
                    downloadProgress.setTextsColor(desDetailColor);
                }
            }
        }
        if (adStyle == STYLE_IMAGE_TEXT_HORIZONTAL_ALT || adStyle == STYLE_TEXT_IMAGE_ALT
                || adStyle == STYLE_IMAGE_TEXT_ALT || adStyle == STYLE_INNER_BANNER_19) {

            if (desActionColor != Color.TRANSPARENT && actionBar != null) {
                actionBar.setTextColor(desActionColor);
            }
            // A pure white stroke color leaves both backgrounds unchanged.
            if (strokeColor != Color.WHITE) {
                // The button uses a 6dp radius and the action bar half of it; at density 3 that is
                // 18px and 9px.
                float rectRadius = DensityUtils.dpToPx(AdContext.getContext(), 6);
                float half = rectRadius / 2;
                ShapeUtils.applyBackground(actionBar,
                        ShapeUtils.createShape(2, half, half, half, half, Color.WHITE, desActionColor, strokeColor));

                ShapeUtils.applyBackground(downloadProgress,
                        ShapeUtils.createShape(2, rectRadius, rectRadius, rectRadius, rectRadius, Color.WHITE, -1, strokeColor));
            }
        }
    }

    private void setDetailButtonBg(boolean fromDrama) {
        // Passes fromDrama through to the button's outer background; applyThemeColor passes false.
        if (downloadProgress != null) {
            downloadProgress.setOuterBg(fromDrama);
        }
    }

    public final void bindClickButton(AdDownloadButton button, VASTAd vastAd) {
        // Same as bindClickArea with no special style and no wrapper area.
        bindClickArea(button, vastAd, false, null);
    }

    /**
     * 广告点击事件按钮的填充
     */
    public final void bindClickArea(AdDownloadButton button, VASTAd vastAd, boolean specialStyle, ViewGroup buttonArea) {
        // Does nothing when there is no button or no video click; vastAd itself must be non-null.
        // An empty click text hides the button and, except for vast aid 9000167, its wrapper area.
        // Otherwise the button shows its text at progress 0 and is clickable unless
        // leanMornNonClick is set, and a file already downloaded marks it finished first.
        if (button != null && vastAd.getCurrentStaticResource() != null && vastAd.getCurrentStaticResource().getVideoClick() != null) {
            Clicks videoClick = vastAd.getCurrentStaticResource().getVideoClick();
            // Evaluated as (style 7 and banner_cw_pos 1) or 9000167, since && binds tighter than
            // ||.
            boolean hideArea = AdHelper.isStyle7Ad(vastAd) && vastAd.getBanner_cw_pos() == 1 || AdHelper.isAid9000167(vastAd);
            // The flag is written to the ad's Clicks object, not to the button.
            videoClick.setSpecialStyle(specialStyle);
            if (hideArea) {
                ViewUtils3.setVisibilitySafe(buttonArea, View.GONE);
            }
            CharSequence clickText = vastAd.getCurrentStaticResource().getVideoClick().getClickText(getContext());
            if (TextUtils.isEmpty(clickText)) {
                if (ad != null && Integer.parseInt("9000167") != ad.getVastAid() && buttonArea != null) {
                    ViewUtils3.setVisibilitySafe(buttonArea, View.GONE);
                }
                ViewUtils3.setVisibilitySafe(button.getView(), View.GONE);
                return;
            }
            ViewUtils3.setVisibilitySafe(button.getView(), View.VISIBLE);
            if (!hideArea) {
                ViewUtils3.setVisibilitySafe(buttonArea, View.VISIBLE);
            }
            if (leanMornNonClick) {
                button.getView().setClickable(false);
            } else {
                button.getView().setClickable(true);
                button.getView().setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click reports onAdClick for the field ad, not vastAd.
                        eventCallback.onAdClick(ad, new ClickEvent(-999f, -999f, -999f, -999f, -999f, -999f));
                    }
                });
            }
            if (videoClick.isDonwloadType(getContext())) {
                // A file already downloaded starts the button finished; other download clicks and
                // non-download clicks just show the text.
                if (videoClick.isFileDownload(getContext())) {
                    button.setFinished(true);
                    button.setProgressAndText(0f, clickText);
                } else {
                    button.setProgressAndText(0f, clickText);
                }
            } else {
                button.setProgressAndText(0f, clickText);
            }
        }
    }

    @Override
    public boolean isFinished(String url) {
        // For single banners this is true whenever a click button is visible, whatever the url;
        // only the list layout checks per url.
        if (downloadProgress != null && downloadProgress.getVisibility() == View.VISIBLE) {
            return true;
        }
        if (downProgressButton != null && downProgressButton.getVisibility() == View.VISIBLE) {
            return true;
        }
        if (localView instanceof BannerListViewLayout) {
            return ((BannerListViewLayout) localView).isFinished(url);
        }
        return false;
    }

    @Override
    public void onProgress(String url, int value) {
        SourceKitLogger.log("banner_dev", "banner onProgress value=" + value);
        // Progress moves only while isDownloading holds: playState 1 for a single banner, or the
        // list's answer for the url.
        if (downloadProgress != null && isDownloading(url)) {
            downloadProgress.setProgress(value);
        }
        if (downProgressButton != null && isDownloading(url)) {
            downProgressButton.setProgress(value);
        }
        if (localView instanceof BannerListViewLayout) {
            ((BannerListViewLayout) localView).onProgress(url, value);
        }
    }

    @Override
    public void onStart6(String url) {
        SourceKitLogger.log("banner_dev", "banner onStart");
        // Marks downloading; the buttons change only when progress arrives.
        playState = 1;
        if (localView instanceof BannerListViewLayout) {
            ((BannerListViewLayout) localView).onStart6(url);
        }
    }

    @Override
    public void onComplete(String url, String packageName) {
        // Resets playState, refreshes the click's deep link, shows both buttons finished with the
        // refreshed click text, forwards to the list and hands packageName to UrlParser with the
        // hosting activity. Any exception silently stops the remaining steps.
        SourceKitLogger.log("banner_dev", "banner onComplete");
        try {
            playState = 3;
            ad.getCurrentStaticResource().getVideoClick().updateDeepLink(getContext());
            if (downloadProgress != null) {
                downloadProgress.setFinished(true);
                downloadProgress.setProgressAndText(
                        0f,
                        ad.getCurrentStaticResource().getVideoClick().getClickText(getContext()));
            }
            if (downProgressButton != null) {
                downProgressButton.setFinished(true);
                downProgressButton.setProgressAndText(
                        0f,
                        ad.getCurrentStaticResource().getVideoClick().getClickText(getContext()));
            }

            if (localView instanceof BannerListViewLayout) {
                ((BannerListViewLayout) localView).onComplete(url, packageName);
            }

            UrlParser.handleUrl(AppUtils2.getActivity(getContext()), packageName);
        } catch (Exception ignored) {
        }

    }

    @Override
    public void onCancel2(String url) {
        // Cancel goes back to the idle state with the download-app label.
        playState = 3;
        if (downloadProgress != null) {
            downloadProgress.setStatusText(getContext().getResources().getString(ResourceIds.StringRes2.mgmi_down_load_app));
        }
        if (downProgressButton != null) {
            downProgressButton.setStatusText(getContext().getResources().getString(ResourceIds.StringRes2.mgmi_down_load_app));
        }

        if (localView instanceof BannerListViewLayout) {
            ((BannerListViewLayout) localView).onCancel2(url);
        }

    }

    @Override
    public void onPause5(String url) {
        SourceKitLogger.log("banner_dev", "banner onPause");
        // Pause sets state 2 so canResume is true, and shows the continue-download text.
        playState = 2;
        if (downloadProgress != null) {
            downloadProgress.setStatusText(getContext().getResources().getString(ResourceIds.StringRes2.mgmi_common_continue_download));
        }
        if (downProgressButton != null) {
            downProgressButton.setStatusText(getContext().getResources().getString(ResourceIds.StringRes2.mgmi_common_continue_download));
        }

        if (localView instanceof BannerListViewLayout) {
            ((BannerListViewLayout) localView).onPause5(url);
        }
    }

    @Override
    public boolean canResume(String s) {
        // List layouts answer per url; single banners resume only from state 2, set by pause or
        // error.
        if (localView instanceof BannerListViewLayout) {
            return ((BannerListViewLayout) localView).canResume(s);
        }
        return playState == 2;
    }

    @Override
    public boolean isDownloading(String url) {
        // List layouts answer per url; single banners count as downloading only in state 1.
        if (localView instanceof BannerListViewLayout) {
            return ((BannerListViewLayout) localView).isDownloading(url);
        }
        return playState == 1;
    }

    @Override
    public void onError5(String url) {
        SourceKitLogger.log("banner_dev", "banner onFail");
        // Failure is handled like pause, so the download can be continued, plus a download-failed
        // toast.
        playState = 2;
        if (downloadProgress != null) {
            downloadProgress.setStatusText(getContext().getResources().getString(ResourceIds.StringRes2.mgmi_common_continue_download));
        }
        if (downProgressButton != null) {
            downProgressButton.setStatusText(getContext().getResources().getString(ResourceIds.StringRes2.mgmi_common_continue_download));
        }

        if (localView instanceof BannerListViewLayout) {
            ((BannerListViewLayout) localView).onError5(url);
        }

        Toast.makeText(getContext(), ResourceIds.StringRes2.mgmi_template_download_fail, Toast.LENGTH_SHORT).show();
    }

    private void bindHeadInfo(ViewGroup card, VASTAd ad) {
        // Shows the header only when the ad's head info asks for it, filling in the name and a
        // circular avatar. The existing origin label is hidden and adOriginView is repointed to
        // the header's label, so callers run this before fillBaseInfo. For STYLE_INNER_IMAGE it
        // also hides the ad icon and button and swaps in the header's action bar and button, so
        // adStyle must already be set.
        if (card == null || (ad == null || ad.getHeadInfo() == null)) {
            return;
        }
        RelativeLayout headerLayout = card.findViewById(ResourceIds.Id.ll_head_info);
        if (headerLayout != null) {
            showHead = ad.getHeadInfo().isShowHead();
            if (showHead) {
                // A clickable header with an empty listener consumes taps so they do not reach the
                // views behind it.
                headerLayout.setClickable(true);
                headerLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                String name = ad.getHeadInfo().getUserName();
                String avatar = ad.getHeadInfo().getUserAvater();

                TextView nameView = headerLayout.findViewById(ResourceIds.Id.tv_name);
                if (nameView != null) {
                    nameView.setText(name);
                }

                ImageView avatarView = headerLayout.findViewById(ResourceIds.Id.iv_avatar);
                ImageLoader.loadUri(this.avatarView = avatarView, Uri.parse(avatar), ImageRequestOptions.toBuilder(ImageLoader.defaultOptions)
                        .setCircle(true)
                        .setScaleType(1)
                        .build(), null);
                ViewUtils3.setVisibilitySafe(headerLayout, View.VISIBLE);

                ViewUtils3.setVisibilitySafe(adOriginView, View.GONE);
                adOriginView = headerLayout.findViewById(ResourceIds.Id.hd_mgmi_ad_dec);

                if (adStyle == STYLE_INNER_IMAGE) {
                    ViewUtils3.setVisibilitySafe(adIconView, View.GONE);
                    ViewUtils3.setVisibilitySafe(downloadProgress, View.GONE);
                    actionBar = headerLayout.findViewById(ResourceIds.Id.action_head_bar);
                    if (actionBar != null) {
                        if (!ad.isShowAdLog()) {
                            ViewUtils3.setVisibilitySafe(actionBar, View.GONE);
                        } else {
                            ViewUtils3.setVisibilitySafe(actionBar, View.VISIBLE);
                            // updateActionBar runs here on the header bar and again later from
                            // createBannerView.
                            updateActionBar();
                        }
                    }
                    downloadProgress = headerLayout.findViewById(ResourceIds.Id.hd_buttonDetail);
                }
            } else {
                ViewUtils3.setVisibilitySafe(headerLayout, View.GONE);
            }
        } else {
            ViewUtils3.setVisibilitySafe(headerLayout, View.GONE);
        }
    }

    /**
     * 当前按钮不可见 适配 标题，副标题最大区域
     */
    private void setTextViewMax(ViewGroup layout) {
        // Only when a header is shown and both button and ad icon are gone, lifts the max width of
        // title and subtitle so they take the freed space.
        if (showHead && layout != null) {
            CommonDownloadProgress buttonView = layout.findViewById(ResourceIds.Id.buttonDetail);
            ImageView adLog = layout.findViewById(ResourceIds.Id.tvAdIcon);
            if (buttonView != null && buttonView.getVisibility() == View.GONE
                    && adLog != null && adLog.getVisibility() == View.GONE) {
                if (titleView != null) {
                    titleView.setMaxWidth(Integer.MAX_VALUE);
                }
                if (subTitleView != null) {
                    subTitleView.setMaxWidth(Integer.MAX_VALUE);
                }
            }
        }
    }

    /**
     * 广告的跳转
     *
     * @param adType   广告类型
     * @param clickUrl 点击后的地址
     */
    @Override
    public void jumpToHalfScreenSchema(String adType, String clickUrl) {
        // An empty url or a missing listener does nothing.
        if (adsListener != null && !TextUtils.isEmpty(clickUrl)) {
            adsListener.onAdListener(AdsListener.AdsEventType.JUMP_SCHEMA,
                    new AdWidgetInfo(adType).setClickUrl(clickUrl));
        }
    }

    @Override
    public ADSourceInfo getSourceInfo() {
        // Reports the creative type as image for every style, HTML included.
        ADSourceInfo sourceInfo = new ADSourceInfo();
        sourceInfo.creativeType = "image";
        return sourceInfo;
    }

    @Override
    public void removeFromParent() {
        // Also dismisses any open pop window so it does not outlive the widget.
        super.removeFromParent();
        if (popWindow != null) {
            popWindow.dismiss();
            popWindow = null;
        }
    }

    public boolean needsSkinRefresh() {
        // Always true for banners.
        return true;
    }

    @Override
    public void onRequestInfo(Insets2 skinInfo) {
        // Uses the Insets2 fields as colors: left for the title; top for subtitle, foot-more tint
        // and origin label; right for button text; bottom for the button stroke. Zero in a field
        // means the resource default. ButtonStyleInfo adds button visibility, text size and scale,
        // title size and lines, and the content background.
        super.onRequestInfo(skinInfo);
        if (skinInfo != null) {
            //广告文案
            if (titleView != null) {
                if (skinInfo.left != 0) {
                    titleView.setTextColor(skinInfo.left);
                } else {
                    titleView.setTextColor(getResources().getColor(ResourceIds.ColorRes2.mgmi_skin_color_title_text_minor));
                }
            }
            if (subTitleView != null) {
                if (skinInfo.top != 0) {
                    subTitleView.setTextColor(skinInfo.top);
                } else {
                    subTitleView.setTextColor(getResources().getColor(ResourceIds.ColorRes2.mgmi_skin_color_text_minor));
                }
            }
            //底部更多拉起框
            if (footMoreView instanceof ImageView) {
                if (skinInfo.top != 0) {
                    TintUtils.setImageResourceTint((ImageView) footMoreView, ResourceIds.Drawable2.mgmi_foot_more, ColorStateList.valueOf(skinInfo.top));
                } else {
                    TintUtils.setImageResourceTint((ImageView) footMoreView, ResourceIds.Drawable2.mgmi_foot_more, ColorStateList.valueOf(Color.parseColor("#7D7D7D")));
                }
            }

            //广告标签
            if (this.adOriginView != null) {
                if (skinInfo.top != 0) {
                    adOriginView.setTextColor(skinInfo.top);
                } else {
                    adOriginView.setTextColor(getResources().getColor(ResourceIds.ColorRes2.mgmi_skin_color_text_minor));
                }
            }
            //底部操作区按钮
            if (downloadProgress instanceof CommonDownloadProgress) {
                if (skinInfo.right != 0) {
                    downloadProgress.setTextsColor(skinInfo.right);
                } else {
                    downloadProgress.setTextsColor(getResources().getColor(ResourceIds.ColorRes2.mgmi_progress_text_start_color));
                }
            }

            // 按钮的background圆角
            float rectRadius = DensityUtils.dpToPx(AdContext.getContext(), 6);
            // The button background is a white rounded shape with a 6dp radius, stroked with
            // bottom or with the default progress background color.
            if (skinInfo.bottom != 0) {
                ShapeUtils.applyBackground(downloadProgress,
                        ShapeUtils.createShape(2
                                , rectRadius, rectRadius
                                , rectRadius, rectRadius, Color.WHITE, Color.WHITE, skinInfo.bottom));
            } else {
                ShapeUtils.applyBackground(downloadProgress,
                        ShapeUtils.createShape(2
                                , rectRadius, rectRadius
                                , rectRadius, rectRadius, Color.WHITE, Color.WHITE, getResources().getColor(ResourceIds.ColorRes2.mgmi_progress_bg_color)));
            }

            if (skinInfo instanceof ButtonStyleInfo) {
                // 按钮
                if (downloadProgress != null) {
                    // The button shows only when the ad has non-empty click text and the skin
                    // marks it visible.
                    boolean hasButton = ad != null && (ad.getCurrentStaticResource() != null
                            && ad.getCurrentStaticResource().getVideoClick() != null
                            && !TextUtils.isEmpty(ad.getCurrentStaticResource().getVideoClick().getClickText(getContext())));
                    ViewUtils3.setVisibilitySafe(downloadProgress, ((hasButton && ((ButtonStyleInfo) skinInfo).buttonVisible) ? View.VISIBLE : View.GONE));
                    if (((ButtonStyleInfo) skinInfo).buttonFontSize != 0) {
                        downloadProgress.setTextSize(((ButtonStyleInfo) skinInfo).buttonFontSize);
                    } else {
                        // A zero font size falls back to 13 in TextView's default unit.
                        downloadProgress.setTextSize(13);
                    }
                    if (!TextUtils.isEmpty(((ButtonStyleInfo) skinInfo).buttonFontSizeText) && downloadProgress.getLayoutParams() != null) {
                        int h = downloadProgress.getLayoutParams().height;
                        int w = downloadProgress.getLayoutParams().width;
                        // Scales the current height and width by the parsed percentage; both
                        // results must be positive, so wrap or match params and a zero percent
                        // leave the size alone. Example: if parsePercent yields 0.5, 120x60
                        // becomes 60x30. Each call scales the size it finds, so repeated calls
                        // compound.
                        int h2 = (int) (StringUtils.parsePercent(((ButtonStyleInfo) skinInfo).buttonFontSizeText) * h);
                        int w2 = (int) (StringUtils.parsePercent(((ButtonStyleInfo) skinInfo).buttonFontSizeText) * w);
                        if (h2 > 0 && w2 > 0) {
                            downloadProgress.getLayoutParams().height = h2;
                            downloadProgress.getLayoutParams().width = w2;
                        }
                    }
                }
                // title
                if (titleView != null) {
                    if (((ButtonStyleInfo) skinInfo).titleFontSize != 0) {
                        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                                ((ButtonStyleInfo) skinInfo).titleFontSize);
                    } else {
                        // Title sizes are in dip: 13 when the skin gives zero, and 2 lines when
                        // maxLine is zero.
                        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                    }
                    if (((ButtonStyleInfo) skinInfo).maxLine != 0) {
                        titleView.setMaxLines(((ButtonStyleInfo) skinInfo).maxLine);
                    } else {
                        titleView.setMaxLines(2);
                    }
                }

                //背景颜色
                if (contentFrame != null) {
                    if (((ButtonStyleInfo) skinInfo).backgroundColor != 0) {
                        contentFrame.setBackgroundColor(((ButtonStyleInfo) skinInfo).backgroundColor);
                    } else {
                        // A zero background color means transparent.
                        contentFrame.setBackgroundColor(Color.TRANSPARENT);
                    }
                }
            }
        }
    }

    public void setLeanMornButtonNonClick(boolean leanMornNonClick) {
        // Takes effect only for layouts inflated afterwards, since bindClickArea reads the flag
        // during inflation.
        this.leanMornNonClick = leanMornNonClick;
    }
}
