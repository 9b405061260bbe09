/*
 * Builds a VvEventBean from the webview parameter object and sends it as "event_v" after
 * setEnabled(false) on the shared reporter. Exceptions are printed and dropped.
 */
package analytics.events;

import android.content.Context;

import com.cyvenor.data.aphone.core.bean.VvEventBean;
import com.cyvenor.data.aphone.core.webview.BigDataSDKJSParameter;

import com.cyvenor.data.aphone.reporter.PlayerStatisticReporter;

public class VvEventReporter {

    public void reportVv(Context mContext, BigDataSDKJSParameter mBigDataSDKJSParameter) {
        try{
            VvEventBean bean = new VvEventBean(mContext,mBigDataSDKJSParameter);

            PlayerStatisticReporter.getInstance().setEnabled(false).reportCustomEvent("event_v",bean.getVvParams(),null);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
