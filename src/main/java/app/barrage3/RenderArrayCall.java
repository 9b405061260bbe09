/*
 * Wraps RenderManager.arrayBody as a JoinPointInvoker: slot 0 is the manager, slot 1 a String
 * array and slot 2 the join point; the result goes through ArgConverter.box.
 */
package app.barrage3;

import com.rallerel.oversea.lansaza.barrage.manager.RenderManager;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class RenderArrayCall extends JoinPointInvoker {

    public RenderArrayCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        return ArgConverter.box(RenderManager.arrayBody((RenderManager) this.args[0], (String[]) this.args[1], (JoinPoint) this.args[2]));
    }
}
