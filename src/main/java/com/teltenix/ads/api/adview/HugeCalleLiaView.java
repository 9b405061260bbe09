/*
 * Wraps a boot video ad view around one BootDataItem, reading its picture, video, title and color
 * fields and firing its click, impression and midpoint tracking URLs. resolveJumpUrl picks a
 * landing target from a multi-URL string and records the kind in clickType, together with the jump
 * username and path. getMelraFenData runs it on the item's pageUrl and packs the result and the
 * other jump fields into a CustomCalleLiaBean. The small-video path is resolved lazily from a
 * remote URL to a locally cached file. showAd binds a feedback tracker and attaches the view,
 * reporting a request failure to the listener if any step throws.
 */
package com.teltenix.ads.api.adview;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.AwayAppType;
import com.teltenix.ads.view.boot.BootVideoAdView;
import com.teltenix.net.bean.CalleLiaBean;
import com.teltenix.net.bean.BootDataItem;
import com.teltenix.net.bean.CustomCalleLiaBean;
import com.teltenix.net.bean.FlashPic;
import com.teltenix.net.bean.FlashVideo;

import java.util.List;

import mm.VideoLayerHost;

import mn.AdTrackerHub;

import nm.AdFeedbackTracker;

import pm.AppContext;
import pm.CircleImageUrlProceed;

import tl.ColorUtils;
import tl.PackageChecker;
import tl.PlayUrlCache;

/**
 * Description:封装一些上报点，获取所需要的属性
 */
public class HugeCalleLiaView extends BootVideoAdView {

    /**
     * Remote small-video URL. getSmallVideoPath falls back to it when no local file is known.
     */
    public String smallVideoUrl;
    public String smallVideoLocalPath;
    public CalleLiaBean calleLiaBean;
    public BootDataItem dataItem;
    public boolean isFlashShown;
    public boolean isCompleted;
    public String jumpUsername;
    public String jumpPath;
    /**
     * Stays "0" until resolveJumpUrl runs with a non-empty input.
     */
    public String clickType = "0";
    public boolean isSkipped;
    public boolean isVideoShown;

    public HugeCalleLiaView(@NonNull Context context) {
        super(context);
    }

    public HugeCalleLiaView(@NonNull Context context, BootDataItem dataItem, CalleLiaBean calleLiaBean){
        super(context);
        this.dataItem = dataItem;
        this.calleLiaBean = calleLiaBean;
    }

    /**
     * Logging stays on when there is no data item; only a hideLog of 1 turns it off.
     */
    public boolean isLogEnabled() {
        return null == dataItem || 1 != dataItem.hideLog;
    }

    public void pauseAd(){
        pause();
    }

    public void resumeAd(){
        resume();
    }

    /**
     * Setting a new URL does not clear smallVideoLocalPath, so a path already resolved for an
     * earlier URL keeps being returned by getSmallVideoPath.
     */
    public void setSmallVideoPath(String url){
        this.smallVideoUrl = url;
    }

