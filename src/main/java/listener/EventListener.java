package listener;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.rallerel.oversea.search.viewholder.BaseViewHolder;

/**
 * Takes the events of a list item, addressed by a path (e.g. "/search/2/more"), with the holder
 * they came from (null when not from one) and their data.
 */
public interface EventListener {

    void send(Uri path, @Nullable BaseViewHolder fromHolder, @Nullable Object data);
}
