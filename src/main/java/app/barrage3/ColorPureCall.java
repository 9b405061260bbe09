/*
 * Wraps ColorManager.pureBody as a JoinPointInvoker: slot 0 holds the manager, slot 1 a TextColor
 * and slot 2 the join point, and the result goes through ArgConverter.box. Only the stored slots
 * are read; the invoke parameter is not.
 */
package app.barrage3;

import com.rallerel.oversea.lansaza.barrage.TextColor;
import com.rallerel.oversea.lansaza.barrage.manager.ColorManager;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ColorPureCall extends JoinPointInvoker {
    public ColorPureCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        return ArgConverter.box(ColorManager.pureBody((ColorManager) this.args[0], (TextColor) this.args[1], (JoinPoint) this.args[2]));
    }
}
