/*
 * Reports error events built from a label, an error code, page info and an extra map. They are
 * sent as "event_error" through the shared reporter after setEnabled(false) is called on it, and
 * exceptions are printed and dropped.
 */
package analytics.events;

import android.content.Context;
import android.text.TextUtils;

import com.cyvenor.data.aphone.core.bean.ErrorEventBean;

import java.util.HashMap;

import com.cyvenor.data.aphone.reporter.PlayerStatisticReporter;

public class ErrorEventReporter {

    public ErrorEventReporter() {
    }

    public void reportError(Context mContext, String label, String errCode,String pageInfo, HashMap<String, String> extra) {
        try{
            // A null or empty error code means there is nothing to report, so the method returns
            // before any bean is built.
            if (TextUtils.isEmpty(errCode)) {
                return;
            }
            ErrorEventBean errorEventBean = new ErrorEventBean(mContext, label, errCode, pageInfo, extra);

            PlayerStatisticReporter.getInstance().setEnabled(false).reportCustomEvent("event_error",errorEventBean.getErrorParams(),null);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public void reportErrorSimple(Context mContext, String label, String errCode, HashMap<String, String> extra) {
        // Passes an empty page-info string rather than null.
        reportError(mContext, label, errCode, "", extra);
    }



}
