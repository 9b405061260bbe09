package searchutil;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.util7.PrefsKeys;

/**
 * The search pages' shared helpers: the sequence id that ties a search's reports together, the
 * search history (newest first, stored as one "%"-joined string, at most {@link #MAX_HISTORY}
 * words), the keyboard's search action, and switching the pages of a search container.
 */
public final class SequenceIdUtils {

    public static final String SEARCH_HISTORY_KEY = "search_history";
    public static final String SEPARATOR = "%";
    public static final int MAX_HISTORY = 50;

    private static String seqId = "";

    private SequenceIdUtils() {
    }

    /**
     * A new sequence id for a new search; it stays current until the next search.
     */
    public static synchronized String nextSeqId() {
        seqId = UUID.randomUUID().toString().replace("-", "");
        return seqId;
    }

    /**
     * The current search's sequence id, a new one when no search has run yet.
     */
    public static synchronized String getSeqId() {
        return TextUtils.isEmpty(seqId) ? nextSeqId() : seqId;
    }

    /**
     * Puts the keyword first in the history; a repeated keyword moves to the front.
     */
    public static void recordSearchKeyword(@Nullable String keyword) {
        if (keyword == null || TextUtils.isEmpty(keyword.trim()) || keyword.contains(SEPARATOR)) {
            return;
        }
        List<String> history = getSearchHistory();
        history.remove(keyword);
        history.add(0, keyword);
        if (history.size() > MAX_HISTORY) {
            history = history.subList(0, MAX_HISTORY);
        }
        PrefsKeys.putString(SEARCH_HISTORY_KEY, TextUtils.join(SEPARATOR, history));
    }

    /**
     * The history, newest first; empty when nothing was searched.
     */
    @NonNull
    public static List<String> getSearchHistory() {
        List<String> history = new ArrayList<>();
        String stored = PrefsKeys.getString(SEARCH_HISTORY_KEY, "");
        if (!TextUtils.isEmpty(stored)) {
            for (String word : stored.split(SEPARATOR)) {
                if (!word.isEmpty()) {
                    history.add(word);
                }
            }
        }
        return history;
    }

    public static void clearSearchHistory() {
        PrefsKeys.putString(SEARCH_HISTORY_KEY, "");
    }

    /**
     * Whether the keyboard's action starts a search: the search action, or the enter key going
     * down.
     */
    public static boolean isSearchAction(int actionId, @Nullable KeyEvent event) {
        return actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN);
    }

    /**
     * Shows {@code to} in place of {@code from}: added under {@code tag} the first time, then only
     * shown and hidden, so each page keeps its state.
     */
    public static void switchFragment(@NonNull FragmentManager fragmentManager, @Nullable Fragment to,
                                      @Nullable Fragment from, @NonNull String tag) {
        if (to == null || to == from) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (from != null) {
            transaction.hide(from);
        }
        if (to.isAdded()) {
            transaction.show(to);
        } else if (from != null && from.getId() != 0) {
            transaction.add(from.getId(), to, tag);
        } else {
            transaction.add(to, tag);
        }
        transaction.commitAllowingStateLoss();
    }
}
