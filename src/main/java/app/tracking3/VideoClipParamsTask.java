package app.tracking3;

import com.rallerel.oversea.ralnotix.clip.video.report.VideoClipReporter;

import java.util.HashMap;

public class VideoClipParamsTask extends b80.a_2 {
    public VideoClipParamsTask(Object[] args) {
        super(args);
    }
    
    @Override
    public Object f(Object[] args) {
        Object[] state = this.a;
        // Ignores args; reads a map, three strings and a JoinPoint from the stored array, in
        // order.
        VideoClipReporter.fillReportMap((HashMap) state[0], (String) state[1], (String) state[2], (String) state[3], (org.aspectj.lang.JoinPoint) state[4]);
        return null;
    }
}
