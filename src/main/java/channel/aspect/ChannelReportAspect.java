/*
 * Wraps a deferred call. run reads slots 0 and 1 of the inherited state array as a
 * ChannelIndexEntity and a JoinPoint, and returns reportString_aroundBody0's result for them.
 */
package channel.aspect;

import com.cyvenor.net.entity.ChannelIndexEntity;

import closure.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class ChannelReportAspect extends AroundClosure {

    public ChannelReportAspect(Object[] args) {
        super(args);
    }

    // 用保存的目标对象和连接点调用 reportString 的原始实现
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return ChannelIndexEntity.reportString_aroundBody0((ChannelIndexEntity) state[0], (JoinPoint) state[1]);
    }
}
