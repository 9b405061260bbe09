/*
 * Around-closure whose run hands the captured join point to MusicClipReporter.resetSpsid and
 * returns null.
 */
package app.tracking3;

import com.rallerel.oversea.ralnotix.clip.video.report.MusicClipReporter;
import org.aspectj.runtime.internal.AroundClosure;

public class MusicClipStartTask extends AroundClosure {
    public MusicClipStartTask(Object[] args) {
        super(args);
    }
    
    @Override
    public Object run(Object[] args) {
        MusicClipReporter.resetSpsid((org.aspectj.lang.JoinPoint) state[0]);
        return null;
    }
}
