/*
 * Implements the reporting provider registered at /report/provider by forwarding each logging call
 * straight to the statistics logger singleton, except logException, which goes to the error
 * reporter. init does nothing, so no setup order is required.
 */
package report2;

import android.content.Context;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallerel.mpdt.statistics.bigdata.StatisticsLogger;
import com.rallerel.oversea.report.vod.ErrorReporter;

import java.util.HashMap;

@Route(path = "/report/provider")
public class ReportProvider implements app.report2.ReportProvider {
    @Override
    @Nullable
    public void init(Context context) {
    }

    @Override
    public void warn(String s, String... kvs) {
        StatisticsLogger.getInstance().logWarning(s,kvs);
    }

    @Override
    public void info(String s, String... kvs) {
        StatisticsLogger.getInstance().logInfo(s,kvs);
    }

    @Override
    public void verbose(String recomId, String... kvs) {
        // verbose maps to the upload log, not to a verbose level.
        StatisticsLogger.getInstance().logUpload(recomId,kvs);
    }

    @Override
    public void reportEvent(String event, String impInfo, HashMap<String, String> infoMap, String... kvs) {
        StatisticsLogger.getInstance().logWithParams(event,impInfo,infoMap,kvs);
    }

    @Override
    public void logException(Exception exception, int level, String channel, String module) {
        // level, channel and module are passed through unchanged to the error reporter.
        ErrorReporter.getInstance().reportError(exception,level, channel,module);
    }

    @Override
    public void debug(String msg, String... kvs) {
        // debug maps to the network-error log rather than to a debug level.
        StatisticsLogger.getInstance().logNetworkError(msg,kvs);
    }

    @Override
    public void log(int eventCode, String event, String impInfo, String... kvs) {
        StatisticsLogger.getInstance().logWithEventId(eventCode,event,impInfo,kvs);
    }
}
