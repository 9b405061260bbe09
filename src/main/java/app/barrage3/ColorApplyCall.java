/*
 * Wraps ColorManager.applyBody as a JoinPointInvoker: slot 0 is the manager, slot 1 passes through
 * ArgConverter.unbox, slot 2 is the join point, and the result is returned as is.
 */
package app.barrage3;

import com.rallerel.oversea.lansaza.barrage.manager.ColorManager;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ColorApplyCall extends JoinPointInvoker {
    public ColorApplyCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        return ColorManager.applyBody((ColorManager) this.args[0], ArgConverter.unbox(this.args[1]), (JoinPoint) this.args[2]);
    }
}
