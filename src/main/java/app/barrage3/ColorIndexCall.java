/*
 * Wraps ColorManager.indexBody as a JoinPointInvoker, taking the manager from slot 0 and the join
 * point from slot 1, and passing the result through ArgConverter.box.
 */
package app.barrage3;

import com.rallerel.oversea.lansaza.barrage.manager.ColorManager;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ColorIndexCall extends JoinPointInvoker {
    public ColorIndexCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        return ArgConverter.box(ColorManager.indexBody((ColorManager) this.args[0], (JoinPoint) this.args[1]));
    }
}
