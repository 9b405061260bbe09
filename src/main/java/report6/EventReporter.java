/*
 * Base reporter holding a Context and the StatisticsReporter singleton used to post reports. The
 * constructor calls initConfig before storing the context, so an override of initConfig sees
 * context as null.
 */
package report6;

import android.content.Context;

import com.cyvenor.data.aphone.core.log.EventLogger;
import app.report6.StatisticsReporter;
import app.util7.DeviceInfo;

public class EventReporter {
    public Context context;
    public StatisticsReporter netConfig;
    public final static EventLogger DEFAULT_LOGGER = new EventLogger();
    public final EventLogger logger = DEFAULT_LOGGER;

    public EventReporter(Context context) {
        initConfig();
        this.context = context;
    }

    public String getReportUrl() {
        return DeviceInfo.useHwHost() ? ReportUrls.DISPATCHER_URL_HW : ReportUrls.DISPATCHER_URL_HD;
    }

    public void initConfig() {
        netConfig = StatisticsReporter.getInstance();
    }
}
