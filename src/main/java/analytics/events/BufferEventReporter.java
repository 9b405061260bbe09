/*
 * Turns a webview parameter object into a BufferEventBean and sends it as "event_b". Any exception
 * is printed and dropped.
 */
package analytics.events;

import android.content.Context;

import com.cyvenor.data.aphone.core.bean.BufferEventBean;
import com.cyvenor.data.aphone.core.webview.BigDataSDKJSParameter;

import com.cyvenor.data.aphone.reporter.PlayerStatisticReporter;

public class BufferEventReporter {
    
    
    public void reportBuffer(Context mContext, BigDataSDKJSParameter mBigDataSDKJSParameter) {
        try{
            BufferEventBean bufferEvent = new BufferEventBean(mContext,mBigDataSDKJSParameter);

            // setEnabled(false) is applied to the shared singleton, which is returned for the
            // chained send.
            PlayerStatisticReporter.getInstance().setEnabled(false).reportCustomEvent("event_b",bufferEvent.getBufferParams(),null);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
