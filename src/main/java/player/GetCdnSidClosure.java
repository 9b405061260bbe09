package player;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import video.model.PlayerSourceInfo;

public class GetCdnSidClosure extends JoinPointInvoker {
    public GetCdnSidClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Targets CDNReporter, not BigDataReporter: slots are reporter, source info, join point.
        Object result = CDNReporter.parseGsid((CDNReporter) this.args[0], (PlayerSourceInfo) this.args[1], (JoinPoint) this.args[2]);
        return result;
    }
}
