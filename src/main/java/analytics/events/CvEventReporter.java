/*
 * Reports a webview event. It builds an SctrEventBean from the webview parameter object, logs its
 * parameters, and sends them as a custom event named "event_webview_" plus fromType. Exceptions
 * are printed and dropped.
 */
package analytics.events;

import android.content.Context;

import com.cyvenor.data.aphone.core.bean.SctrEventBean;
import com.cyvenor.data.aphone.core.webview.BigDataSDKJSParameter;

import app.paramcheck.BigDataLog;
import com.cyvenor.data.aphone.reporter.PlayerStatisticReporter;

public class CvEventReporter {

    public void reportCv(Context mContext, String fromType, BigDataSDKJSParameter mBigDataSDKJSParameter) {
        try{
            SctrEventBean sctrEventBean = new SctrEventBean(mContext,mBigDataSDKJSParameter);
            // The log tag includes the class name and this instance's hash code, so logs from
            // separate instances can be told apart.
            BigDataLog.info("BigDataSDK_new  SDK " + getClass().getSimpleName() + " (" + hashCode() + ")", "  SDK  AppCvEventReport()  CvEventBean:" + sctrEventBean.getSctrParams());

            // A fromType of "pv" gives "event_webview_pv", and a null fromType gives
            // "event_webview_null".
            PlayerStatisticReporter.getInstance().setEnabled(false).reportCustomEvent("event_webview_" + fromType,sctrEventBean.getSctrParams(),null);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
