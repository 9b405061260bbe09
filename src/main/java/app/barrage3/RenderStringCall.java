/*
 * Wraps RenderManager.stringBody as a JoinPointInvoker: slot 0 is the manager, slot 1 a String and
 * slot 2 the join point; invoke returns null and lets throwables propagate.
 */
package app.barrage3;

import com.rallerel.oversea.lansaza.barrage.manager.RenderManager;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class RenderStringCall extends JoinPointInvoker {

    public RenderStringCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        RenderManager.stringBody((RenderManager) this.args[0], (String) this.args[1], (JoinPoint) this.args[2]);
        return null;
    }
}
