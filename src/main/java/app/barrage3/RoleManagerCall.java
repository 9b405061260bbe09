/*
 * Calls the static RoleManager.getPageRoles with the RoleManager, an int and the JoinPoint from
 * state slots 0 to 2.
 */
package app.barrage3;

import com.rallerel.oversea.lansaza.barrage.manager.RoleManager;
import org.aspectj.lang.JoinPoint;

public class RoleManagerCall extends weaving.JoinPointInvoker {
    public RoleManagerCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // An Object array can only hold a boxed number, so ArgConverter.intValue turns slot 1 into
        // the int the target takes.
        return RoleManager.getPageRoles((RoleManager) state[0], weaving.ArgConverter.intValue(state[1]), (JoinPoint) state[2]);
    }
}
