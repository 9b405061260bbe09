/*
 * Wraps a show parameter map in a ShowBean and sends it as "event_show". It never calls setEnabled
 * and catches nothing. ShowEventReporter sends the same event name from webview parameters.
 */
package analytics.events;

import android.content.Context;

import com.cyvenor.data.aphone.core.bean.ShowBean;

import java.util.HashMap;

import com.cyvenor.data.aphone.reporter.PlayerStatisticReporter;

public class LegacyShowReporter {
    
    public void reportShowLegacy(Context context, HashMap<String, String> clickShowParamMap) {
    //创建上报类型的bean
        ShowBean showBean = new ShowBean(context, clickShowParamMap);
    // 数据上报
        PlayerStatisticReporter.getInstance().reportCustomEvent("event_show",
                                                                showBean.getShowParams(),
                                                                null);
    }
}
