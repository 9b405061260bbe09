/*
 * Reports one play event with a fixed-shape extras map through a single static ExtraEventReporter,
 * created on first use. The map sets the content type to v_play and isqs and isqst to "0".
 */
package app.report7;

import analytics.events.ExtraEventReporter;
import app.core.AppContext;

import java.util.HashMap;

public class PlayEventReporter {

    public static ExtraEventReporter reporter;

    public static void reportPlayEvent(String pVid ,String pAdid , String pSptype ,  String pEventName , int pCdnpos , float pSpeed , boolean pDuration ){
        if(reporter == null){
            reporter = new ExtraEventReporter();
        }

        HashMap<String, String> extraMap = new HashMap<String, String>();
        extraMap.put("cntp", "v_play");
        extraMap.put("vid", pVid);
        extraMap.put("isad", pAdid);
        extraMap.put("sptype", pSptype);
        extraMap.put("isqs", "0");
        extraMap.put("isqst", "0");
        // pDuration is sent as 1 for true and 0 for false.
        reporter.reportExtra(AppContext.getContext(), pEventName, pCdnpos, pSpeed, pDuration ? 1 : 0, extraMap);
    }
}
