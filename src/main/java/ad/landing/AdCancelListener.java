/*
 * Callback pair reporting whether a user confirmed or cancelled a prompt.
 */
package ad.landing;

public interface AdCancelListener {
    void onConfirm();
    void onCancel();
}
