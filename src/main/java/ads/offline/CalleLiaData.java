/*
 * Wraps one boot data item for a splash ad and turns its fields into what the view layer needs:
 * media URLs, an ad label, a custom jump bean and tracking requests. On the click path,
 * toCustomBootBean runs resolveJumpTarget on the item's page URL. That call writes the chosen
 * target back into the item and records jumpType and any mini program username and path on this
 * object. Each report method splits a tracking list into a custom part and a third-party part and
 * sends both; impressions and midpoints go out at most once per instance.
 */
package ads.offline;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.renvivel.mgutil.StringUtils;
import com.teltenix.ads.api.AwayAppType;
import com.teltenix.net.bean.CalleLiaBean;
import com.teltenix.net.bean.BootDataItem;
import com.teltenix.net.bean.CustomCalleLiaBean;
import com.teltenix.net.bean.Enc;
import com.teltenix.net.bean.FlashPic;
import com.teltenix.net.bean.FlashVideo;

import java.util.List;

import ad.landing.AdContext;
import ad.landing.LandingPageHandler;
import ads.loader.AdView;
import ads.report.ThirdPartyMonitor;
import app.resource.ResourceIds;
import app.util6.AppUtils2;
import app.util6.DownloadUtil;
import manager.NetworkClientHolder;

public class CalleLiaData extends CalleLiaController {
    /**
     * Memoized local media path; once non-empty, getLocalUrl returns it without asking
     * DownloadUtil again, and only setCachedUrl replaces it.
     */
    public String cachedUrl;
    public String sourceUrl;
    /**
     * Set by resolveJumpTarget: "4" for a mini program target, "1" for an app link, "2" for an APK
     * or web URL, "3" when nothing is usable; it stays "0" until a non-empty URL is resolved.
     */
    public String jumpType = "0";
    /**
     * Filled only when a mini program link resolves, and reset to null at the start of each
     * resolution of a non-empty URL.
     */
    public String miniProgramUsername;
    public String miniProgramPath;
    /**
     * Once-only guards for reportImpression and reportMidpoint, set before the requests go out and
     * never reset here.
     */
    public boolean impressionSent;
    public boolean midpointSent;

    public CalleLiaData(BootDataItem dataItem, CalleLiaBean calleLiaBean, AdView adView) {
        super(dataItem, calleLiaBean, adView);
    }

    /**
     * 释放开屏视图
     */
    @Override
    public void release(){
        // Binds the boot view before dropping the reference, then lets the base class release the
        // rest; the null makes a repeated release skip the view.
        if(bootView != null){
            bootView.bind();
            bootView = null;
        }
        super.release();
    }

    @Override
    public String getAdType(){
        return "huge";
    }

    @Override
    public int getBackgroundColor() {
        if(dataItem != null && dataItem.flash_pic != null){
            return StringUtils.parseColor(dataItem.flash_pic.bgColor);
        }
        return super.getBackgroundColor();
    }

    @Override
    public BootDataItem getDataItem() {
        return this.dataItem;
    }

    @Override
    public String getLabel() {
      // The label is the flash picture URL, so it is "" rather than null when there is no picture.
      return getFlashPicUrl();
    }

    public CustomCalleLiaBean toCustomBootBean() {
        // Returns null unless jumpKind is set and not "0". Resolution overwrites dataItem.pageUrl,
        // possibly with null, and may set dataItem.jumpKind to "9", so a second call resolves the
        // already chosen target, not the original list.
        if(dataItem!=null && !TextUtils.isEmpty(dataItem.jumpKind) && !dataItem.jumpKind.equals("0")){
            CustomCalleLiaBean adsBootBean = new CustomCalleLiaBean();
            dataItem.pageUrl =  resolveJumpTarget(dataItem.pageUrl);
            adsBootBean.setChildId(dataItem.childId);
            adsBootBean.setJump_type(dataItem.jump_type);
            adsBootBean.setJumpid(dataItem.jumpId);
            adsBootBean.setJumpkind(dataItem.jumpKind);
            // A non-empty webviewClickUrl takes precedence over the resolved pageUrl.
            adsBootBean.setPageUrl(!TextUtils.isEmpty(dataItem.webviewClickUrl)?dataItem.webviewClickUrl:dataItem.pageUrl);
            adsBootBean.setJump_val(dataItem.jump_val);
            adsBootBean.setTransfer(dataItem.transfer);
            adsBootBean.setAdLogoAndOriginName(buildAdLabel());
            if(dataItem.confirm == 1){
                adsBootBean.setAwayAppType(AwayAppType.AWAY_APP_TYPE_YES);
            }else{
                adsBootBean.setAwayAppType(AwayAppType.AWAY_APP_TYPE_NO);
            }
            return adsBootBean;
        }else {
            return null;
        }
    }

