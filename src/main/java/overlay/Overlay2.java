/*
 * Contract for an overlay that supplies an optional View and can refresh its state.
 */
package overlay;

import android.view.View;

import androidx.annotation.Nullable;

public interface Overlay2 {

    /**
     * 获取显示的View
     */
    @Nullable
    View getView();

    /**
     * 刷新状态
     */
    void refresh();
}
