package searchutil;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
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

import app.search.model.ColoredSpanItem;
import app.util7.PrefsKeys;

/**
 * The search pages' shared helpers: the sequence id that ties a search's reports together, the
 * search history (newest first, stored as one "%"-joined string, at most {@link #MAX_HISTORY}
 * words), the keyboard's search action, switching the pages of a search container, and the
 * styled text of a search line made of several parts.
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

    /**
     * Joins the items' titles into one text. A selected item takes its colour, a bold item is
     * bold, and an item with a click span answers taps (the text view needs LinkMovementMethod).
     * Items without a title are skipped.
     */
    public static SpannableStringBuilder buildSpannable(@Nullable List<ColoredSpanItem> items) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (items == null) {
            return builder;
        }
        for (ColoredSpanItem item : items) {
            if (item == null || TextUtils.isEmpty(item.getTitle())) {
                continue;
            }
            int start = builder.length();
            builder.append(item.getTitle());
            int end = builder.length();
            if (item.isSelected() && !TextUtils.isEmpty(item.getColor())) {
                builder.setSpan(new ForegroundColorSpan(Color.parseColor(item.getColor())), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (item.isBold()) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (item.clickSpan != null) {
                builder.setSpan(item.clickSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }
}
