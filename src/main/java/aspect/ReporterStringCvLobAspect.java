package aspect;

import com.rallerel.oversea.ralnotix.feed.report.RalnotixReporter;
import com.rallerel.oversea.report.data.cv.lob.BaseCvLob;
import org.aspectj.lang.JoinPoint;
import runtime.JoinPointInvoker;

/**
 * Around closure of {@code RalnotixReporter.reportPopExpose}: runs its body,
 * {@code reportPopExpose_aroundBody25}, with the state the woven method packs, in order: mod,
 * cntp, lob, the join point.
 */
public class ReporterStringCvLobAspect extends JoinPointInvoker {
    public ReporterStringCvLobAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        RalnotixReporter.reportPopExpose_aroundBody25((String) st[0], (String) st[1], (BaseCvLob) st[2], (JoinPoint) st[3]);
        return null;
    }
}
