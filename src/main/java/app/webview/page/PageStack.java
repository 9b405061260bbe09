/*
 * Tracks open web pages as a singleton list of PageRef entries plus a current entry. push appends
 * and makes the new entry current; remove drops one and, if it was current, falls back to the
 * newest entry left. The activity, fragment and web view getters go through the current entry, and
 * scene lookups match each presenter's getCurrent() value against a scene name.
 */
package app.webview.page;

import android.app.Activity;
import android.text.TextUtils;

import com.rallerel.oversea.xweb.XWebViewFragment;
import com.rallerel.oversea.xweb.web.XWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面栈
 */
public class PageStack {
    /**
     * Created on the first push; null until then, which every reader checks.
     */
    public List<PageRef> entries;
    public PageRef current;

    public static class Holder {
        public static PageStack instance = new PageStack();
        public static PageStack getInstance() {
            return instance;
        }
    }

    public static PageStack getInstance() {
        return Holder.getInstance();
    }

    /**
     * A null entry is ignored; the same entry pushed twice appears twice.
     */
    public void push(PageRef entry) {
        if (entry == null) {
            return;
        }
        if (entries == null) {
            entries = new ArrayList<>();
        }
        entries.add(entry);
        current = entry;
    }

    public Activity getActivity() {
        if (current != null) {
            return current.getActivity();
        }
        return null;
    }

    public PageRef getCurrent() {
        return current;
    }

    public XWebViewFragment getFragment() {
        if (current != null) {
            return current.getFragment();
        }
        return null;
    }

    public XWebView getWebView() {
        if (current != null) {
            return current.getWebView();
        }
        return null;
    }

    /**
     * Returns the live list itself, or null before any push, so changes made by the caller alter
     * the stack.
     */
    public List<PageRef> getEntries() {
        return entries;
    }

    /**
     * Stops at the first presenter whose getCurrent() equals the name; an empty name or an empty
     * stack gives false.
     */
    public boolean containsScene(String sceneName) {
        if (!TextUtils.isEmpty(sceneName)
                && entries != null
                && entries.size() > 0) {
            for (PageRef pageRef : entries) {
                if (pageRef.getPresenter().getCurrent().equals(sceneName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * When the current page is removed, the newest remaining entry becomes current. An empty stack
     * leaves no current page.
     */
    public void remove(PageRef pageRef) {
        if (pageRef != null
                && entries != null
                && entries.size() > 0) {
            if (entries.contains(pageRef)) {
                entries.remove(pageRef);
            }
            // Identity check; e.g. with entries A, B, C and C current, removing C makes B current,
            // while removing A leaves C current.
            if (current != null && current == pageRef) {
                if (entries.size() > 0) {
                    current = entries.get(entries.size() - 1);
                } else {
                    current = null;
                }
            }
        }
    }

    /**
     * Only the first matching entry is removed, compared with TextUtils.equals so a null name can
     * match a null scene.
     */
    public void removeByScene(String sceneName) {
        PageRef pageRef = null;

        if (entries != null && entries.size() > 0) {
            for (PageRef ref : entries) {
                if (TextUtils.equals(ref.getPresenter().getCurrent(), sceneName)) {
                    pageRef = ref;
                    break;
                }
            }
        }

        if (pageRef != null) {
            remove(pageRef);
        }
    }
}
