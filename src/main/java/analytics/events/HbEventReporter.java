/*
 * Builds an HbEventBean from the webview parameter object and sends its parameters as "event_h"
 * through the shared reporter after setEnabled(false). Exceptions are printed and dropped.
 */
package analytics.events;

import android.content.Context;

import com.cyvenor.data.aphone.core.bean.HbEventBean;
import com.cyvenor.data.aphone.core.webview.BigDataSDKJSParameter;

import com.cyvenor.data.aphone.reporter.PlayerStatisticReporter;

public class HbEventReporter {


    public void reportHb(Context mContext, BigDataSDKJSParameter mBigDataSDKJSParameter) {
        try{
            HbEventBean hbEvent = new HbEventBean(mContext,mBigDataSDKJSParameter);

            PlayerStatisticReporter.getInstance().setEnabled(false).reportCustomEvent("event_h",hbEvent.getHbParams(),null);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
