/*
 * Packs the four caller strings tp, an, cp and b with the context into a PhoneWifiListBean. It
 * sends the bean's getApplsParams result as the EVENT_PHONEWIFI type, and nothing is caught.
 */
package analytics.events;

import android.content.Context;

import com.cyvenor.data.aphone.core.bean.PhoneWifiListBean;
import com.cyvenor.data.aphone.core.constants.EventContants;

import com.cyvenor.data.aphone.reporter.PlayerStatisticReporter;

public class WifiListReporter {


    public void reportWifiList(Context context,String tp,String an,String cp,String b) {

        //创建上报类型的bean
        PhoneWifiListBean bean = new PhoneWifiListBean(context,tp,an,cp,b);
    // 统计
        PlayerStatisticReporter.getInstance().reportEvent(EventContants.EventType.EVENT_PHONEWIFI,bean.getApplsParams(),null);
    }



}
