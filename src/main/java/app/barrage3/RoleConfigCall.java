/*
 * Wraps RoleManager.configBody as a JoinPointInvoker: slot 0 is the manager, slot 1 a role entry
 * from BarrageApiConfigEntity.Data and slot 2 the join point. The result passes through
 * ArgConverter.toObject, and throwables propagate.
 */
package app.barrage3;

import com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity;
import com.rallerel.oversea.lansaza.barrage.manager.RoleManager;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class RoleConfigCall extends JoinPointInvoker {
    public RoleConfigCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        return ArgConverter.toObject(RoleManager.configBody((RoleManager) this.args[0], (BarrageApiConfigEntity.Data.Role) this.args[1], (JoinPoint) this.args[2]));
    }
}
