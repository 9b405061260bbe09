/*
 * Listener for network status codes 1 to 4 and for request results that carry a success flag, a
 * tag and result text.
 */
package app.net2;

public interface NetworkListener {
    public static final int STATUS_1 = 1;
    public static final int STATUS_2 = 2;
    public static final int STATUS_3 = 3;
    public static final int STATUS_4 = 4;

    public static final String NETWORK_TAG = "network";

    void onStatusChanged(int status);

    void onResult(boolean isSuccess, String tag, String result);
}
