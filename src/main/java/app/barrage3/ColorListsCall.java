/*
 * Wraps ColorManager.listsBody as a JoinPointInvoker: slot 0 is the manager, slots 1 and 2 are raw
 * Lists and slot 3 is the join point; it returns null and lets throwables propagate.
 */
package app.barrage3;

import com.rallerel.oversea.lansaza.barrage.manager.ColorManager;

import aspect.JoinPointInvoker;

import java.util.List;

import org.aspectj.lang.JoinPoint;

public class ColorListsCall extends JoinPointInvoker {
    public ColorListsCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        ColorManager.listsBody((ColorManager) this.args[0], (List) this.args[1], (List) this.args[2], (JoinPoint) this.args[3]);
        return null;
    }
}
