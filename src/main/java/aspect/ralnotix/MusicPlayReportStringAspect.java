/*
 * Passes the inherited args record to RalnotixMusicPlayReporter.forwardCurrentVideoId: the
 * reporter in slot 0, a String in slot 1 and the JoinPoint in slot 2. A slot of another type fails
 * its cast with ClassCastException. run returns null.
 */
package aspect.ralnotix;

import com.rallerel.oversea.ralnotix.feed.report.RalnotixMusicPlayReporter;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MusicPlayReportStringAspect extends JoinPointInvoker {

    public MusicPlayReportStringAspect(Object[] paramRecord) {
        super(paramRecord);
    }

    @Override
    public Object run(Object[] argsArr) {
        Object[] state = this.args;
        RalnotixMusicPlayReporter.forwardCurrentVideoId((RalnotixMusicPlayReporter) state[0],
                (String) state[1],
                (JoinPoint) state[2]
        );
        return null;
    }
}
