/*
 * Models an ad's click target and works out, from a pipe-delimited clickThrough string, what kind
 * of jump a click makes and which button text and icon go with it. Analysis is lazy:
 * deepLinkReport "0" means not yet analyzed, and getDeepLink, getClickText, getIconBackground,
 * isDonwloadType and isFileDownload run analyzingDeepLink on first use, which fills the URL
 * fields, mClickText, iconType and deepLinkReport together. setClickThrough resets the report to
 * "0" so the next read re-analyzes, while updateDeepLink re-analyzes at once. Click-tracking links
 * are kept per key, and only schemeNoticeConfirm and the tracking map go through a Parcel.
 */
package com.teltenix.model;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.renvivel.mgutil.StringUtils;

import app.download.DownloadManager2;
import app.resource.ResourceIds;
import app.util6.AppUtils2;
import ads.report.ReportUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述视频的点击模块对象
 * deepLinkReport 0：未获取到deepLink信息
     1：deepLink为APP
     2：下载或网页
     3：无deepLink信息
     4：跳转小程序
 *
 */
public class Clicks implements Parcelable {
    /**
     * Rebuilds a Clicks from the two values writeToParcel writes, read in the same order:
     * schemeNoticeConfirm first, then the tracking map. Every other field, clickThrough included,
     * keeps its default, so deepLinkReport is "0" and there is no target to resolve until
     * setClickThrough is called.
     */
    public static final Creator<Clicks> CREATOR = new Creator<Clicks>() {
        @Override
        public Clicks createFromParcel(Parcel source) {
            Clicks clicks = new Clicks();
            clicks.schemeNoticeConfirm = source.readInt();
            @SuppressWarnings("unchecked")
            Map<String, List<String>> clickTracking = source.readHashMap(Map.class.getClassLoader());
            clicks.mClickTrackingMap = clickTracking;
            return clicks;
        }

        @Override
        public Clicks[] newArray(int size) {
            return new Clicks[size];
        }
    };

    private String clickStyle;
    /**
     * 点击跳转地址
     */
    private String clickThrough;
    private boolean supportDownload;
    private boolean supportDownloadDialog;
    private String clickDesc;
    private String pre_load;
    //clickThrough 里面可能有好几种url
    public String mDownloadUrl;
    public String mH5Url;
    public String mSchemeUrl;
    public String marketUrl;
    public String minigromUrl;//小程序
    public String MinigromPath;//小程序路径
    public String MinigromAppid;//小程序username
    private String external;
    private boolean mHasDonwload; // 是否已下载

    public String webViewClickUrl;
    private static final String DEFAULT_KEY = "[DEFAULT]";
    private int schemeNoticeConfirm;
    private String action;
    private String vid;
    private String hid;
    private int autoLandPos = -1;//无缝自动落地页加载位置，默认-1
    private int autoLandDuration = 5;//无缝自动落地页时长，默认5
    /**
     * Also acts as the analysis-done flag: "0" makes the lazy getters analyze, and any other value
     * means the URL fields, text and icon type are current.
     */
    public String deepLinkReport = "0";        //deeplink上报使用
    private boolean isTargetSchemeApkNoInstall ;//scheme对应的应用未安装

    public boolean isTargetSchemeApkNoInstall() {
        return isTargetSchemeApkNoInstall;
    }

    /**
     * Button label chosen by analyzingDeepLink; it is empty at first and again whenever
     * clickThrough is empty or yields no target.
     */
    private CharSequence mClickText = "";
    private int iconType;
    private boolean isSpecialStyle;
    private boolean isThirdSdkClicks; //第三方sdk样式不按类型处理，展示了解详情
    /**
     * Icon type codes compared with iconType; getIconBackground returns UN_KNOW itself (-1) when
     * iconType matches none of the other four, as after an empty clickThrough or a "3" result.
     */
    private int UN_KNOW = -1;   //样式未知
    private int SEEDETAIL = 0;  //了解详情
    private int ENTERAPP = 1;   //进入应用
    private int DOWNLOAD = 2;   //立即下载
    private int SHOPCAR = 3;   //去购买

