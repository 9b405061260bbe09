/*
 * Wraps ColorManager.pureColorBody as a JoinPointInvoker: slot 0 is the manager, slot 1 a
 * PureColor and slot 2 the join point; the result is passed through ArgConverter.toObject.
 */
package app.barrage3;

import com.rallerel.oversea.lansaza.barrage.PureColor;
import com.rallerel.oversea.lansaza.barrage.manager.ColorManager;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PureColorCall extends JoinPointInvoker {
    public PureColorCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        return ArgConverter.toObject(ColorManager.pureColorBody((ColorManager) this.args[0], (PureColor) this.args[1], (JoinPoint) this.args[2]));
    }
}
