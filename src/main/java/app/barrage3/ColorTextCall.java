/*
 * Wraps ColorManager.textBody as a JoinPointInvoker: slot 0 is the manager, slot 1 a TextColor and
 * slot 2 the join point. The result goes through ArgConverter.toObject, and any throwable
 * propagates to the caller.
 */
package app.barrage3;

import com.rallerel.oversea.lansaza.barrage.TextColor;
import com.rallerel.oversea.lansaza.barrage.manager.ColorManager;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ColorTextCall extends JoinPointInvoker {
    public ColorTextCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        return ArgConverter.toObject(ColorManager.textBody((ColorManager) this.args[0], (TextColor) this.args[1], (JoinPoint) this.args[2]));
    }
}