    /**
     * 按key分组的点击监测链接
     */
    private Map<String, List<String>> mClickTrackingMap = new HashMap<String, List<String>>();

    public String getClickScheme() {
        return this.mSchemeUrl;
    }
    public String getClickDownload() {
        return this.mDownloadUrl;
    }
    public String getClickMiniprogram() {
        return this.minigromUrl;
    }
    public String getMinigromAppid() {
        return MinigromAppid;
    }
    public void setMinigromAppid(String minigromAppid) {
        MinigromAppid = minigromAppid;
    }
    public String getMinigromPath() {
        return MinigromPath;
    }
    public void setMinigromPath(String minigromPath) {
        MinigromPath = minigromPath;
    }


    /**
     * Returns the first non-empty target in a fixed priority: webViewClickUrl, mini program,
     * scheme, APK download, H5, else null. It does not trigger analysis, so apart from
     * webViewClickUrl it gives null until analysis has run or the public fields are set directly.
     */
    public String getClickUrl(){
        if(!TextUtils.isEmpty(this.webViewClickUrl)){
            return this.webViewClickUrl;
        }else if(!TextUtils.isEmpty(this.minigromUrl)){
            return this.minigromUrl;
        }else if(!TextUtils.isEmpty(this.mSchemeUrl)){
            return this.mSchemeUrl;
        }else if(!TextUtils.isEmpty(this.mDownloadUrl)){
            return this.mDownloadUrl;
        }else if(!TextUtils.isEmpty(this.mH5Url)){
            return this.mH5Url;
        }else{
            return null;
        }
    }

    public String getClickThrough() {
        return this.clickThrough;
    }



    public int getSchemeNoticeConfirm() {
        return this.schemeNoticeConfirm;
    }

    public void setSchemeNoticeConfirm(int schemeNoticeConfirm) {
        this.schemeNoticeConfirm = schemeNoticeConfirm;
    }

