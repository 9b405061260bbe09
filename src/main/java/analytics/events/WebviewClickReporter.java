/*
 * Builds a ClickEventBean from webview parameters, logs its parameters, and sends them as
 * "event_webview_" plus fromType after setEnabled(false). Exceptions are printed and dropped.
 */
package analytics.events;

import android.content.Context;

import com.cyvenor.data.aphone.core.bean.ClickEventBean;
import com.cyvenor.data.aphone.core.webview.BigDataSDKJSParameter;

import app.paramcheck.BigDataLog;
import com.cyvenor.data.aphone.reporter.PlayerStatisticReporter;

public class WebviewClickReporter {


    public void reportWebviewClick(Context mContext, String fromType, BigDataSDKJSParameter mBigDataSDKJSParameter) {
        try{
            ClickEventBean bean = new ClickEventBean(mContext,mBigDataSDKJSParameter);
            BigDataLog.info("BigDataSDK_new  SDK " + getClass().getSimpleName() + " (" + hashCode() + ")", "  SDK  AppPvEventReport()  pvEventBean:" + bean.getClickParams());

            // The "event_webview_" prefix is shared with CvEventReporter and PvEventReporter, so
            // fromType alone separates them: "click" gives "event_webview_click".
            PlayerStatisticReporter.getInstance().setEnabled(false).reportCustomEvent("event_webview_" + fromType, bean.getClickParams(), null);

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
