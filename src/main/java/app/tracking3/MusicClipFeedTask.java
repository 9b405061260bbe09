/*
 * Around-closure whose run passes the captured feed item and join point to
 * MusicClipReporter.buildFeedLob and returns what it builds.
 */
package app.tracking3;

import com.rallerel.oversea.ralnotix.clip.video.report.MusicClipReporter;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import org.aspectj.runtime.internal.AroundClosure;

public class MusicClipFeedTask extends AroundClosure {
    public MusicClipFeedTask(Object[] args) {
        super(args);
    }
    
    @Override
    public Object run(Object[] args) throws Throwable {
        // Uses the state array filled at construction; the run arguments are ignored.
        return MusicClipReporter.buildFeedLob((RalnotixFeedItem.FeedItem) state[0], (org.aspectj.lang.JoinPoint) state[1]);
    }
}
