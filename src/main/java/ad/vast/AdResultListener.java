/*
 * Adds onAdReady to the load callbacks, passing the schedule along with its request URL.
 */
package ad.vast;

import com.teltenix.model.AdSchedule;

public interface AdResultListener extends AdLoadListener {
    void onAdReady(AdSchedule rs, String requestUrl);

}
