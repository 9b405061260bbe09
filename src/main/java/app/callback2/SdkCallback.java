/*
 * Lifecycle callback contract; every hook takes no arguments except onMessage, which receives a
 * string.
 */
package app.callback2;

public interface SdkCallback {

    void onStart();

    void onFailure();

    void onSuccess();
    void onMessage(String err);
    void onLogout();
    void onReady();

    void onCancel();

}
