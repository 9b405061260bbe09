/*
 * Packs a category, action, label and extra string into a CustomBean and sends its parameters as
 * "event_custom" straight through DataReporter2. The request is stored under its own table name
 * rather than the shared reporter's.
 */
package analytics.events;

import android.content.Context;

import com.cyvenor.data.aphone.core.bean.CustomBean;

import app.paramcheck.DataReporter2;
import app.urls.UrlConfig;

/**
 * Holds no state, so each call creates a fresh bean and a fresh report.
 */
public class CustomEventReporter {

    
    /**
     * Sends through DataReporter2 by POST to UrlConfig.aphoneDispatcherUrl instead of through
     * PlayerStatisticReporter. No exceptions are caught.
     */
    public void reportCustom(Context context,
                             String category,
                             String action,
                             String label,
                             String extra) {
        
    //创建上报类型的bean
        CustomBean customBean = new CustomBean(context,category,action,label,extra);
    // 统计
        DataReporter2.report("event_custom",
                       "55.1.9",
                       customBean.getCustomParams(),
                       UrlConfig.aphoneDispatcherUrl,
                       "POST",
                       "mgtv_data_custon_reporter",
                        context);
    }





}
