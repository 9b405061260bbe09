/*
 * Builds a ShowEventBean from webview parameters and sends it as "event_show" after
 * setEnabled(false) on the shared reporter. Exceptions are printed, not thrown, and
 * LegacyShowReporter sends the same name from a plain map.
 */
package analytics.events;

import android.content.Context;

import com.cyvenor.data.aphone.core.bean.ShowEventBean;
import com.cyvenor.data.aphone.core.webview.BigDataSDKJSParameter;

import com.cyvenor.data.aphone.reporter.PlayerStatisticReporter;

public class ShowEventReporter {
    public void reportShow(Context mContext, BigDataSDKJSParameter mBigDataSDKJSParameter) {
        try{
            ShowEventBean bean = new ShowEventBean(mContext,mBigDataSDKJSParameter);

            PlayerStatisticReporter.getInstance().setEnabled(false).reportCustomEvent("event_show",bean.getShowParams(),null);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
