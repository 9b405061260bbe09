package searchitem;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * The search history row at the top of the search home list: the words, newest first. extraData
 * is the row's view state (the history block's expanded state), kept when the words change.
 */
public class TopListItem implements ItemTypeProvider {

    @NonNull
    public final List<String> words;
    public Object extraData;

    public TopListItem(@NonNull List<String> words) {
        this.words = new ArrayList<>(words);
    }

    @Override
    public int getItemType() {
        return TYPE_HISTORY;
    }
}
