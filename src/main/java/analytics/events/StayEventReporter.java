/*
 * Builds a StayEventBean from the webview parameter object and sends its parameters as
 * "event_stay" after setEnabled(false) on the shared reporter. Any exception is printed and
 * dropped.
 */
package analytics.events;

import android.content.Context;

import com.cyvenor.data.aphone.core.bean.StayEventBean;
import com.cyvenor.data.aphone.core.webview.BigDataSDKJSParameter;

import com.cyvenor.data.aphone.reporter.PlayerStatisticReporter;

public class StayEventReporter {


    public void reportStay(Context mContext, BigDataSDKJSParameter mBigDataSDKJSParameter) {
        try{
            StayEventBean bean = new StayEventBean(mContext,mBigDataSDKJSParameter);

            PlayerStatisticReporter.getInstance().setEnabled(false).reportCustomEvent("event_stay",bean.getStayParams(),null);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
