/*
 * Forwards labelled timing data (a sequence number, network and data-layer durations, and extras)
 * to SplayReporter. Calls with an empty label are skipped, and any exception is printed instead of
 * thrown.
 */
package analytics.events;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

import app.report.SplayReporter;

public class ExtraEventReporter {
    
    
    public void reportExtra(Context mContext, String label, int seq, float networkDuration, int dataLayerDuration, HashMap<String, String> extra) {
        try{
            if (TextUtils.isEmpty(label)){
                return;
            }

            SplayReporter.getInstance().reportSplay(mContext, label, seq,networkDuration, dataLayerDuration, extra);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
