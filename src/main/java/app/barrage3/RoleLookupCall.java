/*
 * Wraps RoleManager.lookupBody as a JoinPointInvoker: slot 0 is the manager, slot 1 a String and
 * slot 2 the join point; the result is returned directly.
 */
package app.barrage3;

import com.rallerel.oversea.lansaza.barrage.manager.RoleManager;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class RoleLookupCall extends JoinPointInvoker {
    public RoleLookupCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        return RoleManager.lookupBody((RoleManager) this.args[0], (String) this.args[1], (JoinPoint) this.args[2]);
    }
}
