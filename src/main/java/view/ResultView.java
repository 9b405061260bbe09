package view;

/**
 * The view side of a request: told whether it succeeded, or why it failed.
 */
public interface ResultView {

    void onSuccess();

    /**
     * @param code    the error code (a server code, or one of the caller's own codes)
     * @param message the error text
     */
    void onFailed(int code, String message);
}
