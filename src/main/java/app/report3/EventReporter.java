/*
 * Builds ad tracking and error-report URLs by replacing bracketed placeholders in URL templates,
 * then hands them to the network service to send. The templates come from a CalleLiaBean's error
 * URL, from a VASTAd's error or trace-check lists, or from the trace template in
 * BootConfigManager. All methods are static and share no state. Each returns without sending when
 * its template source is null or empty. The config-based reporters put a fixed event name into
 * [EV_KEY] and catch any exception, while the others let exceptions pass to the caller.
 */
package app.report3;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.renvivel.mgutil.SourceKitLogger;
import com.renvivel.mgutil.StringUtils;
import com.teltenix.model.ConnerFixReportBean;
import com.teltenix.model.VASTAd;
import com.teltenix.net.bean.CalleLiaBean;

import ad.landing.AdContext;

import ad.bidding.AdParamBuilder;

import ad.vast.AdRequest2;

import java.util.ArrayList;
import java.util.List;

import manager.NetworkClientHolder;

import app.util6.CollectionUtils;
import app.config6.BootConfigManager;

public class EventReporter {

    public static void reportCalleLiaError(CalleLiaBean calleLiaBean, int errorCode, String errorMsg, String errorTrackUrl){
        // When calleLiaBean is non-null, its data must be non-null too, or this line throws.
        if(calleLiaBean!=null&&calleLiaBean.data.err!=null){
            // The message is URL-encoded so it can sit inside a query string. A null message is
            // written as the literal text "null".
            if(errorMsg == null){
                errorMsg = "null";
            }else{
                errorMsg = StringUtils.urlEncode(errorMsg);
            }
            if(errorTrackUrl == null){
                errorTrackUrl = "null";
            }else{
                errorTrackUrl = StringUtils.urlEncode(errorTrackUrl);
            }
            String url = calleLiaBean.data.err;
            // String.replace swaps every occurrence, and placeholders missing from the template
            // are simply skipped. Example: template "e?c=[ERRORCODE]&m=[ERRORMSG]" with code 403
            // and message "bad" gives "e?c=403&m=bad".
            url = url.replace("[ERRORCODE]",errorCode+"")
                    .replace("[ERRORMSG]",errorMsg)
                    .replace("[ERRORURL]",errorTrackUrl);
                NetworkClientHolder.getInstance().getService().sendTrackUrl(url);
        }
    }

    /**
     * The last two parameters come in the reverse order of reportCalleLiaError. A null or empty list
     * sends nothing.
     */
    public static void reportErrorUrls(List<String> erros,int errorCode,String errorTrackUrl,String errorMsg){
        if(CollectionUtils.isCollectionEmpty(erros)){
            return;
        }
        List<String> reportErrorUrls = new ArrayList<>();
        // The initial empty value is always overwritten inside the loop before use.
        String url = "";
        String errorCodeStr = errorCode+"";
        if(errorMsg == null){
            errorMsg = "null";
        }else{
            errorMsg = StringUtils.urlEncode(errorMsg);
        }
        if(errorTrackUrl == null){
            errorTrackUrl = "null";
        }else{
            errorTrackUrl = StringUtils.urlEncode(errorTrackUrl);
        }
        // Every template gets the same encoded values. The results keep the list order and are
        // sent together in one sendTrackUrls call.
        for(String err :erros) {
            SourceKitLogger.log("mgmi", "reportErrors url=" + err);
            url = err.replace("[ERRORCODE]", errorCodeStr)
                    .replace("[ERRORMSG]",errorMsg)
                    .replace("[ERRORURL]",errorTrackUrl);
            reportErrorUrls.add(url);
        }
            NetworkClientHolder.getInstance().getService().sendTrackUrls(reportErrorUrls);

    }

    /**
     * Only [ERRORCODE] is filled here, and null or empty entries are skipped. If every entry is
     * empty, an empty list is still passed to sendTrackUrls.
     */
    public static void reportAdErrors(VASTAd vastAd, int errorCode) {
        if(vastAd == null){
            return;
        }
        List<String> errorsUrl = vastAd.getErrors();
        if(CollectionUtils.isCollectionEmpty(errorsUrl)){
            return;
        }
        List<String> trackList = new ArrayList<>();
        for(String url : errorsUrl){
            if(!TextUtils.isEmpty(url)){
                url = url.replace("[ERRORCODE]",String.valueOf(errorCode));
                trackList.add(url);
            }
        }
        NetworkClientHolder.getInstance().getService().sendTrackUrls(trackList);
    }

