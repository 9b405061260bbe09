/*
 * Calls the static RoleManager.getRoles with the RoleManager and JoinPoint from state slots 0 and
 * 1, and returns its result unchanged.
 */
package app.barrage3;

import com.rallerel.oversea.lansaza.barrage.manager.RoleManager;
import org.aspectj.lang.JoinPoint;

public class RoleManagerValueCall extends weaving.JoinPointInvoker {
    public RoleManagerValueCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return RoleManager.getRoles((RoleManager) state[0], (JoinPoint) state[1]);
    }
}
