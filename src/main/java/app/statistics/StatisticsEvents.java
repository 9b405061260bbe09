/*
 * Static wrappers that send four named events to StatisticsSdk with the application context: two
 * plain and two carrying a string map. Each wrapper first checks isReportEnabled and returns
 * silently when reporting is off, so callers need no check of their own.
 */
package app.statistics;

import app.core.AppContext;
import stats.StatisticsSdk;

import java.util.Map;

/**
 * 统计上报类
 */
public class StatisticsEvents {
    public static final String focusEvent = "FOCUS";//关注事件
    public static final String enjoyEvent = "ENJOY";//欣赏事件
    public static final String pvFailEvent = "PV-Fail";
    public static final String vvFailEvent = "VV-Fail";
    public static boolean isReportEnabled() {
        return StatisticsSdk.isEnabled();
    }

    //关注事件
    public static void reportFocus(){
        if(!isReportEnabled()){
            return;
        }
        StatisticsSdk.onEvent(AppContext.getContext(), focusEvent);
    }
    //欣赏事件
    public static void reportEnjoy(){
        if(!isReportEnabled()){
            return;
        }
        StatisticsSdk.onEvent(AppContext.getContext(), enjoyEvent);
    }
    //PV-Fail事件
    public static void reportPvFail(Map<String, String> map){
        if(!isReportEnabled()){
            return;
        }
        // The map goes to the SDK as given, with no null or empty check here.
        StatisticsSdk.onEventWithParams(AppContext.getContext(), pvFailEvent, map);
    }
    //VV-Fail事件
    public static void reportVvFail(Map<String, String> map){
        if(!isReportEnabled()){
            return;
        }
        StatisticsSdk.onEventWithParams(AppContext.getContext(), vvFailEvent, map);
    }

}
