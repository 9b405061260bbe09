/*
 * Contract for an ad component that creates, binds, refreshes and releases an Android View.
 */
package ad2;

import android.view.View;

public interface AdView<T> {
    void bind();

    void refresh();

    View getView();

    View createView();

    void release();
}
