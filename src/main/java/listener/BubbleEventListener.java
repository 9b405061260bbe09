package listener;

import com.velroZo.bean.IconButtonViewData;

/**
 * Hears the outcome of the gesture on an interaction button: success, failure, a drag, and a
 * change of its status.
 */
public interface BubbleEventListener {

    void onStatusChanged(IconButtonViewData data, int status);

    void onDrag(IconButtonViewData data);

    void onFail(IconButtonViewData data);

    void onSuccess(IconButtonViewData data);
}
