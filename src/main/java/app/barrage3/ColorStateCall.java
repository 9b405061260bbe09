/*
 * Wraps ColorManager.stateBody as a JoinPointInvoker: the manager is in slot 0 and the join point
 * in slot 1, and the result passes through ArgConverter.box before it is returned.
 */
package app.barrage3;

import com.rallerel.oversea.lansaza.barrage.manager.ColorManager;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ColorStateCall extends JoinPointInvoker {
    public ColorStateCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        return ArgConverter.box(ColorManager.stateBody((ColorManager) this.args[0], (JoinPoint) this.args[1]));
    }
}
