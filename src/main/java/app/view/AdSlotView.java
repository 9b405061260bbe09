/*
 * Contract for a view shown in a numbered slot: creating it, binding data, showing, dismissing,
 * and following pause and resume.
 */
package app.view;

import android.content.Context;
import android.view.View;

public interface AdSlotView<T> {

    void setSlot(int id);

    void show();

    void bindData(Context context, int slot, T data);

    boolean isShowing();

    void setAlpha(int i);

    View createView(Context context, T data);

    void dismiss();

    void onHide();

    void onPause();

    void onResume();
}
