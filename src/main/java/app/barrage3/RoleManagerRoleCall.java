/*
 * Calls the static RoleManager.getRolePrice with the RoleManager, a
 * BarrageApiConfigEntity.Data.Role and the JoinPoint from state slots 0 to 2.
 */
package app.barrage3;

import com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity;
import com.rallerel.oversea.lansaza.barrage.manager.RoleManager;
import org.aspectj.lang.JoinPoint;

public class RoleManagerRoleCall extends weaving.JoinPointInvoker {
    public RoleManagerRoleCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The int result is boxed by ArgConverter.intObject because run must return an Object.
        return weaving.ArgConverter.intObject(RoleManager.getRolePrice((RoleManager) state[0], (BarrageApiConfigEntity.Data.Role) state[1], (JoinPoint) state[2]));
    }
}
