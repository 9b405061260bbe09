/*
 * Calls removeUserAt with the SettingsManager, an unboxed int index and the JoinPoint from
 * this.state, and returns null since nothing is produced.
 */
package app.barrage3;

import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager;

import org.aspectj.lang.JoinPoint;

import weaving.Boxing;
import weaving.JoinPointInvoker;

/** Runs the woven SettingsManager body with the captured arguments. */
public class SettingsApplyCall extends JoinPointInvoker {
    public SettingsApplyCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] arr = this.state;
        SettingsManager.removeUserAt((SettingsManager)arr[0], Boxing.unboxInt(arr[1]), (JoinPoint)arr[2]);
        return null;
    }
}
