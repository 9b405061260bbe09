/*
 * Unpacks the PosManager, an int and the JoinPoint from this.state, calls isPosAffordable and
 * boxes the boolean; the run parameter is ignored.
 */
package app.barrage3;

import com.rallerel.oversea.lansaza.barrage.manager.PosManager;

import org.aspectj.lang.JoinPoint;

import weaving.Boxing;
import weaving.JoinPointInvoker;

/** Runs the woven PosManager body with the captured arguments. */
public class PosValueCall extends JoinPointInvoker {
    public PosValueCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] arr = this.state;
        return Boxing.boxBoolean(PosManager.isPosAffordable((PosManager)arr[0], Boxing.unboxInt(arr[1]), (JoinPoint)arr[2]));
    }
}
