/*
 * Takes the SettingsManager and JoinPoint from this.state, calls getUsersSizeImpl and boxes the
 * int size; the run parameter is not read.
 */
package app.barrage3;

import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager;

import org.aspectj.lang.JoinPoint;

import weaving.Boxing;
import weaving.JoinPointInvoker;

/** Runs the woven SettingsManager body with the captured arguments. */
public class SettingsReadCall2 extends JoinPointInvoker {
    public SettingsReadCall2(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] arr = this.state;
        return Boxing.boxInt(SettingsManager.getUsersSizeImpl((SettingsManager) arr[0], (JoinPoint)arr[1]));
    }
}
