/*
 * Passes the int unboxed from args slot 0 and the JoinPoint from slot 1 to
 * LiveDefinitionHelper.saveLiveDefinition.
 */
package app.scene.aspect;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.live.scene.utils.LiveDefinitionHelper;

import org.aspectj.lang.JoinPoint;

public class LiveDefinitionSetInvoker extends JoinPointInvoker {
    public LiveDefinitionSetInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] params) {
        Object[] arguments = this.args;
        LiveDefinitionHelper.saveLiveDefinition(ArgConverter.unboxInt(arguments[0]), (JoinPoint) arguments[1]);
        // Null is returned since the save call returns nothing.
        return null;
    }
}
