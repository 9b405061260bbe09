/*
 * Around-closure whose run passes the captured HashMap and join point to
 * VideoClipReporter.mapToQueryString and returns its result, ignoring the run arguments.
 */
package app.tracking3;

import com.rallerel.oversea.ralnotix.clip.video.report.VideoClipReporter;

import java.util.HashMap;
import org.aspectj.runtime.internal.AroundClosure;

public class VideoClipMapTask extends AroundClosure {
    public VideoClipMapTask(Object[] args) {
        super(args);
    }
    
    @Override
    public Object run(Object[] args) {
        return VideoClipReporter.mapToQueryString((HashMap) state[0], (org.aspectj.lang.JoinPoint) state[1]);
    }
}
