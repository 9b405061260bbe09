/*
 * Wraps ColorManager.resetBody as a JoinPointInvoker, with the manager in slot 0 and the join
 * point in slot 1; invoke returns null.
 */
package app.barrage3;

import com.rallerel.oversea.lansaza.barrage.manager.ColorManager;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ColorResetCall extends JoinPointInvoker {
    public ColorResetCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        ColorManager.resetBody((ColorManager) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
