/*
 * Calls LiveDefinitionHelper.getDefinitionForNetwork with the JoinPoint in args slot 0 and returns
 * the int result boxed through ArgConverter.
 */
package app.scene.aspect;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.live.scene.utils.LiveDefinitionHelper;

import org.aspectj.lang.JoinPoint;

public class LiveDefinitionCurrentInvoker extends JoinPointInvoker {
    public LiveDefinitionCurrentInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] params) throws Throwable {
        // Slot 0 must hold the JoinPoint itself.
        return ArgConverter.boxInt(LiveDefinitionHelper.getDefinitionForNetwork((JoinPoint) this.args[0]));
    }
}
