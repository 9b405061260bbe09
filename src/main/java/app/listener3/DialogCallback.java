/*
 * Callback pair for a dialog's action and close events.
 */
package app.listener3;

public interface DialogCallback {

    void onAction();

    // 关闭dialog
    void onClose();
}
