package invoker;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.live.scene.utils.LiveDefinitionHelper;

import org.aspectj.lang.JoinPoint;

/**
 * Boxes resolveLiveDefinitionAdvice's int. Only args slot 0, the JoinPoint, is read.
 */
public class LiveDefinitionWifiInvoker extends JoinPointInvoker {
    public LiveDefinitionWifiInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] params) throws Throwable {
        return ArgConverter.boxInt(LiveDefinitionHelper.resolveLiveDefinitionAdvice((JoinPoint) this.args[0]));
    }
}
