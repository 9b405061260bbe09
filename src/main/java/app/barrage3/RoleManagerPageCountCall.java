/*
 * Calls the static RoleManager.readPageCount with the RoleManager and JoinPoint from state slots 0
 * and 1.
 */
package app.barrage3;

import com.rallerel.oversea.lansaza.barrage.manager.RoleManager;
import org.aspectj.lang.JoinPoint;

public class RoleManagerPageCountCall extends weaving.JoinPointInvoker {
    public RoleManagerPageCountCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // ArgConverter.intObject boxes the int result so that it fits run's Object return type.
        return weaving.ArgConverter.intObject(RoleManager.readPageCount((RoleManager) state[0], (JoinPoint) state[1]));
    }
}