    /**
     * Empty input returns null without touching clickType or the jump fields. Otherwise each piece
     * from ColorUtils.splitUrls is sorted into one of four kinds, and a later piece of the same
     * kind replaces an earlier one.
     */
    public final String resolveJumpUrl(String defaultUrl){
        if (TextUtils.isEmpty(defaultUrl)) {
            return null;
        } else {
            jumpUsername = null;
            jumpPath = null;
            String targetUrl = null;
            String deepLink = null;
            String webUrl = null;
            String githubUrl = null;
            String plugin = null;
            String[] urls = ColorUtils.splitUrls(defaultUrl);
            if (null != urls && urls.length > 0) {
                for(int i = 0; i < urls.length; ++i) {
                    String url = urls[i];
                    // The tests run in this order, so a piece matching several of them lands in
                    // the first matching kind.
                    if (ColorUtils.isMiniProgramUrl(url)) {
                        targetUrl = url;
                    } else if (ColorUtils.isWebUrl(url)) {
                        webUrl = url;
                    } else if (ColorUtils.isDeepLink(url)) {
                        deepLink = url;
                    } else {
                        githubUrl = url;
                    }
                }

                String pluginName;
                Context application;
                if (targetUrl != null) {
                    pluginName = ColorUtils.substringBetween(targetUrl, "MiniProgram://", "?username");
                    // A mini-program URL is dropped, and the item's jumpKind set to "9", when it
                    // lacks the expected markers or no handler is found for its scheme. This step
                    // needs dataItem to be non-null.
                    if (pluginName == null) {
                        targetUrl = null;
                        jumpUsername = null;
                        jumpPath = null;
                        dataItem.jumpKind = "9";
                    } else {
                        pluginName = pluginName + "://";
                        application = AppContext.getContext();
                        plugin = PackageChecker.queryScheme(application, pluginName);
                        if (plugin != null) {
                            // With a path present, the username ends at the first '&'; without one
                            // it runs to the end. For the example above the username is u1 and the
                            // path is /home.
                            if (targetUrl.contains("path=")) {
                                jumpUsername = ColorUtils.substringBetween(targetUrl, "username=", "&");
                            } else {
                                jumpUsername = ColorUtils.substringAfter(targetUrl, "username=");
                            }

                            if (targetUrl.contains("path=")) {
                                jumpPath = ColorUtils.substringAfter(targetUrl, "path=");
                            }
                        } else {
                            dataItem.jumpKind = "9";
                            jumpUsername = null;
                            jumpPath = null;
                            targetUrl = null;
                        }
                    }
                }

                if (null != deepLink) {
                    application = AppContext.getContext();
                    // A deep link is kept only if PackageChecker finds a handler for it.
                    plugin = PackageChecker.queryScheme(application, deepLink);
                    if (plugin == null) {
                        deepLink = null;
                    }
                }
            }

            // Priority is mini-program (clickType 4), then deep link (1), then web URL (2), then
            // any other URL (2). With none left, clickType is 3 and null is returned.
            if (!TextUtils.isEmpty(targetUrl)) {
                clickType = "4";
                return targetUrl;
            } else if (!TextUtils.isEmpty(deepLink)) {
                clickType = "1";
                return deepLink;
            } else if (!TextUtils.isEmpty(webUrl)) {
                clickType = "2";
                return webUrl;
            } else if (!TextUtils.isEmpty(githubUrl)) {
                clickType = "2";
                return githubUrl;
            } else {
                clickType = "3";
                return null;
            }
        }
    }

    /**
     * Records the click and sends the picture's click URLs only when that list is non-empty. A
     * missing or empty list fires nothing, not even the click record.
     */
    public void reportClick(){
        if (null != dataItem){
            FlashPic flashPic = dataItem.flash_pic;
            if (null != flashPic && null != flashPic.click && flashPic.click.size() > 0){
                CircleImageUrlProceed.getInstance().recordClick(dataItem);
                AdTrackerHub.getInstance().getTracker().sendUrls(dataItem.flash_pic.click);
            }
        }
    }

    /**
     * Same rule as reportClick, applied to the video's click URLs.
     */
    public void reportVideoClick(){
        if (null != dataItem){
            FlashVideo video = dataItem.flash_video;
            if (null != video && null != video.click && video.click.size() > 0){
                CircleImageUrlProceed.getInstance().recordClick(dataItem);
                AdTrackerHub.getInstance().getTracker().sendUrls(dataItem.flash_video.click);
            }
        }
    }

    /**
     * Sends the video's impression URLs; nothing is sent when the item, the video or the list is
     * missing or empty.
     */
    public void reportImpression(){
        if (null != dataItem){
            FlashVideo flashVideo = dataItem.flash_video;
            if (null != flashVideo && null != flashVideo.impression && flashVideo.impression.size() > 0){
                AdTrackerHub.getInstance().getTracker().sendUrls(dataItem.flash_video.impression);
            }
        }
    }

    public void reportMidpoint(){
        if (null != dataItem){
            FlashVideo flashVideo = dataItem.flash_video;
            if (null != flashVideo && null != flashVideo.midpoint && flashVideo.midpoint.size() > 0){
                AdTrackerHub.getInstance().getTracker().sendUrls(dataItem.flash_video.midpoint);
            }
        }
    }

    /**
     * The callback is bound first, then onComplete runs, then the view is attached to rootView.
     * Any Throwable along the way is caught and, if a listener exists, reported as AD_REQUEST_FAIL
     * with error code 700001 and widget type ADS_BOOT.
     */
    public void showAd(ViewGroup rootView, AdsListener adsListener){
        try {
            AdFeedbackTracker feedbackTracker = new AdFeedbackTracker(adsListener, new VideoLayerHost<>(getContext()));
            this.bindCallback(feedbackTracker);
            this.onComplete();
            this.attachToGroup(rootView);
        } catch (Throwable e) {
            if (null != adsListener){
                adsListener.onAdEvent(AdsListener.AdsEventType.AD_REQUEST_FAIL, new CustomCalleLiaBean().setErrorCode(700001).setWidgetType("ADS_BOOT"));
            }
        }
    }

