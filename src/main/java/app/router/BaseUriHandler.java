/*
 * Sends each URI to one of two hooks that do nothing by default. Without a tab holder it calls
 * onPath; with one it calls onSegment with the URI's first path segment. Subclasses override
 * whichever hooks they need.
 */
package app.router;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.oversea.search.viewholder.BaseViewHolder;

import java.util.List;

import listener.EventListener;

public abstract class BaseUriHandler implements EventListener {

    public void onPath(Uri uri, @Nullable Object extra) {
    }

    public void onSegment(Uri uri, String segment, @NonNull BaseViewHolder tab, @Nullable Object extra) {
    }

    @Override
    public void send(Uri uri, @Nullable BaseViewHolder tab, @Nullable Object extra) {
        if (tab != null) {
            List<String> segments = uri.getPathSegments();
            // A URI that has a tab but no path segments reaches neither hook.
            if (segments.size() >= 1) {
                onSegment(uri, segments.get(0), tab, extra);
            }
        } else {
            onPath(uri, extra);
        }
    }
}
