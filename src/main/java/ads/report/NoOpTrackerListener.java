/*
 * Implements ExposureTracker with methods that have no effect. init is empty, and the others only
 * call TextUtils.isEmpty on a non-null key and discard the result, so any key, view or index is
 * accepted and nothing is recorded or reported.
 */
package ads.report;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.tracking4.ExposureTracker;

public class NoOpTrackerListener implements ExposureTracker {
    @Override
    public void init(Context context) {
    }

    @Override
    public void onEnter(String adKey){
        if (adKey != null) {
            TextUtils.isEmpty(adKey);
        }
    }

    @Override
    public void onViewExposed(String adKey, View view, int adIndex, int showCount){
        if (adKey != null) {
            TextUtils.isEmpty(adKey);
        }
    }

    @Override
    public void onViewClicked(String adKey, View view, int adIndex){
        if (adKey != null) {
            TextUtils.isEmpty(adKey);
        }
    }

    @Override
    public void onExit(String adKey){
        if (adKey != null) {
            TextUtils.isEmpty(adKey);
        }
    }
}
