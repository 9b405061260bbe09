package app.dns.aop;

import app.weave.ArgConverter;
import app.weave.JoinPointClosure;

import com.rallerel.oversea.main.dns.MGDns;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the woven body of MGDns.matchesHost and boxes its result
public class DnsResolveAspect extends JoinPointClosure {
    public DnsResolveAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] captured = this.state;
        // The result of matchesHost goes through ArgConverter.box so it can be returned as Object.
        // captured holds the instance, then the host, then the join point.
        return ArgConverter.box(MGDns.matchesHost((MGDns) captured[0], (String) captured[1], (JoinPoint) captured[2]));
    }
}