    /**
     * Gives "" unless landAdLog is 1 and a context exists; then it formats the advertiser into
     * mgmi_adform_dsc, or uses mgmi_template_ad when the advertiser is empty.
     */
    public String  buildAdLabel(){
        String landAdLabel ="";
        if(dataItem!=null&&AdContext.getContext()!=null){
            if(dataItem.landAdLog == 1){
                String advertiser = dataItem.advertiser;
                return !TextUtils.isEmpty(advertiser)?
                        AdContext.getContext().getResources().getString(ResourceIds.StringRes2.mgmi_adform_dsc, advertiser) :
                        (AdContext.getContext().getResources().getString(ResourceIds.StringRes2.mgmi_template_ad));
            }
        }
        return landAdLabel;
    }

    /**
     * Splits the input into candidates and sorts each one, in order of checks, into mini program,
     * APK, non-HTTP app link or web URL; a later candidate of a kind replaces an earlier one.
     * Priority is mini program, app link, APK, then web. An empty input returns null and leaves
     * jumpType untouched.
     */
    public final String resolveJumpTarget(String url){
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        miniProgramUsername = null;
        miniProgramPath = null;
        String webUrl =null;
        String[] urlList = StringUtils.splitPipeDelimited(url);
        if(urlList!=null&&urlList.length>0){
            String appUrl = null;
            String apkUrl = null;
            String miniProgramUrl = null;
            for(int index = 0;index < urlList.length; index++){
                String appUri =  urlList[index];
                if(StringUtils.isMiniProgramUrl(appUri)){
                    miniProgramUrl = appUri;
                }else if(StringUtils.isApkUrl(appUri)){
                    apkUrl = appUri;
                }else if(StringUtils.isNonHttpUrl(appUri)){
                    appUrl = appUri;
                }else{
                    webUrl = appUri;
                }
            }
            if(miniProgramUrl!=null){
                String miniProgramMark = StringUtils.substringBetween(miniProgramUrl,"MiniProgram://","?username");
                if(miniProgramMark == null){
                    miniProgramUrl = null;
                    miniProgramUsername = null;
                    miniProgramPath = null;
                    dataItem.jumpKind = "9";

                }else{
                    String testUrl = miniProgramMark+"://";
                    if(AppUtils2.queryViewActivity(AdContext.getContext(),testUrl)!=null){
                        // With a path the username stops at the first "&"; without one it runs to
                        // the end.
                        if(miniProgramUrl.contains("path=")){
                            miniProgramUsername = StringUtils.substringBetween(miniProgramUrl,"username=","&");
                        }else{
                            miniProgramUsername = StringUtils.substringAfter(miniProgramUrl,"username=");
                        }
                        if(miniProgramUrl.contains("path=")) {
                            miniProgramPath = StringUtils.substringAfter(miniProgramUrl, "path=");
                        }
                    }else{
                        miniProgramUrl = null;
                        miniProgramUsername = null;
                        miniProgramPath = null;
                        dataItem.jumpKind = "9";
                    }
                }

            }
            // An app link survives only when queryViewActivity finds a handler; otherwise the APK
            // or web URL wins.
            if(appUrl!=null && AppUtils2.queryViewActivity(AdContext.getContext(),appUrl)==null){
                appUrl = null;
            }
            if(!TextUtils.isEmpty(miniProgramUrl)){
                jumpType = "4";
                return miniProgramUrl;
            }else if(!TextUtils.isEmpty(appUrl)){
                jumpType = "1";
                return appUrl;
            }else if(!TextUtils.isEmpty(apkUrl)){
                jumpType = "2";
                return apkUrl;
            }else if(!TextUtils.isEmpty(webUrl)){
                jumpType = "2";
                return webUrl;
            }else{
                jumpType = "3";
                return null;
            }
        }else{
            jumpType = "3";
            return null;
        }
    }

    public String getAdvertiser() {
        if (dataItem != null) {
            return dataItem.advertiser;
        }
        return null;
    }

    public String getFlashPicUrl(){
        if(dataItem != null && dataItem.flash_pic != null){
            return dataItem.flash_pic.url;
        }
        return "";
    }

    public String getDisplayUrl(){
        return !TextUtils.isEmpty(getPortraitUrl())?getPortraitUrl():getFlashPicUrl();
    }

    public String getPortraitUrl(){
        if(dataItem != null){
            return dataItem.portrait_url;
        }
        return null;
    }

    /**
     * Lookup order: cachedUrl, then the download cache path for sourceUrl (stored on a hit), then
     * sourceUrl itself, which may be null.
     */
    public String getLocalUrl(){
        if(!TextUtils.isEmpty(cachedUrl)){
            return cachedUrl;
        }
        if(sourceUrl != null){
            String localPath = DownloadUtil.getCachedPath(sourceUrl);
            if(!TextUtils.isEmpty(localPath)){
                cachedUrl = localPath;
                return localPath;
            }
        }

        return sourceUrl;
    }

    @Nullable
    public String getThumbnailUrl(){
        if(dataItem != null && dataItem.thumbnail_pic != null){
            return dataItem.thumbnail_pic.url;
        }
        return null;
    }

