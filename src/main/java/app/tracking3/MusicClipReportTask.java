/*
 * Around-closure whose run passes a captured map, three strings and the join point to
 * MusicClipReporter.fillLobMap, then returns null.
 */
package app.tracking3;

import com.rallerel.oversea.ralnotix.clip.video.report.MusicClipReporter;

import java.util.HashMap;
import org.aspectj.runtime.internal.AroundClosure;

public class MusicClipReportTask extends AroundClosure {
    public MusicClipReportTask(Object[] args) {
        super(args);
    }
    
    @Override
    public Object run(Object[] args) {
        // State order: map at 0, strings at 1 to 3, join point at 4.
        MusicClipReporter.fillLobMap((HashMap) state[0], (String) state[1], (String) state[2], (String) state[3], (org.aspectj.lang.JoinPoint) state[4]);
        return null;
    }
}
