/*
 * Adapts CDNReporter.parseCdnSid to the JoinPointInvoker form: run ignores its own args and casts
 * the stored state array, in order, to reporter, source entity, auth data and join point.
 */
package player;

import aspect.JoinPointInvoker;
import com.rallerel.oversea.play.report.entity.PlayerSourceEntity;
import org.aspectj.lang.JoinPoint;
import app.model2.VideoAuthRespData;

public class GetCdnSidByEntityClosure extends JoinPointInvoker {
    public GetCdnSidByEntityClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        return CDNReporter.parseCdnSid((CDNReporter) state[0], (PlayerSourceEntity) state[1], (VideoAuthRespData) state[2], (JoinPoint) state[3]);
    }
}
