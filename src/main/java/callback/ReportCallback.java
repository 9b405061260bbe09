package callback;

/**
 * Outcome of one big-data report: the server's answer, or the failure's type, index and url.
 */
public interface ReportCallback {

    void onSuccess(Object result);

    void onFailure(int type, int index, String url);
}
