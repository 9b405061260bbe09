/*
 * Listener with one callback for confirming and one for cancelling.
 */
package app.callback;

public interface TaskListener {

    /**
     * 回调点确定
     */
    void onConfirm();

    /**
     * 回调点取消
     */
    void onCancel();
}
