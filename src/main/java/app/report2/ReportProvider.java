/*
 * Service contract, registered under PATH for ARouter lookup, for logging at several levels,
 * formatting log lines with arguments, reporting events with string parameters and extras, and
 * logging exceptions.
 */
package app.report2;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.HashMap;

public interface ReportProvider extends IProvider {
    String PATH = "/report/provider";

    void verbose(String tag, String... messages);

    void debug(String tag, String... messages);

    void info(String tag, String... messages);

    void warn(String tag, String... messages);

    void log(int level, String tag, String message, String... args);

    void reportEvent(String eventId, String category, HashMap<String, String> params, String... extras);

    void logException(Exception exception, int level, String tag, String message);
}