    public void setCachedUrl(String cachedUrl) {
        this.cachedUrl = cachedUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public String getTitle() {
        if (dataItem != null) {
            return dataItem.title;
        }
        return null;
    }

    public boolean isLogVisible() {
        return dataItem == null || dataItem.hideLog != 1;
    }
    /**
     * 上报点击事件*/
    public void reportPicClick(){
        // Returns early unless the flash picture has at least one click URL, and registers the
        // item's trackers with LandingPageHandler before sending.
        if(dataItem == null || dataItem.flash_pic==null || dataItem.flash_pic.click== null || dataItem.flash_pic.click.size()<=0){
            return ;
        }
        LandingPageHandler.getInstance().setBootTrackers(dataItem);
        FlashPic flashPic = dataItem.flash_pic;
        List<String> clickList = flashPic.click;
        Enc enc = flashPic.enc;
        List<String> encClick = null;
        if(enc != null){
            encClick = enc.click;
        }
        // The plain and encoded click lists are split using sdk_domain and sdk; only a two-element
        // result is used, with index 0 sent by the network service and index 1 passed to
        // ThirdPartyMonitor with sdk as a string.
        List[] result = NetworkClientHolder.getInstance().getService().splitReportUrls(clickList,encClick, dataItem.flash_pic.sdk_domain, dataItem.flash_pic.sdk, false);
        if(result!=null && result.length == 2){
            List<String> custom = result[0];
            List<String> sdk = result[1];
            NetworkClientHolder.getInstance().getService().sendUrls(custom);
            /*上报third party点击*/
            ThirdPartyMonitor.reportUrls(sdk, dataItem.flash_pic.sdk+"", null);
        }
    }

    /**
     * 上报点击事件*/
    public void reportVideoClick(){
        // Same flow as reportPicClick, driven by the flash video's click lists.
        if(dataItem == null || dataItem.flash_video==null || dataItem.flash_video.click== null || dataItem.flash_video.click.size()<=0){
            return ;
        }
        LandingPageHandler.getInstance().setBootTrackers(dataItem);
        FlashVideo flashVideo = dataItem.flash_video;
        List<String> clickList = flashVideo.click;
        Enc enc = flashVideo.enc;
        List<String> encClick = null;
        if(enc != null){
            encClick = enc.click;
        }
        List[] result = NetworkClientHolder.getInstance().getService().splitReportUrls(clickList,encClick, dataItem.flash_video.sdk_domain, dataItem.flash_video.sdk, false);
        if(result!=null && result.length == 2){
            List<String> custom = result[0];
            List<String> sdk = result[1];
            NetworkClientHolder.getInstance().getService().sendUrls(custom);
            ThirdPartyMonitor.reportUrls(sdk, dataItem.flash_video.sdk+"", null);
        }
    }

    /**
     * 上报曝光*/
    public void reportImpression(){
        // The flag is set only after the list check passes, so an early call with no impression
        // URLs does not block a later one.
        if (impressionSent){
            return;
        }
        if(dataItem == null || dataItem.flash_video==null || dataItem.flash_video.impression== null || dataItem.flash_video.impression.size()<=0){
            return ;
        }
        impressionSent = true;
        FlashVideo flashVideo = dataItem.flash_video;
        List<String> impressionList = flashVideo.impression;
        Enc enc = flashVideo.enc;
        List<String> encImp= null;
        if(enc != null){
            encImp = enc.impression;
        }
        List[] result = NetworkClientHolder.getInstance().getService().splitReportUrls(impressionList,encImp, dataItem.flash_video.sdk_domain, dataItem.flash_video.sdk, false);
        if(result!=null && result.length == 2){
            List<String> custom = result[0];
            List<String> sdk = result[1];
            NetworkClientHolder.getInstance().getService().sendUrls(custom);
            // Impression and midpoint third-party URLs go through reportStrings, while clicks use
            // reportUrls.
            ThirdPartyMonitor.reportStrings(sdk, null, false, dataItem.flash_video.sdk+"", null);
        }
    }

    /**
     * 上报中间点*/
    public void reportMidpoint(){
        // Same once-only pattern as reportImpression, for the video's midpoint URLs.
        if (midpointSent){
            return;
        }
        if(dataItem == null || dataItem.flash_video==null || dataItem.flash_video.midpoint== null || dataItem.flash_video.midpoint.size()<=0){
            return ;
        }
        midpointSent = true;
        FlashVideo flashVideo = dataItem.flash_video;
        List<String>midList = flashVideo.midpoint;
        Enc enc = flashVideo.enc;
        List<String> encMid= null;
        if(enc != null){
            encMid = enc.midpoint;
        }
        List[] result = NetworkClientHolder.getInstance().getService().splitReportUrls(midList,encMid, dataItem.flash_video.sdk_domain, dataItem.flash_video.sdk, false);
        if(result!=null && result.length == 2){
            List<String> custom = result[0];
            List<String> sdk = result[1];
            NetworkClientHolder.getInstance().getService().sendUrls(custom);
            ThirdPartyMonitor.reportStrings(sdk, null, false, dataItem.flash_video.sdk+"", null);
        }
    }

}
