package ads.report;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.net.bean.ReportUrl;
import com.teltenix.net.bean.SkipTrackingBean;
import com.teltenix.reporter.ReportConfig;

import java.util.List;
import java.util.Map;
import java.util.Set;

import app.tracking4.ExposureTracker;

/**
 * Forwards third-party monitoring urls to the installed tracker.
 */
public class ThirdPartyMonitor {

    /**
     * Stays null until init runs, and every report call is a no-op until then.
     */
    public  static ExposureTracker monitor;

    public static final String TYPE_EXPOSE = "1";

    public static final String TYPE_CLICK = "4";

    public static final String TAG = "ThirdMonitorSDK";

    public static void init(Context context){
        monitor = new NoOpTrackerListener();
        monitor.init(context);
    }

    public static void prepare(Context context){
        // intentionally empty
    }

    public static  void reportViewWithFlag(String url,  View view){
        if (monitor != null){
            monitor.onViewExposed(url, view, 0, 1);
        }
    }

    public static  void reportView(String url,  View view){
        if (monitor != null){
            monitor.onViewClicked(url, view, 0);
        }
    }

    public static void reportByType(String url, String t, ReportConfig m){
        String retUrl = ReportUtils.applyMacros(url,m);
        // TYPE_EXPOSE is reported as an impression and TYPE_CLICK as a click. Every other type is
        // dropped once the macros are applied.
        if (TYPE_EXPOSE.equals(t)){
            reportImpression(retUrl);
        } else if (TYPE_CLICK.equals(t)){
            reportClick(retUrl);
        }
    }

    /**
     * Reports each url with the given type, see also {@link #reportBeans reportBeans}
     * @param urls
     * @param type
     */
    public static void reportUrls(List<String> urls, String type,ReportConfig m){
        if (urls == null || urls.isEmpty()){
            return;
        }
        for (String url: urls){
            ThirdPartyMonitor.reportByType(url, type,m);
        }
    }

    /**
     * Reports the url lists of the map, using each key as the type; see also {@link #reportBeanMap reportBeanMap}
     * @param m
     */
    public static void reportUrlMap(Map<String, List<String>> m,ReportConfig re){
        if (m == null || m.isEmpty()){
            return;
        }
        Set<String> keys = m.keySet();

        // Each map key is used as the report type, so only lists under TYPE_EXPOSE and TYPE_CLICK
        // reach the monitor.
        for (String key : keys){
            SourceKitLogger.d(TAG, "key:" + key);
            reportUrls(ReportUtils.getOrCreateStringList(m, key), key,re);
        }
    }

    public static <ReportBean extends ReportUrl> void   reportTrackingUrl(ReportBean bean, View v, boolean setInvisible, String defaultType,ReportConfig m){
        //url为空 不处理
        if  (bean == null || TextUtils.isEmpty(bean.getUrl())){
            return;
        }

        // A SkipTrackingBean fires once, when the config position reaches its time. It is marked
        // invalid before reporting, so a repeat call is skipped. When m is null it takes the else
        // branch and is reported every time.
        if ( (bean instanceof SkipTrackingBean) && m != null){
            int position = m.getPosition();
            SkipTrackingBean skipTrackingBean =(SkipTrackingBean) bean;
                if (position >= skipTrackingBean.getTime() && skipTrackingBean.isValid()){
                    skipTrackingBean.setValid(false);
                  reportBean(bean,v,setInvisible, defaultType,m);
                }
        }else{
           reportBean(bean,v,setInvisible, defaultType,m);
        }
    }

    public static void reportStrings(List<String> strings, View v, boolean setInvisible, String defaultType,ReportConfig m){
        if (strings == null || strings.isEmpty()){
            return;
        }

        for (String url : strings){
            ReportUrl bean = ReportUtils.createReportUrl(url);
            reportTrackingUrl(bean, v, setInvisible,defaultType,m);
        }
    }

    /**
     * Reports the url lists of the map, using each key as the type.
     * @param m
     */
    public static void reportStringMap(Map<String, List<String>> m,ReportConfig re){
        if (m == null || m.isEmpty()){
            return;
        }
        Set<String> keys = m.keySet();

        for (String key : keys){
            SourceKitLogger.d(TAG, "key:" + key);
            reportStrings(ReportUtils.getOrCreateStringList(m, key), null, false, key,re);
        }
    }

    /**
     * Reports each bean; a {@link SkipTrackingBean} is reported only once, when its time is reached.
     * @param beanList
     * @param defaultReportType
     * @param v
     * @param setInvalid
     */
    public static <ReportBean extends ReportUrl> void reportBeans(List<ReportBean> beanList, View v, boolean setInvalid, String defaultReportType,ReportConfig m){
        if (beanList == null || beanList.isEmpty()){
            return;
        }

        for(ReportBean bean : beanList){
            reportTrackingUrl(bean, v, setInvalid, defaultReportType,m);
        }
    }

    /**
     * Reports the bean lists of the map, using each key as the type.
     * @param m
     */
    public static <ReportBean extends ReportUrl> void reportBeanMap(Map<String, List<ReportBean>> m,ReportConfig re){
        if (m == null || m.isEmpty()){
            return;
        }
        Set<String> keys = m.keySet();

        for (String key : keys){
            SourceKitLogger.d(TAG, "key:" + key);
            List<ReportBean> beans = ReportUtils.getOrCreateBeanList(m, key);
            reportBeans(beans,null, false, key, re);
        }
    }

    /**
     * key picks the inner list and each outer key is the report type. An empty key reports
     * nothing. Missing entries are created in m as a side effect.
     */
    public static void reportNestedMap(Map<String, Map<String, List<String>>> m, String key, ReportConfig rM){
        if (m == null || m.isEmpty() ){
            return;
        }
        Set<String> keys = m.keySet();

        for (String key_main : keys){
            SourceKitLogger.d(TAG, "key:" + key_main);
            List<String> stringList = ReportUtils.getStringList(m,key_main,key);
            reportStrings(stringList,null, false, key_main, rM);
        }
    }


    public static void reportImpression(String url){
        if (monitor != null  ){
            monitor.onEnter(url);
        }
    }

    public static void reportClick(String url){
        if (monitor != null  ){
            monitor.onExit(url);
        }
    }

    /**
     * Applies the macros to the bean's url and reports it.
     * @param bean
     * @param v
     * @param setInvisible
     * @param defaultReportType
     */
    public static <ReportBean extends ReportUrl>  void reportBean(ReportBean bean, View v, boolean setInvisible, String defaultReportType, ReportConfig m){

        if  (bean == null || TextUtils.isEmpty(bean.getUrl())){
            return;
        }

        //这里因为原有url可能带有替换符，case [STATUS]这类替换字符，不能直接覆盖，
        String url = ReportUtils.applyMacros(bean.getUrl(),m);

        // TYPE_EXPOSE reaches the monitor through reportImpression and TYPE_CLICK through
        // reportClick. Any other type produces no report.
        if (TYPE_EXPOSE.equals(defaultReportType)){
            reportImpression(url);
        } else if (TYPE_CLICK.equals(defaultReportType)){
            reportClick(url);
        }
    }
}
