/*
 * Feeds the PosManager, two Lists and the JoinPoint held in this.state to applyPosConfig; returns
 * null because that call yields no value.
 */
package app.barrage3;

import com.rallerel.oversea.lansaza.barrage.manager.PosManager;

import org.aspectj.lang.JoinPoint;

import weaving.JoinPointInvoker;

import java.util.List;

/** Runs the woven PosManager body with the captured arguments. */
public class PosSetCall extends JoinPointInvoker {
    public PosSetCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] arr = this.state;
        PosManager.applyPosConfig((PosManager)arr[0], (List) arr[1], (List) arr[2], (JoinPoint)arr[3]);
        return null;
    }
}
