package listener;

import android.view.View;

import androidx.annotation.Nullable;

/**
 * Told when an item of a list is tapped: its view (null when the tap did not come from a view),
 * its position and the item.
 */
public interface ItemClickListener<T> {

    void onItemClick(@Nullable View view, int position, T item);
}
