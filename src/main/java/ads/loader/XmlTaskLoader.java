/*
 * Parses a VAST XML string on the task's worker and hands the resulting AdSchedule to a listener
 * held through a WeakReference. The worker runs VastParser on the first parameter. On any other
 * code it reports the code with the listener's request tag and returns null. onResult passes the
 * result, null included, to the listener if it is still reachable.
 */
package ads.loader;

import app.util6.SafeAsyncTask;
import com.teltenix.model.AdSchedule;
import adreport.UeecReportHelper;
import vast.VastParser;

import java.lang.ref.WeakReference;

public class XmlTaskLoader extends SafeAsyncTask<String, Float, AdSchedule> {

    /**
     * Weak so that a pending task does not keep the listener reachable; once it is collected, no
     * result is delivered and no request tag is reported.
     */
    public WeakReference<XmlTaskListener> callbackRef;

    public interface XmlTaskListener {
        // XML解析结果
        void onXmlResult(final AdSchedule mAdSchedule);

        // 请求标记
        String getRequestTag();
    }

    public XmlTaskLoader(XmlTaskListener callback) {
        super(null, null, "XmlTask", 1);
        this.callbackRef = new WeakReference<>(callback);
        setListeners(new TaskCallback<AdSchedule, Float>() {
            @Override
            public void onResult(AdSchedule info) {
                if (callbackRef != null && callbackRef.get() != null) {
                    try {
                        // Exceptions thrown by the listener are printed and not passed on to the
                        // task.
                        callbackRef.get().onXmlResult(info);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onPreExecute() {
            }

            @Override
            public void onProgress(Float... vx) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onException(Exception e) {
            }
        }, new TaskWorker<String, AdSchedule>() {
            @Override
            public AdSchedule doWork(String... params) throws Exception {
                AdSchedule vastInfo;
                VastParser parser = new VastParser();
                int errorType = parser.parseVast(params[0]);
                // Only code 100000 yields the parsed schedule; every other code is reported and
                // ends in null.
                if (errorType == 100000) {
                    vastInfo = parser.getVastInfo();
                    return vastInfo;
                }

                try {
                    // Code 104000 also sends the raw input string in the report's URL field; any
                    // other code sends an empty string.
                    String hyUrl = errorType == 104000 ? params[0] : "";
                    if (callbackRef != null && callbackRef.get() != null)
                        UeecReportHelper.reportEventDetail(errorType, "", callbackRef.get().getRequestTag(), "", hyUrl);
                } catch (Throwable t) {
                }
                return null;
            }
        });
    }
}
