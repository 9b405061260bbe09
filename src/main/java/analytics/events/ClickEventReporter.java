/*
 * Sends click events through the shared reporter in two forms: ClickBean as "event_click" and
 * NewClickBean as "event_newclick". Both are built from the context and a caller's map, and
 * neither catches exceptions.
 */
package analytics.events;

import android.content.Context;

import com.cyvenor.data.aphone.core.bean.ClickBean;
import com.cyvenor.data.aphone.core.bean.NewClickBean;

import java.util.HashMap;

import com.cyvenor.data.aphone.reporter.PlayerStatisticReporter;

public class ClickEventReporter {
    
    
    public void reportClick(Context context, HashMap<String, String> clickParamMap) {
        ClickBean clickBean = new ClickBean(context, clickParamMap);
                                  
        PlayerStatisticReporter.getInstance().reportCustomEvent("event_click",
                                                                clickBean.getClickParams(),
                                                                null);
    }

    /**
     * Same flow as reportClick with the newer bean and event name, so calling both reports the
     * click twice.
     */
    public void reportNewClick(Context context, HashMap<String, String> clickParamMap) {
        //创建上报类型的bean
        NewClickBean clickBean = new NewClickBean(context, clickParamMap);
    //统计
        PlayerStatisticReporter.getInstance().reportCustomEvent("event_newclick",clickBean.getClickParams(),null);
    }
}
