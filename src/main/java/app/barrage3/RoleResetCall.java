/*
 * Wraps RoleManager.resetBody as a JoinPointInvoker, with the manager in slot 0 and the join point
 * in slot 1; invoke returns null.
 */
package app.barrage3;

import com.rallerel.oversea.lansaza.barrage.manager.RoleManager;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class RoleResetCall extends JoinPointInvoker {
    public RoleResetCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        RoleManager.resetBody((RoleManager) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
