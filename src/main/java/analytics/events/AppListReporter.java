/*
 * Builds an app-list bean from the context and a source type, then hands its parameters to the
 * shared PlayerStatisticReporter as the EVENT_APPLS event type, with no exception handling.
 */
package analytics.events;

import android.content.Context;

import com.cyvenor.data.aphone.core.bean.AphoneAppListBean;
import com.cyvenor.data.aphone.core.constants.EventContants;

import com.cyvenor.data.aphone.reporter.PlayerStatisticReporter;

public class AppListReporter {


    public void reportAppList(Context context,String fromType) {

        //创建上报类型的bean
        AphoneAppListBean bean = new AphoneAppListBean(context,fromType);
    // 统计
        PlayerStatisticReporter.getInstance().reportEvent(EventContants.EventType.EVENT_APPLS,bean.getApplsParams(),null);
    }



}
