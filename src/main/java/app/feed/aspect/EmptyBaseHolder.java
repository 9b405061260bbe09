/*
 * Minimal concrete RalnotixBaseHolder. It passes the view and host to the base constructor and
 * gives onBindItem an empty body, so binding any item, null included, does nothing in this class.
 */
package app.feed.aspect;

import android.view.View;

import androidx.annotation.NonNull;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.fragment.FeedPlaybackHost;
import com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixBaseHolder;

public class EmptyBaseHolder extends RalnotixBaseHolder {
    public EmptyBaseHolder(@NonNull View view, FeedPlaybackHost host) {
        super(view, host);
    }

    @Override
    public void onBindItem(int episodeFeedCount, RalnotixFeedItem.FeedItem item) {

    }
}
