/*
 * Runs a deferred VideoPreviewReporter.handleAuthSuccess call from the inherited state array: the
 * reporter, the PlayAuthEntity and the request info in slots 0–2, and the join point in slot 3.
 * The run argument is ignored and null is returned.
 */
package app.videopreview;

import com.rallerel.oversea.play.report.videoPreview.VideoPreviewReporter;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.lansaza.entity.ReportPlayerRequestInfo;

import app.aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ReportPlayAuthCall extends JoinPointInvoker {
    @Override
    public Object run(Object[] args) throws Throwable {
        VideoPreviewReporter.handleAuthSuccess((VideoPreviewReporter) this.state[0], (PlayAuthEntity) this.state[1], (ReportPlayerRequestInfo) this.state[2],  (JoinPoint) this.state[3]);
        return null;
    }

    public ReportPlayAuthCall(Object[] state) {
        super(state);
    }
}
