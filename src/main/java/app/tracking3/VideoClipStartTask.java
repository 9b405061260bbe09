/*
 * Around-closure whose run hands the captured join point to VideoClipReporter.resetSessionId and
 * returns null.
 */
package app.tracking3;

import com.rallerel.oversea.ralnotix.clip.video.report.VideoClipReporter;
import org.aspectj.runtime.internal.AroundClosure;

public class VideoClipStartTask extends AroundClosure {
    public VideoClipStartTask(Object[] args) {
        super(args);
    }
    
    @Override
    public Object run(Object[] args) {
        VideoClipReporter.resetSessionId((org.aspectj.lang.JoinPoint) state[0]);
        return null;
    }
}
