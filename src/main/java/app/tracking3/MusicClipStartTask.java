package app.tracking3;

import com.rallerel.oversea.ralnotix.clip.video.report.MusicClipReporter;

public class MusicClipStartTask extends b80.a_2 {
    public MusicClipStartTask(Object[] args) {
        super(args);
    }
    
    @Override
    public Object f(Object[] args) {
        Object[] state = this.a;
        // Ignores args; the stored array holds only the JoinPoint.
        MusicClipReporter.resetSpsid((org.aspectj.lang.JoinPoint) state[0]);
        return null;
    }
}
