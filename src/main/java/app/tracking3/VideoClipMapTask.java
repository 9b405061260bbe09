package app.tracking3;

import com.rallerel.oversea.ralnotix.clip.video.report.VideoClipReporter;

import java.util.HashMap;

public class VideoClipMapTask extends b80.a_2 {
    public VideoClipMapTask(Object[] args) {
        super(args);
    }
    
    @Override
    public Object f(Object[] args) {
        Object[] state = this.a;
        // Ignores args; reads the map, then the JoinPoint, and returns the result.
        return VideoClipReporter.mapToQueryString((HashMap) state[0], (org.aspectj.lang.JoinPoint) state[1]);
    }
}
