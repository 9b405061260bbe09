/*
 * Wraps a caller's parameter map in a PhoneDrmBean and sends its parameters as the custom event
 * "event_drm" through the shared reporter, with no exception handling.
 */
package analytics.events;

import android.content.Context;

import com.cyvenor.data.aphone.core.bean.PhoneDrmBean;

import java.util.HashMap;

import com.cyvenor.data.aphone.reporter.PlayerStatisticReporter;

public class DrmEventReporter {
   


    public void reportDrm(Context context, HashMap<String, String> paramMap) {
    //创建上报类型的bean
        PhoneDrmBean bean = new PhoneDrmBean(context, paramMap);
    // 统计
        PlayerStatisticReporter.getInstance().reportCustomEvent("event_drm",
                                                                bean.getDrmParams(),
                                                                null);
    }



}
