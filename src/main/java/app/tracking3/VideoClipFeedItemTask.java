package app.tracking3;

import com.rallerel.oversea.ralnotix.clip.video.report.VideoClipReporter;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;

public class VideoClipFeedItemTask extends b80.a_2 {
    public VideoClipFeedItemTask(Object[] args) {
        super(args);
    }
    
    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] state = this.a;
        // Ignores args; reads the feed item, then the JoinPoint, and returns the reporter's
        // result.
        return VideoClipReporter.getCvLobBody((RalnotixFeedItem.FeedItem) state[0], (org.aspectj.lang.JoinPoint) state[1]);
    }
}
