package invoker;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.live.scene.utils.LiveDefinitionHelper;

import org.aspectj.lang.JoinPoint;

/**
 * Boxes resolveLiveDefinition's int. Only args slot 0, the JoinPoint, is read, and the method
 * declares Throwable.
 */
public class LiveDefinitionMobileInvoker extends JoinPointInvoker {
    public LiveDefinitionMobileInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] params) throws Throwable {
        return ArgConverter.boxInt(LiveDefinitionHelper.resolveLiveDefinition((JoinPoint) this.args[0]));
    }
}
