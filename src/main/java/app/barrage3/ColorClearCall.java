/*
 * Wraps ColorManager.clearBody as a JoinPointInvoker, reading the manager from slot 0 and the join
 * point from slot 1; invoke always returns null.
 */
package app.barrage3;

import com.rallerel.oversea.lansaza.barrage.manager.ColorManager;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ColorClearCall extends JoinPointInvoker {
    public ColorClearCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        ColorManager.clearBody((ColorManager) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
