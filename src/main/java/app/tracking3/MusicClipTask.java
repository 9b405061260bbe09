/*
 * Around-closure whose run passes two captured strings and the join point to
 * MusicClipReporter.buildSobParams and returns its result.
 */
package app.tracking3;

import com.rallerel.oversea.ralnotix.clip.video.report.MusicClipReporter;
import org.aspectj.runtime.internal.AroundClosure;

public class MusicClipTask extends AroundClosure {
    public MusicClipTask(Object[] args) {
        super(args);
    }
    
    @Override
    public Object run(Object[] args) throws Throwable {
        return MusicClipReporter.buildSobParams((String) state[0], (String) state[1], (org.aspectj.lang.JoinPoint) state[2]);
    }
}
