/*
 * Wraps RenderManager.lookupBody as a JoinPointInvoker: slot 0 is the manager, slot 1 goes through
 * ArgConverter.unbox and slot 2 is the join point; the result passes through
 * ArgConverter.toObject.
 */
package app.barrage3;

import com.rallerel.oversea.lansaza.barrage.manager.RenderManager;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class RenderLookupCall extends JoinPointInvoker {
    public RenderLookupCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        return ArgConverter.toObject(RenderManager.lookupBody((RenderManager) this.args[0], ArgConverter.unbox(this.args[1]), (JoinPoint) this.args[2]));
    }
}
