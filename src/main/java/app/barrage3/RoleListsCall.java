/*
 * Wraps RoleManager.listsBody as a JoinPointInvoker: slot 0 is the manager, slots 1 and 2 are raw
 * Lists and slot 3 is the join point; invoke returns null.
 */
package app.barrage3;

import com.rallerel.oversea.lansaza.barrage.manager.RoleManager;

import aspect.JoinPointInvoker;

import java.util.List;

import org.aspectj.lang.JoinPoint;

public class RoleListsCall extends JoinPointInvoker {
    public RoleListsCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        RoleManager.listsBody((RoleManager) this.args[0], (List) this.args[1], (List) this.args[2], (JoinPoint) this.args[3]);
        return null;
    }
}
