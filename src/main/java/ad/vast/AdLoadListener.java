/*
 * Callback pair that reports either a loaded AdSchedule or a failure with request details.
 */
package ad.vast;

import com.teltenix.model.AdSchedule;

public interface  AdLoadListener {
     void onAdSuccess(AdSchedule adSchedule);
     void onAdFailure(int ec,String detailMsg, Throwable e, String requestUrl, String responseString);

}
