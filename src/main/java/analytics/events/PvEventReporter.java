/*
 * Reports a webview page event named "event_webview_" plus fromType and logs its parameters. It
 * then stores the caller's time string in the RunSessionHolder singleton as the start-respond
 * time. Exceptions are printed and dropped.
 */
package analytics.events;

import android.content.Context;

import com.cyvenor.data.aphone.core.bean.PvEventBean;
import com.cyvenor.data.aphone.core.webview.BigDataSDKJSParameter;

import app.paramcheck.BigDataLog;
import session.RunSessionHolder;
import com.cyvenor.data.aphone.reporter.PlayerStatisticReporter;

public class PvEventReporter {
    
    
    public void reportPv(Context mContext, String fromType, String time, BigDataSDKJSParameter mBigDataSDKJSParameter) {
        try{
            PvEventBean pvEventBean = new PvEventBean(mContext,mBigDataSDKJSParameter);
            BigDataLog.info("BigDataSDK_new  SDK " + getClass().getSimpleName() + " (" + hashCode() + ")", "  SDK  AppPvEventReport()  pvEventBean:" + pvEventBean.getPvParams());
            PlayerStatisticReporter.getInstance().setEnabled(false).reportCustomEvent("event_webview_" + fromType,pvEventBean.getPvParams(),null);
            // Runs only after the send returns normally. If building or sending throws, the catch
            // skips this step and the time is not stored.
            RunSessionHolder.getInstance().setStartRespondTime(time);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
