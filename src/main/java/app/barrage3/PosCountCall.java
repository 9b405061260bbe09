/*
 * Unpacks this.state as the PosManager, an int and the JoinPoint, calls priceOfPos, and boxes its
 * int result; the run parameter is unused.
 */
package app.barrage3;

import com.rallerel.oversea.lansaza.barrage.manager.PosManager;

import org.aspectj.lang.JoinPoint;

import weaving.Boxing;
import weaving.JoinPointInvoker;

/** Runs the woven PosManager body with the captured arguments. */
public class PosCountCall extends JoinPointInvoker {
    public PosCountCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] arr = this.state;
        return Boxing.boxInt(PosManager.priceOfPos((PosManager) arr[0], Boxing.unboxInt(arr[1]), (JoinPoint)arr[2]));
    }
}
