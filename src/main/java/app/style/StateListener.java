/*
 * Callback interface with one hook each for attach to a View, show, hide, reset and dismiss.
 */
package app.style;

import android.view.View;

// 状态监听
public interface StateListener {
    void onAttach(View view);
    void onShow();
    void onHide();
    void onReset();
    void onDismiss();
}
