/*
 * Passes the PosManager, an unboxed int and the JoinPoint from this.state to resolvePosData and
 * returns its result unchanged; the run parameter is unused.
 */
package app.barrage3;

import com.rallerel.oversea.lansaza.barrage.manager.PosManager;

import org.aspectj.lang.JoinPoint;

import weaving.Boxing;
import weaving.JoinPointInvoker;

/** Runs the woven PosManager body with the captured arguments. */
public class PosGetCall extends JoinPointInvoker {
    public PosGetCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] arr = this.state;
        return PosManager.resolvePosData((PosManager) arr[0], Boxing.unboxInt(arr[1]), (JoinPoint)arr[2]);
    }
}
