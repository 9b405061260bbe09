/*
 * Around-closure whose run passes the captured feed item and join point to
 * VideoClipReporter.buildFeedQueryString and returns the result.
 */
package app.tracking3;

import com.rallerel.oversea.ralnotix.clip.video.report.VideoClipReporter;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import org.aspectj.runtime.internal.AroundClosure;

public class VideoClipExposeTask extends AroundClosure {
    public VideoClipExposeTask(Object[] args) {
        super(args);
    }
    
    @Override
    public Object run(Object[] args) throws Throwable {
        // Uses the state array filled at construction; the run arguments are ignored.
        return VideoClipReporter.buildFeedQueryString((RalnotixFeedItem.FeedItem) state[0], (org.aspectj.lang.JoinPoint) state[1]);
    }
}
