/*
 * Builds a PlayerDorviVexAPlayVvBean from the map, reports it as the EVENT_OFLVV event type, then
 * logs a fixed marker line. Nothing is caught, so a failure skips the log.
 */
package analytics.events;

import android.content.Context;

import com.cyvenor.data.aphone.core.bean.PlayerDorviVexAPlayVvBean;
import com.cyvenor.data.aphone.core.constants.EventContants;

import java.util.HashMap;

import app.paramcheck.BigDataLog;
import com.cyvenor.data.aphone.reporter.PlayerStatisticReporter;

public class OfflineVvReporter {
    
    
    /**
     * The shared singleton's setEnabled is called with true here, where the webview reporters pass
     * false before sending.
     */
    public void reportOfflineVv(Context context, HashMap<String, String> paramMap) {
    //创建上报类型的bean
        PlayerDorviVexAPlayVvBean bean = new PlayerDorviVexAPlayVvBean(context, paramMap);
    // 统计
        PlayerStatisticReporter.getInstance().setEnabled(true).reportEvent(EventContants.EventType.EVENT_OFLVV,
                                                                bean.getPlayerVideoAPlayVvParams(),
                                                                null);
            String log = "#############################>>>>>>>>>>>>> OffLineVvEvent playerDorviVexAPlayVvReport() ##################### ";
            BigDataLog.error("big_data_sdk", log);
    }



}
