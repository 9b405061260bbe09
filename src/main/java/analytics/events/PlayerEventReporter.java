/*
 * Player-side reporting. Each method wraps the caller's map in its own bean and sends the bean's
 * parameters through the shared PlayerStatisticReporter. Three methods use reportEvent with a
 * predefined type (EVENT_VV, EVENT_PBUFFER, EVENT_PSEEK), and the rest use reportCustomEvent with
 * a literal name such as "event_pend". No method calls setEnabled or catches exceptions, so
 * failures in a bean or the reporter reach the caller.
 */
package analytics.events;

import android.content.Context;

import com.cyvenor.data.aphone.core.bean.BufferBean;
import com.cyvenor.data.aphone.core.bean.PlayerVideoAPlayVvBean;
import com.cyvenor.data.aphone.core.bean.PlayerVideoBufferBean;
import com.cyvenor.data.aphone.core.bean.PlayerVideoEndBean;
import com.cyvenor.data.aphone.core.bean.PlayerVideoErrBean;
import com.cyvenor.data.aphone.core.bean.PlayerVideoHeartbeatBean;
import com.cyvenor.data.aphone.core.bean.PlayerVideoPvBean;
import com.cyvenor.data.aphone.core.bean.PlayerVideoSeekBean;
import com.cyvenor.data.aphone.core.bean.PlayerVideoVvBean;
import com.cyvenor.data.aphone.core.constants.EventContants;

import java.util.HashMap;

import com.cyvenor.data.aphone.reporter.PlayerStatisticReporter;

public class PlayerEventReporter {


    /**
     * The type string goes into BufferEventBean's sibling BufferBean along with the map, and the
     * event name is always "event_buffer". reportPlayerBuffer is separate: it uses
     * PlayerVideoBufferBean and the EVENT_PBUFFER type.
     */
    public void reportBuffer(Context mContext, HashMap<String, String> clickParamMap, String type) {
    //创建上报类型的bean
    BufferBean clickBean = new BufferBean(mContext, clickParamMap, type);
    // 统计
    PlayerStatisticReporter.getInstance().reportCustomEvent("event_buffer",clickBean.getBufferParams(),null);
    }

    /**
     * Builds PlayerVideoAPlayVvBean and sends it through reportEvent with EVENT_VV. reportPlayerVv
     * builds PlayerVideoVvBean and sends the custom name "event_pvv" instead, so calling both
     * produces two distinct events.
     */
    public void reportVv(Context context,HashMap<String, String> paramMap) {
        //创建上报类型的bean
        PlayerVideoAPlayVvBean apVvbean = new PlayerVideoAPlayVvBean(context, paramMap);
    // 统计
        PlayerStatisticReporter.getInstance().reportEvent(EventContants.EventType.EVENT_VV,
                                                          apVvbean.getPlayerVideoAPlayVvParams(),
                                                          null);
    }

    /**
     * Goes through reportEvent with EVENT_PBUFFER, not a custom event name.
     */
    public void reportPlayerBuffer(Context mContext,HashMap<String, String> paramMap) {
        //创建上报类型的bean
        PlayerVideoBufferBean bean = new PlayerVideoBufferBean(mContext, paramMap);
        // 统计数据上报
        PlayerStatisticReporter.getInstance().reportEvent(EventContants.EventType.EVENT_PBUFFER,bean.getPlayerVideoBufferParams(),null);
    }
    
    public void reportEnd(Context context,HashMap<String, String> paramMap) {
        //创建上报类型的bean
        PlayerVideoEndBean bean = new PlayerVideoEndBean(context, paramMap);
    // 统计
        PlayerStatisticReporter.getInstance().reportCustomEvent("event_pend",
                                                                bean.getPlayerVideoEndParams(),
                                                                null);
    }

    /**
     * Sent as "event_perr", a separate event from ErrorEventReporter's "event_error".
     */
    public void reportErr(Context context,HashMap<String, String> eParamMap) {
        //创建上报类型的bean
        PlayerVideoErrBean errBean = new PlayerVideoErrBean(context, eParamMap);
    // 统计
        PlayerStatisticReporter.getInstance().reportCustomEvent("event_perr",
                                                                errBean.getPlayerVideoErrParams(),
                                                                null);
    }

    /**
     * hType and hbIndex go to the bean constructor instead of into the caller's map, and the
     * result is sent as "event_hb". OfflineHeartbeatReporter takes the same kind of values but
     * queues them in OffLineHbManager.
     */
    public void reportHeartbeat(Context context,HashMap<String, String> paramMap,String hType,String hbIndex) {
        PlayerVideoHeartbeatBean hbBean = new PlayerVideoHeartbeatBean(context, paramMap,hType,hbIndex);
    // 统计
        PlayerStatisticReporter.getInstance().reportCustomEvent("event_hb",
                                                                hbBean.getPlayerVideoHeartbeatParams(),
                                                                null);
    }


    /**
     * Sent as the custom event "event_ppv".
     */
    public void reportPlayerPv(Context context,HashMap<String, String> paramMap) {
        //创建bean
        PlayerVideoPvBean beanPv = new PlayerVideoPvBean(context, paramMap);
    // 统计
        PlayerStatisticReporter.getInstance().reportCustomEvent("event_ppv",
                                                                beanPv.getPlayerVideoPvParams(),
                                                                null);
    }

    /**
     * Goes through reportEvent with EVENT_PSEEK.
     */
    public void reportSeek(Context mContext,HashMap<String, String> paramMap) {
        PlayerVideoSeekBean seekbean = new PlayerVideoSeekBean(mContext, paramMap);
   // 统计数据上报
        PlayerStatisticReporter.getInstance().reportEvent(EventContants.EventType.EVENT_PSEEK,seekbean.getPlayerVideoSeekParams(),null);
    }

    /**
     * Custom event "event_pvv", distinct from the EVENT_VV type used by reportVv.
     */
    public void reportPlayerVv(Context context,HashMap<String, String> paramMap) {
        //创建上报类型的bean
        PlayerVideoVvBean vvBean = new PlayerVideoVvBean(context, paramMap);
    // 统计
        PlayerStatisticReporter.getInstance().reportCustomEvent("event_pvv",
                                                                vvBean.getPlayerVideoVvParams(),
                                                                null);
    }

}
