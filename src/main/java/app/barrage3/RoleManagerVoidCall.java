/*
 * Calls the static RoleManager.splitPages with the RoleManager and JoinPoint from state slots 0
 * and 1.
 */
package app.barrage3;

import com.rallerel.oversea.lansaza.barrage.manager.RoleManager;
import org.aspectj.lang.JoinPoint;

public class RoleManagerVoidCall extends weaving.JoinPointInvoker {
    public RoleManagerVoidCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        RoleManager.splitPages((RoleManager) state[0], (JoinPoint) state[1]);
        // The target has no result, so null is returned.
        return null;
    }
}
