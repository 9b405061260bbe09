/*
 * Takes the PosManager and JoinPoint from this.state, calls priceOfCurrentPos and boxes the int it
 * returns; the run parameter is not read.
 */
package app.barrage3;

import com.rallerel.oversea.lansaza.barrage.manager.PosManager;

import org.aspectj.lang.JoinPoint;

import weaving.Boxing;
import weaving.JoinPointInvoker;

/** Runs the woven PosManager body with the captured arguments. */
public class PosEntryCall extends JoinPointInvoker {
    public PosEntryCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] arr = this.state;
        return Boxing.boxInt(PosManager.priceOfCurrentPos((PosManager)arr[0], (JoinPoint)arr[1]));
    }
}
