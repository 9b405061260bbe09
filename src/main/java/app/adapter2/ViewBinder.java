/*
 * Contract for building an item view and binding one typed item into it.
 */
package app.adapter2;

import android.content.Context;
import android.view.View;

public interface ViewBinder<T> {
    View createView(Context context);
    void bind(Context context, int position, T item);
}
