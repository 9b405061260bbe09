package aspect.ralnotix;

import com.rallerel.oversea.ralnotix.feed.report.RalnotixReporter;
import com.rallerel.oversea.report.data.cv.lob.BaseCvLob;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Static forwarder to reportCvLob. It takes two strings, a BaseCvLob, then the join point, and no
 * reporter instance is involved.
 */
public class ReporterCvLobAspect extends JoinPointInvoker {

    public ReporterCvLobAspect(Object[] paramRecord) {
        super(paramRecord);
    }

    @Override
    public Object run(Object[] argsArr) {
        Object[] state = this.args;
        RalnotixReporter.reportCvLob((String) state[0],
                (String) state[1],
                (BaseCvLob) state[2],
                (JoinPoint) state[3]
        );
        return null;
    }
}
