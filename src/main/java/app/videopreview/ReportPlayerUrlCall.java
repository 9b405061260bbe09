/*
 * Runs a deferred VideoPreviewReporter.handleGetPlayUrlError call from four state slots: the
 * reporter, a PlayerUrlEntity, the request info, and the join point last. It ignores its argument
 * and returns null.
 */
package app.videopreview;

import com.rallerel.oversea.play.report.videoPreview.VideoPreviewReporter;
import com.rallerel.oversea.lansaza.entity.PlayerUrlEntity;
import com.rallerel.oversea.lansaza.entity.ReportPlayerRequestInfo;

import app.aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ReportPlayerUrlCall extends JoinPointInvoker {
    @Override
    public Object run(Object[] args) throws Throwable {
        VideoPreviewReporter.handleGetPlayUrlError((VideoPreviewReporter) this.state[0], (PlayerUrlEntity) this.state[1], (ReportPlayerRequestInfo) this.state[2],  (JoinPoint) this.state[3]);
        return null;
    }

    public ReportPlayerUrlCall(Object[] state) {
        super(state);
    }
}
