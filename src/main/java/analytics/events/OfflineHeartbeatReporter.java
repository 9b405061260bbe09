/*
 * Hands player heartbeat records to the OffLineHbManager singleton instead of the statistic
 * reporter. Each call builds a bean from the map and adds its parameters, with the type and index
 * strings, to the manager's records. clearOfflineHeartbeat empties the manager's list.
 */
package analytics.events;

import android.content.Context;

import com.cyvenor.data.aphone.core.bean.PlayerDorviVexHBBean;

import java.util.HashMap;

import app.paramcheck.BigDataLog;
import app.report.OffLineHbManager;

public class OfflineHeartbeatReporter {
    
    
    public void reportOfflineHeartbeat(Context context, HashMap<String, String> paramMap,String hType,String hbIndex,String offSaveIndex) {
    //创建上报类型的bean
        PlayerDorviVexHBBean bean = new PlayerDorviVexHBBean(context, paramMap);
        // The parameters are cast to a raw HashMap to fit addOffLineRecord, and the log below
        // calls getPlayerVideoHeartbeatParams a second time.
        OffLineHbManager.getInstance().addOffLineRecord(context,(HashMap)bean.getPlayerVideoHeartbeatParams(),hType,hbIndex,offSaveIndex);
            String log = "#############################>>>>>>>>>>>>> OffLineHbEvent playerDorviVexHeartbeatReport() ##################### ht: "
                  +hType    
                  +"  idx:"+hbIndex
                  +"  param: "+bean.getPlayerVideoHeartbeatParams();
            BigDataLog.error("big_data_sdk", log);
    }

    public void clearOfflineHeartbeat(){
        OffLineHbManager.getInstance().clearList();
    }



}
