package app.tracking3;

import com.rallerel.oversea.ralnotix.clip.video.report.MusicClipReporter;

public class MusicClipTask extends b80.a_2 {
    public MusicClipTask(Object[] args) {
        super(args);
    }
    
    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] state = this.a;
        // Ignores args; reads two strings, then the JoinPoint, from the stored array.
        return MusicClipReporter.buildSobParams((String) state[0], (String) state[1], (org.aspectj.lang.JoinPoint) state[2]);
    }
}