    /**
     * The event key is open_land_fail and [EV_V1] is always "1". Values 2 to 5 are inserted only
     * when non-empty and are not URL-encoded; skipped ones leave their placeholder in the URL.
     */
    public static void reportOpenLandFail(String value2,String value3,String value4,String value5){
            try {
                String traceUrl = BootConfigManager.getInstance().getTraceConfig();
                if(!TextUtils.isEmpty(traceUrl)){
                    traceUrl = traceUrl.replace("[EV_KEY]","open_land_fail").replace("[EV_V1]","1");
                    if(!TextUtils.isEmpty(value2)){
                        traceUrl = traceUrl.replace("[EV_V2]",value2);
                    }
                    if(!TextUtils.isEmpty(value3)){
                        traceUrl = traceUrl.replace("[EV_V3]",value3);
                    }
                    if(!TextUtils.isEmpty(value4)){
                        traceUrl = traceUrl.replace("[EV_V4]",value4);
                    }
                    if(!TextUtils.isEmpty(value5)){
                        traceUrl = traceUrl.replace("[EV_V5]",value5);
                    }
                    SourceKitLogger.log("traceTag", "reportTrace："+traceUrl);
                    NetworkClientHolder.getInstance().getService().sendTrackUrl(traceUrl);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
    }


    /**
     * Type 2 sends nothing. Any other type is written into [EV_V1] as decimal text under the key
     * fudai_yinliu.
     */
    public static <DATA extends VASTAd> void reportFudaiTrace(DATA bean,int guangaoType){
        if(bean == null || guangaoType == 2){
            return;
        }
        if(bean.getTraceCheck()!=null&&bean.getTraceCheck().size()>0){
            List<String> erros = bean.getTraceCheck();
            List<String> errorUrls = new ArrayList<String>();
            for(String i : erros){
                String url = i.replace("[EV_KEY]","fudai_yinliu").replace("[EV_V1]",guangaoType+"");
                errorUrls.add(url);
            }
                NetworkClientHolder.getInstance().getService().sendTrackUrls(errorUrls);
            }
    }


    /**
     * Zero or negative progress types send nothing. Example: progressType 3 turns [EV_V1] into "3"
     * under the key progressBar.
     */
    public static <DATA extends VASTAd> void reportProgressTrace(DATA bean, int progressType){
        if(bean == null || progressType <= 0){
            return;
        }
        if(bean.getTraceCheck()!=null&&bean.getTraceCheck().size()>0){
            List<String> erros = bean.getTraceCheck();
            List<String> errorUrls = new ArrayList<String>();
            for(String i : erros){
                String url = i.replace("[EV_KEY]","progressBar").replace("[EV_V1]",progressType+"");
                errorUrls.add(url);
            }
                NetworkClientHolder.getInstance().getService().sendTrackUrls(errorUrls);
            }
    }


    /**
     * The key is rewardAd_trace or bannerAd_trace. [EV_V1] is filled only when the landing page
     * opened, and [EV_V2] only when it did not, so one of the two always stays as a placeholder.
     * [EV_V3] carries the URL-encoded original target URI.
     */
    public static <DATA extends VASTAd> void reportBannerTrace(DATA bean, boolean isReward, boolean isOpenLandPage,boolean canjumpToLand){
        if(bean == null){
            return;
        }
        if(bean.getTraceCheck()!=null&&bean.getTraceCheck().size()>0){
            List<String> erros = bean.getTraceCheck();
            List<String> errorUrls = new ArrayList<String>();
            for(String i : erros){
                String url = null;
                if(isReward){
                    url = i.replace("[EV_KEY]","rewardAd_trace");
                }else{
                    url = i.replace("[EV_KEY]","bannerAd_trace");
                }
                if(isOpenLandPage){
                    url = url.replace("[EV_V1]","1");
                }
                if(!isOpenLandPage){
                    if(canjumpToLand){
                        url = url.replace("[EV_V2]","1");
                    }else{
                        url = url.replace("[EV_V2]","0");
                    }
                }
                url = url.replace("[EV_V3]",StringUtils.urlEncode(bean.getOrginTargetURI()));
                errorUrls.add(url);
            }
            NetworkClientHolder.getInstance().getService().sendTrackUrls(errorUrls);
        }
    }

    /**
     * Follows the same substitution rules as reportOpenLandFail, with the event key
     * core_biz_error.
     */
    public static void reportCoreBizError(String value2,String value3,String value4,String value5){
        try {
            String traceUrl = BootConfigManager.getInstance().getTraceConfig();
            if(!TextUtils.isEmpty(traceUrl)){
                traceUrl = traceUrl.replace("[EV_KEY]","core_biz_error").replace("[EV_V1]","1");
                if(!TextUtils.isEmpty(value2)){
                    traceUrl = traceUrl.replace("[EV_V2]",value2);
                }
                if(!TextUtils.isEmpty(value3)){
                    traceUrl = traceUrl.replace("[EV_V3]",value3);
                }
                if(!TextUtils.isEmpty(value4)){
                    traceUrl = traceUrl.replace("[EV_V4]",value4);
                }
                if(!TextUtils.isEmpty(value5)){
                    traceUrl = traceUrl.replace("[EV_V5]",value5);
                }
                SourceKitLogger.log("traceTag", "reportTrace："+traceUrl);
                NetworkClientHolder.getInstance().getService().sendTrackUrl(traceUrl);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * [EV_V1] gets cornerRate as is, and [EV_V2] gets all settings as JSON from
     * ConnerFixReportBean, not URL-encoded. [EV_V3] gets the version JSON built for a new
     * AdRequest2. A null cornerRate makes replace throw, the catch absorbs it, and nothing is
     * sent.
     */
    public static void reportConnerFix(String cornerRate,boolean closeFlag,int closeTime,boolean fixFlag,int adGap
    ,int nonTemplateNoShow,int tempalteNoShow,int canPlayHideInfo,float widthPercent
    ,boolean timeInfoFixed ,String channel){
        try {
            String traceUrl = BootConfigManager.getInstance().getTraceConfig();
            if(!TextUtils.isEmpty(traceUrl)){
                String ver = AdParamBuilder.buildVersionJson(AdContext.getContext(),new AdRequest2());
                traceUrl = traceUrl.replace("[EV_KEY]","conner_fix");
                //配置项以json字段上报
                String value2 = JSON.toJSONString(new ConnerFixReportBean(cornerRate,closeFlag,closeTime,fixFlag,adGap,nonTemplateNoShow,tempalteNoShow,canPlayHideInfo,widthPercent,timeInfoFixed,channel));
                traceUrl = traceUrl.replace("[EV_V1]",cornerRate);
                traceUrl = traceUrl.replace("[EV_V2]",value2);
                traceUrl = traceUrl.replace("[EV_V3]",ver);
                SourceKitLogger.log("traceTag", "reportTrace："+traceUrl);
                NetworkClientHolder.getInstance().getService().sendTrackUrl(traceUrl);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