    /**
     * Returns null when there is no item, no jumpKind, or a jumpKind of "0".
     */
    public CustomCalleLiaBean getMelraFenData(){
        if (null != dataItem && !TextUtils.isEmpty(dataItem.jumpKind)){
            if (!dataItem.jumpKind.equals("0")){
                CustomCalleLiaBean customCalleLiaBean = new CustomCalleLiaBean();
                // Overwrites the item's pageUrl with the resolved target, so a second call
                // resolves the already-resolved URL. The call also updates clickType and may set
                // jumpKind to "9"; jumpKind is read afterwards, so the bean picks that change up.
                dataItem.pageUrl = resolveJumpUrl(dataItem.pageUrl);
                customCalleLiaBean.setChildId(dataItem.childId);
                customCalleLiaBean.setJump_type(dataItem.jump_type);
                customCalleLiaBean.setJumpid(dataItem.jumpId);
                customCalleLiaBean.setJumpkind(dataItem.jumpKind);
                // A non-empty webviewClickUrl takes precedence over the resolved page URL.
                customCalleLiaBean.setPageUrl(!TextUtils.isEmpty(dataItem.webviewClickUrl)? dataItem.webviewClickUrl : dataItem.pageUrl);
                customCalleLiaBean.setJump_val(dataItem.jump_val);
                customCalleLiaBean.setTransfer(dataItem.transfer);
                // Only a confirm value of 1 maps to AWAY_APP_TYPE_YES.
                if (dataItem.confirm == 1){
                    customCalleLiaBean.setAwayAppType(AwayAppType.AWAY_APP_TYPE_YES);
                } else {
                    customCalleLiaBean.setAwayAppType(AwayAppType.AWAY_APP_TYPE_NO);
                }
                return customCalleLiaBean;
            }
        }

        return null;
    }

    public String getPicUrl(){
        String picUrl = null;
        if (null != dataItem){
            FlashPic flashPic = dataItem.flash_pic;
            if (null != flashPic){
                picUrl = flashPic.url;
            }
        }
        return picUrl;
    }

    public String getTitle(){
        String title = null;
        if (null != dataItem){
            title = dataItem.title;
        }
        return title;
    }

    public String getOrigin() {
        String advertiser = null;
        if (null != dataItem){
            advertiser = dataItem.advertiser;
        }
        return advertiser;
    }

    /**
     * Falls back to 0xffffff when there is no item or no picture; otherwise the picture's bgColor
     * is parsed by ColorUtils.
     */
    public int getAidColor(){
        int aidColor = 0xffffff;
        if (null != dataItem){
            FlashPic flashPic = dataItem.flash_pic;
            if (flashPic != null){
                aidColor = ColorUtils.parseColor(flashPic.bgColor);
            }
        }
        return aidColor;
    }

    /**
     * Reads the thumbnail picture rather than the main flash picture, and returns null when either
     * the item or that picture is missing.
     */
    @Nullable
    public String getThumbnail(){
        String picUrl = null;
        if (null != dataItem){
            FlashPic flashPic = dataItem.thumbnail_pic;
            if (null != flashPic){
                picUrl = flashPic.url;
            }
        }
        return picUrl;
    }

    /**
     * Prefers the cached local path. Otherwise it asks PlayUrlCache for a local file for
     * smallVideoUrl and caches a non-empty answer. Failing that it returns the remote URL itself,
     * which may be null.
     */
    public String getSmallVideoPath(){
        if (!TextUtils.isEmpty(smallVideoLocalPath)){
            return smallVideoLocalPath;
        } else {
            if (null != smallVideoUrl){
                String videoPath = PlayUrlCache.getLocalPath(smallVideoUrl);
                if (!TextUtils.isEmpty(videoPath)){
                    smallVideoLocalPath = videoPath;
                    return smallVideoLocalPath;
                }
            }
            return smallVideoUrl;
        }
    }

    public void setSmallVideoLocalPath(String path){
        this.smallVideoLocalPath = path;
    }

    @Override
    public void resetState() {

    }
}
