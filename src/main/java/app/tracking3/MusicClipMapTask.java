/*
 * Around-closure whose run passes the captured HashMap and join point to
 * MusicClipReporter.joinParams and returns its result, ignoring the run arguments.
 */
package app.tracking3;

import com.rallerel.oversea.ralnotix.clip.video.report.MusicClipReporter;

import java.util.HashMap;
import org.aspectj.runtime.internal.AroundClosure;

public class MusicClipMapTask extends AroundClosure {
    public MusicClipMapTask(Object[] args) {
        super(args);
    }
    
    @Override
    public Object run(Object[] args) {
        return MusicClipReporter.joinParams((HashMap) state[0], (org.aspectj.lang.JoinPoint) state[1]);
    }
}
