/*
 * Callback that receives a log type code and its log text.
 */
package log;

public interface LogListener {
    void onLog(int type, String logInfo);
}