    public void setSpecialStyle(boolean isSpecial) {
        this.isSpecialStyle = isSpecial;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getHid() {
        return hid;
    }

    public void setHid(String hid) {
        this.hid = hid;
    }

    public int getAutoLandPos() {
        return autoLandPos;
    }

    public void setAutoLandPos(int autoLandPos) {
        this.autoLandPos = autoLandPos;
    }

    public int getAutoLandDuration() {
        return autoLandDuration;
    }

    public void setAutoLandDuration(int autoLandDuration) {
        this.autoLandDuration = autoLandDuration;
    }

    public String getDeepLinkReport() {
        return deepLinkReport;
    }

    public void setDeepLinkReport(String deepLinkReport) {
        this.deepLinkReport = deepLinkReport;
    }

    public String getPre_load() {
        return pre_load;
    }

    public void setPre_load(String pre_load) {
        this.pre_load = pre_load;
    }

    /**
     * Third-party SDK clicks get the fixed learn-more text with no analysis; otherwise it analyzes
     * once while deepLinkReport is "0" and returns the cached mClickText.
     */
    public CharSequence getClickText(Context context) {
        if(isThirdSdkClicks){
            return context.getResources().getText(ResourceIds.StringRes2.mgmi_player_learn_More);
        }else{
            if(deepLinkReport.equals("0")){
                getDeepLink(context);
            }

            return mClickText;
        }
    }

    /**
     * Maps the analyzed iconType to a drawable, taking the _v variant only when clickDesc is
     * non-empty and haveIcon is true, else the _h one; e.g. DOWNLOAD with a description and an
     * icon gives mgmi_download_v. Unlike getClickText it analyzes even for third-party SDK clicks.
     */
    public int getIconBackground(boolean haveIcon,Context context){
        //先解析deeplink以确定图标类型
        if("0".equals(deepLinkReport)){
            getDeepLink(context);
        }
        if(iconType == SEEDETAIL){
            if(!TextUtils.isEmpty(clickDesc) && haveIcon){
                return ResourceIds.Drawable2.mgmi_seedetails_v;
            }else{
                return ResourceIds.Drawable2.mgmi_seedetails_h;
            }
        }else if(iconType == ENTERAPP){
            if(!TextUtils.isEmpty(clickDesc) && haveIcon){
                return ResourceIds.Drawable2.mgmi_enter_v;
            }else{
                return ResourceIds.Drawable2.mgmi_enter_h;
            }
        }else if(iconType == DOWNLOAD){
            if(!TextUtils.isEmpty(clickDesc) && haveIcon){
                return ResourceIds.Drawable2.mgmi_download_v;
            }else{
                return ResourceIds.Drawable2.mgmi_download_h;
            }
        }else if(iconType == SHOPCAR){
            if(!TextUtils.isEmpty(clickDesc) && haveIcon){
                return ResourceIds.Drawable2.mgmi_shopcar_v;
            }else{
                return ResourceIds.Drawable2.mgmi_shopcar_h;
            }
        }
        return UN_KNOW;
    }

    /**
     * 解析clickThrough中的deeplink，返回deepLinkReport
     */
    public String getDeepLink(Context context) {
        // Analyzes only while deepLinkReport is "0", so later calls are cheap. An empty
        // clickThrough clears text and icon type but leaves deepLinkReport as it was, so the
        // getters keep calling back in on every use.
        String deepLink = clickThrough;
        if (!TextUtils.isEmpty(deepLink)) {
            if(deepLinkReport.equals("0")){
                analyzingDeepLink(context,deepLink);
            }

        } else {
            iconType = UN_KNOW;
            mClickText = "";

        }
        return deepLinkReport;
    }


    /**
     * Sorts the segments of deepLink by kind, drops targets no installed app can handle, then sets
     * deepLinkReport, mClickText and iconType from the first surviving target in the order mini
     * program, scheme, APK, H5. Every call overwrites all three.
     */
    private void analyzingDeepLink(Context context,String deepLink){
        // Clearing first means a changed clickThrough leaves no stale URL, appid, path or flag
        // behind.
        minigromUrl = mDownloadUrl = mSchemeUrl = marketUrl = mH5Url = MinigromPath = MinigromAppid = null;
        isTargetSchemeApkNoInstall = mHasDonwload = false;
        String[] splitStr = StringUtils.splitPipeDelimited(deepLink);
        if (splitStr != null && splitStr.length > 0) {
            // Each segment goes to the first matching kind in this order, so none is counted
            // twice; with several segments of one kind the last wins, and a market URL on a
            // non-whitelisted brand is dropped rather than taken as a scheme.
            for (int i = 0 ; i< splitStr.length; i++){
                String str = splitStr[i];
                if (StringUtils.isMiniProgramUrl(str)){
                    minigromUrl = str;
                }else if(StringUtils.isApkUrl(str)){
                    mDownloadUrl = str;
                }else if(StringUtils.isMarketUrl(str)){
                    if(StringUtils.isWhitelistedBrand()){    //只有白名单机型才能拉起应用市场
                        marketUrl = str;
                    }
                }else if(StringUtils.isNonHttpUrl(str)){
                    mSchemeUrl = str;
                }else{
                    mH5Url = str;
                }
            }

            if(minigromUrl != null){   //判断是否有安装小程序
                String lockName = StringUtils.substringBetween(minigromUrl,"MiniProgram://","?username");
                if(lockName == null){
                    minigromUrl = null;
                }else{
                    Intent intent = AppUtils2.queryViewActivity(context,lockName + "://");
                    if (intent == null) {
                        minigromUrl = null;
                    } else {
                        // With a path= part the appid is read up to "&" and the path from after
                        // "path="; without one the appid is all text after "username=" and
                        // MinigromPath stays null from the reset.
                        if(minigromUrl.contains("path=")){

                            MinigromAppid = StringUtils.substringBetween(minigromUrl,"username=","&");
                        }else{
                            MinigromAppid = StringUtils.substringAfter(minigromUrl,"username=");
                        }

                        if(minigromUrl.contains("path=")){
                            MinigromPath = StringUtils.substringAfter(minigromUrl,"path=");
                        }
                    }
                }
            }
            // Runs only when no usable mini program remains. A scheme with no handler falls back
            // to the market URL, which replaces it if a handler exists, else both are cleared;
            // with no market URL the target app is flagged as not installed and the scheme is
            // cleared.
            if(minigromUrl == null){
                if(mSchemeUrl != null){
                    Intent intent = AppUtils2.queryViewActivity(context,mSchemeUrl);
                    if (intent == null) {       //当deeplink不存在时尝试应用市场
                        if(!TextUtils.isEmpty(marketUrl)){
                            Intent intent2 = AppUtils2.queryViewActivity(context,marketUrl);
                            if(intent2 != null){
                                mSchemeUrl = marketUrl;
                            }else{
                                marketUrl = null;
                                mSchemeUrl = null;
                            }

                        }else{
                            isTargetSchemeApkNoInstall = true;
                            mSchemeUrl = null;
                        }

                    }
                }else if(marketUrl != null ){
                    Intent intent = AppUtils2.queryViewActivity(context,marketUrl);
                    if(intent != null){
                        mSchemeUrl = marketUrl;
                    }
                }

            }


        }


        // The branch order sets deepLinkReport: mini program "4", scheme (a promoted market URL
        // included) "1", APK or H5 "2", nothing "3". Each branch with a target swaps in a template
        // label when isSpecialStyle is set.
        if (!TextUtils.isEmpty(minigromUrl)) {             //获取跳转小程序
            deepLinkReport = "4";
            if (isSpecialStyle)
                mClickText = context.getResources().getText(ResourceIds.StringRes2.mgmi_template_detail);
            else
                mClickText = context.getResources().getText(ResourceIds.StringRes2.mgmi_enter_mimiprogram);
            iconType = ENTERAPP;

        } else if (!TextUtils.isEmpty(mSchemeUrl)) {    //获取跳转APP
            deepLinkReport = "1";
            if (isSpecialStyle)
                mClickText = context.getResources().getText(ResourceIds.StringRes2.mgmi_template_detail);
            else
                mClickText = context.getResources().getText(ResourceIds.StringRes2.mgmi_enter_app);
            iconType = ENTERAPP;
        } else if (!TextUtils.isEmpty(mDownloadUrl)) {
            deepLinkReport = "2";
            DownloadManager2 manager = DownloadManager2.getInstance(context);
            // An APK whose download already exists gets the install label, the enter-app icon and
            // mHasDonwload true; otherwise the download label and DOWNLOAD icon.
            if (manager.isDownloadedAndExists(mDownloadUrl)) {  //判断是否已下载
                mHasDonwload = true;
                if (isSpecialStyle)
                    mClickText = context.getResources().getText(ResourceIds.StringRes2.mgmi_template_detail);
                else
                    mClickText = context.getResources().getText(ResourceIds.StringRes2.mgmi_feed_install_app);
                iconType = ENTERAPP;

            } else {
                mHasDonwload = false;
                if (isSpecialStyle)
                    mClickText = context.getResources().getText(ResourceIds.StringRes2.mgmi_template_download);
                else
                    mClickText = context.getResources().getText(ResourceIds.StringRes2.mgmi_down_load_app);
                iconType = DOWNLOAD;
            }

        } else if (!TextUtils.isEmpty(mH5Url)) {     //跳转H5
            deepLinkReport = "2";
            // For H5 the action code picks label and icon: "5" buy with SHOPCAR, "1" download with
            // DOWNLOAD, "9" call with SEEDETAIL, and "0", "6", null or any other value learn-more
            // with SEEDETAIL.
            if ("5".equals(action)) { //跳转h5购物车
                if (isSpecialStyle)
                    mClickText = context.getResources().getText(ResourceIds.StringRes2.mgmi_template_detail);
                else
                    mClickText = context.getResources().getText(ResourceIds.StringRes2.mgmi_buy_app);
                iconType = SHOPCAR;

            } else if ("0".equals(action)) { //跳转h5了解详情
                if (isSpecialStyle)
                    mClickText = context.getResources().getText(ResourceIds.StringRes2.mgmi_template_detail);
                else
                    mClickText = context.getResources().getText(ResourceIds.StringRes2.mgmi_player_learn_More);
                iconType = SEEDETAIL;

            } else if ("1".equals(action)) {
                if (isSpecialStyle)
                    mClickText = context.getResources().getText(ResourceIds.StringRes2.mgmi_template_detail);
                else
                    mClickText = context.getResources().getText(ResourceIds.StringRes2.mgmi_down_load_app);
                iconType = DOWNLOAD;

            } else if ("6".equals(action)) {
                if (isSpecialStyle)
                    mClickText = context.getResources().getText(ResourceIds.StringRes2.mgmi_template_detail);
                else
                    mClickText = context.getResources().getText(ResourceIds.StringRes2.mgmi_player_learn_More);
                iconType = SEEDETAIL;

            } else if ("9".equals(action)) {
                if (isSpecialStyle)
                    mClickText = context.getResources().getText(ResourceIds.StringRes2.mgmi_template_detail);
                else
                    mClickText = context.getResources().getText(ResourceIds.StringRes2.mgmi_call_phone);
                iconType = SEEDETAIL;

            } else {
                iconType = SEEDETAIL;
                if (isSpecialStyle)
                    mClickText = context.getResources().getText(ResourceIds.StringRes2.mgmi_template_detail);
                else
                    mClickText = context.getResources().getText(ResourceIds.StringRes2.mgmi_player_learn_More);
            }

        } else {
            // Reached when no target survives, e.g. a clickThrough whose only segment is a scheme
            // no app handles and no market URL follows.
            deepLinkReport = "3";
            mClickText = "";
            iconType = UN_KNOW;

        }
    }


    /**
     * Re-analyzes at once even when deepLinkReport is already set, so handler and download checks
     * run again against the device's current state; an empty clickThrough leaves the old result in
     * place.
     */
    public void updateDeepLink(Context context) {
        String deepLink = clickThrough;

        if (!TextUtils.isEmpty(deepLink)) {
           analyzingDeepLink(context,deepLink);

        }
    }

    /**
     * Builds a short label and download status from a fresh parse of this.clickThrough, using only
     * local variables, so no field of this object changes. The returned status carries the APK
     * URL, empty when there is none, and the label, which stays empty when no branch sets it.
     */
    public DownLoadInfoStatus getSmallClickText(Context context, String clickThrough) {
        boolean packageIsExit = false;
        CharSequence result = "";
        DownLoadInfoStatus downLoadInfoStatus = new DownLoadInfoStatus();
        String mini_gramUrl = "";
        String schemeUrl = "";
        String marketUrl = "";
        String apkDownLoadUr = "";
        String h5Url = "";
        String[] splitStr = StringUtils.splitPipeDelimited(this.clickThrough);
        if (splitStr != null && splitStr.length > 0) {
            for (int i = 0; i < splitStr.length; i++) {
                String str = splitStr[i];
                if (StringUtils.isMiniProgramUrl(str)) {
                    mini_gramUrl = str;
                } else if (StringUtils.isApkUrl(str)) {
                    apkDownLoadUr = str;
                } else if (StringUtils.isMarketUrl(str)) {
                    if (StringUtils.isWhitelistedBrand()) {    //只有白名单机型才能拉起应用市场
                        marketUrl = str;
                    }
                } else if (StringUtils.isNonHttpUrl(str)) {
                    schemeUrl = str;
                } else {
                    h5Url = str;
                }
            }

            // Mini program and scheme checks are exclusive here: if a mini program segment exists
            // the scheme is never checked, even when the mini program is then dropped, so a raw
            // scheme keeps packageIsExit false.
            if (!TextUtils.isEmpty(mini_gramUrl)) {
                String lockName = StringUtils.substringBetween(mini_gramUrl, "MiniProgram://", "?username");
                if (lockName == null) {
                    mini_gramUrl = null;
                } else {
                    Intent intent = AppUtils2.queryViewActivity(context, lockName + "://");
                    if (intent == null) {
                        mini_gramUrl = null;
                    } else {
                        if (mini_gramUrl.contains("path=")) {
                            String MinigromAppid = StringUtils.substringBetween(mini_gramUrl, "username=", "&");
                        } else {
                            String MinigromAppid = StringUtils.substringAfter(mini_gramUrl, "username=");
                        }

                        if (mini_gramUrl.contains("path=")) {
                            String MinigromPath = StringUtils.substringAfter(mini_gramUrl, "path=");
                        }
                    }
                }
            } else {
                if (!TextUtils.isEmpty(schemeUrl)) {
                    Intent intent = AppUtils2.queryViewActivity(context, schemeUrl);
                    // Unlike analyzingDeepLink, a scheme with no handler is kept here; it only
                    // leaves packageIsExit false, so the label becomes the detail text instead of
                    // open.
                    if (intent != null) {

                        packageIsExit = true;
                    } else if (!TextUtils.isEmpty(marketUrl)) {    //当deeplink不存在时尝试应用市场
                        Intent intent2 = AppUtils2.queryViewActivity(context, marketUrl);
                        if (intent2 != null) {
                            schemeUrl = marketUrl;

                            packageIsExit = true;
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(marketUrl)) {   //没有deeplink时尝试应用市场
                        Intent intent2 = AppUtils2.queryViewActivity(context, marketUrl);
                        if (intent2 != null) {
                            schemeUrl = marketUrl;

                            packageIsExit = true;
                        }
                    }
                }

            }

        }

        // Label order: mini program gives open; a scheme gives install for a hi-app link, else
        // open with a found handler and detail without; an APK gives open when already downloaded,
        // else install.
        if (!TextUtils.isEmpty(mini_gramUrl)) {
            result = context.getResources().getText(ResourceIds.StringRes2.mgmi_str_open);
        } else if (!TextUtils.isEmpty(schemeUrl)) {
            if (StringUtils.isHiAppLink(schemeUrl)) {
                result = context.getResources().getText(ResourceIds.StringRes2.mgmi_install_app);
            } else {

                if (packageIsExit)
                    result = context.getResources().getText(ResourceIds.StringRes2.mgmi_str_open);
                else
                    result = context.getResources().getText(ResourceIds.StringRes2.mgmi_template_detail);
            }

        } else if (!TextUtils.isEmpty(apkDownLoadUr)) {
            DownloadManager2 manager = DownloadManager2.getInstance(context);
            if (manager.isDownloadedAndExists(apkDownLoadUr)) {

                result = context.getResources().getText(ResourceIds.StringRes2.mgmi_str_open);
                // 3 marks an already downloaded APK in the returned status; no other branch sets a
                // download state.
                downLoadInfoStatus.setIsDownloading(3);

            } else {
                result = context.getResources().getText(ResourceIds.StringRes2.mgmi_install_app);
            }

        } else if (!TextUtils.isEmpty(h5Url)) {
            // Only here is the clickThrough argument read: an H5 target gets the detail label only
            // when it is empty, otherwise the label stays empty.
            if (TextUtils.isEmpty(clickThrough)) {
                result = context.getResources().getText(ResourceIds.StringRes2.mgmi_template_detail);
            }
        }
        downLoadInfoStatus.setDownloadUrl(apkDownLoadUr);
        downLoadInfoStatus.setDetailText(result);
        return downLoadInfoStatus;
    }

    /**
     * True when the analysis left no scheme but an APK URL; a mini program beside the APK does not
     * change this, so mini program plus APK with no scheme segment returns true.
     */
    public boolean isDonwloadType(Context context) {
        if(deepLinkReport.equals("0")){
            getDeepLink(context);
        }

        if(TextUtils.isEmpty(mSchemeUrl) && !TextUtils.isEmpty(mDownloadUrl)){
            return true;
        }
        return false;
    }

    /**
     * mHasDonwload turns true only in the APK branch of analysis when the file already exists, and
     * every analysis first resets it to false.
     */
    public boolean isFileDownload(Context context) {
        if(deepLinkReport.equals("0")){
            getDeepLink(context);
        }
        return mHasDonwload;
    }

    public String getClickDesc() {
        return clickDesc;
    }

    public void setClickDesc(String clickDesc) {
        this.clickDesc = clickDesc;
    }

    /**
     * Resetting to "0" makes the next lazy getter analyze the new value; results from the old
     * value stay in the fields until then.
     */
    public void setClickThrough(String clickThrough) {
        this.clickThrough = clickThrough;
        this.deepLinkReport = "0";
    }

    public String getClickStyle() {
        return clickStyle;
    }

    public void setClickStyle(String clickStyle) {
        this.clickStyle = clickStyle;
    }

    /**
     * 添加挂件监测链接
     */
    public void addClickTracking(String key, String clickTracking) {
        // Empty URLs are ignored, and a URL already in its key's list is not added a second time.
        if (TextUtils.isEmpty(clickTracking)) {
            return;
        }
        List<String> list = ReportUtils.getOrCreateStringList(mClickTrackingMap, key);
        if (list != null && !list.contains(clickTracking)) { // 不允许重复
            list.add(clickTracking);
        }
    }

    /**
     * 判断 ClickTracking 是否存在
     */
    public boolean existClickTracking() {
        // True once any key holds a non-empty list; keys mapped to null or to empty lists do not
        // count.
        if(mClickTrackingMap.isEmpty()) {
            return false;
        }

        Collection<List<String>> valueLists = mClickTrackingMap.values();
        for(List<String> list : valueLists) {
            if(list != null && list.isEmpty() == false) {
                return true;
            }
        }

        return false;
    }

    /**
     * key 为 null 的点击监测链接
     */
    public List<String> getClickTracking() {
        return getClickTracking(null);
    }

    public List<String> getClickTracking(String creativeViewId) {
        return ReportUtils.getOrCreateStringList(mClickTrackingMap, creativeViewId);
    }

    /**
     * Returns the map itself, not a copy, so a caller's changes alter the tracking this object
     * parcels.
     */
    public Map<String, List<String>> getClickTrackingMap() {
        return mClickTrackingMap;
    }

    public String getExternal() {
        return external;
    }

    public void setExternal(String external) {
        this.external = external;
    }

    public boolean isSupportDownload() {
        return supportDownload;
    }

    public void setSupportDownload(boolean supportDownload) {
        this.supportDownload = supportDownload;
    }

    public boolean isSupportDownloadDialog() {
        return supportDownloadDialog;
    }

    public void setSupportDownloadDialog(boolean supportDownloadDialog) {
        this.supportDownloadDialog = supportDownloadDialog;
    }

    @Override
    public String toString() {
        // Shows only clickThrough, under the label VideoClicks.
        return "VideoClicks [" +
                "clickThrough=" + clickThrough +
                "]";
    }

    /**
     * True when neither a scheme nor a mini program target is set, which after analysis includes a
     * scheme dropped for lack of a handler with no usable market URL.
     */
    public boolean isSchemeNull() {
        return mSchemeUrl == null && minigromUrl == null;
    }

    public String getWebViewClickUrl() {
        return webViewClickUrl;
    }

    public void setWebViewClickUrl(String webViewClickUrl) {
        this.webViewClickUrl = webViewClickUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes exactly the two values CREATOR reads, in the same order; changing one side alone
        // misreads the parcel. URLs, clickThrough and the analysis result are not written.
        parcel.writeInt(schemeNoticeConfirm);
        parcel.writeMap(mClickTrackingMap);
    }

    /**
     * From here on getClickText returns the learn-more text without analyzing, while
     * getIconBackground and the other getters still analyze; nothing clears the flag.
     */
    public void setClickTextForThirdSdk() {
        isThirdSdkClicks = true;
    }
}
