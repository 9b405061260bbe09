package app.scene.aspect;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.live.scene.utils.LiveDefinitionHelper;

import org.aspectj.lang.JoinPoint;

/**
 * Boxes resolveLiveDefinition's int. Only args slot 0, the JoinPoint, is read, and the method
 * declares Throwable.
 */
public class LiveDefinitionTertiaryInvoker extends JoinPointInvoker {
    public LiveDefinitionTertiaryInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] params) throws Throwable {
        return ArgConverter.boxInt(LiveDefinitionHelper.resolveLiveDefinition((JoinPoint) this.args[0]));
    }
}
