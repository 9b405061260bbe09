/*
 * Receives the update dialog's chosen action as one of three codes.
 */
package app.update;

/**
 * 版本更新对话框交互监听
 */
@FunctionalInterface
public interface UpdateActionListener {
    int CANCEL = 0;
    int OPEN_STORE = 1;
    int EXIT_APP = 2;
    void onAction(int action);
}
