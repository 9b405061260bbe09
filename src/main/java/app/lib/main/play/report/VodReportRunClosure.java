package app.lib.main.play.report;

import com.rallerel.oversea.play.report.VodReportManager$1;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code VodReportManager$1.run}: runs its body, {@code reportPlayStartError},
 * with the state the woven method packs, in order: the VodReportManager$1, the join point.
 */
public class VodReportRunClosure extends AroundClosure {
    public VodReportRunClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        VodReportManager$1.reportPlayStartError((VodReportManager$1) st[0], (JoinPoint) st[1]);
        return null;
    }
}
