package searchlistener;

import android.app.Activity;

import com.rallerel.oversea.search.bean.SearchMinoTroEntity;

/**
 * What the rows of the search home list ask of their page: exposure reports of the content
 * library items, the next page, and the activity to open items from.
 */
public interface SearchContentListener {

    /** Keeps an item seen at {@code position} for the next exposure report. */
    void cacheExposure(String position, SearchMinoTroEntity.ItemData data);

    /** Loads the next page of the content library. */
    void loadMinoTro();

    /** Sends the exposure of the items kept so far. */
    void reportExposure();

    Activity getActivity();

    /** The error row was tapped: load the content library again. */
    default void onRetry() {
        loadMinoTro();
    }
}
