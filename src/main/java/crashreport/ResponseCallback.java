package crashreport;

/**
 * Answer of one crash upload request: the response body, or the status code, a message and the
 * error.
 */
public interface ResponseCallback {

    void onSuccess(String entity);

    void onError(int statusCode, String errorMsg, Throwable throwable);
}
