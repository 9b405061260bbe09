/*
 * Wraps RenderManager.entryBody as a JoinPointInvoker: slot 0 is the manager, slot 1 goes through
 * ArgConverter.unbox, slot 2 is a String and slot 3 the join point.
 */
package app.barrage3;

import com.rallerel.oversea.lansaza.barrage.manager.RenderManager;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class RenderEntryCall extends JoinPointInvoker {
    public RenderEntryCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        return RenderManager.entryBody((RenderManager) this.args[0], ArgConverter.unbox(this.args[1]), (String) this.args[2], (JoinPoint) this.args[3]);
    }
}
