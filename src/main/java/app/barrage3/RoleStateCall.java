/*
 * Wraps RoleManager.stateBody as a JoinPointInvoker: the manager is in slot 0 and the join point
 * in slot 1, and the result passes through ArgConverter.box.
 */
package app.barrage3;

import com.rallerel.oversea.lansaza.barrage.manager.RoleManager;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class RoleStateCall extends JoinPointInvoker {
    public RoleStateCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        return ArgConverter.box(RoleManager.stateBody((RoleManager) this.args[0], (JoinPoint) this.args[1]));
    }
}
