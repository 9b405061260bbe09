/*
 * Runs a deferred VideoPreviewReporter.handleError call from five state slots: the reporter, two
 * values through ArgConverter.longValue, and one through ArgConverter.booleanValue.
 */
package app.videopreview;

import com.rallerel.oversea.play.report.videoPreview.VideoPreviewReporter;

import app.aop.ArgConverter;
import app.aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ReportPreviewStateCall extends JoinPointInvoker {
    @Override
    public Object run(Object[] args) throws Throwable {
        // The join point in slot 4 is always the last argument, as in each of these invokers.
        VideoPreviewReporter.handleError((VideoPreviewReporter) this.state[0],
                ArgConverter.longValue(this.state[1]), ArgConverter.longValue(this.state[2]),
                ArgConverter.booleanValue(this.state[3]),  (JoinPoint) this.state[4]);
        return null;
    }

    public ReportPreviewStateCall(Object[] state) {
        super(state);
    }
}
