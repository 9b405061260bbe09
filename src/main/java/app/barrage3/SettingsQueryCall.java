/*
 * Calls getUsersImpl with the SettingsManager and JoinPoint from this.state and returns its result
 * unchanged; the run parameter is unused.
 */
package app.barrage3;

import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager;

import org.aspectj.lang.JoinPoint;

import weaving.JoinPointInvoker;

/** Runs the woven SettingsManager body with the captured arguments. */
public class SettingsQueryCall extends JoinPointInvoker {
    public SettingsQueryCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] arr = this.state;
        return SettingsManager.getUsersImpl((SettingsManager)arr[0], (JoinPoint)arr[1]);
    }
}
