/*
 * Hands the SettingsManager and JoinPoint from this.state to getContentImpl and returns its result
 * as is; the run parameter is unused.
 */
package app.barrage3;

import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager;

import org.aspectj.lang.JoinPoint;

import weaving.JoinPointInvoker;

/** Runs the woven SettingsManager body with the captured arguments. */
public class SettingsFlagCall2 extends JoinPointInvoker {
    public SettingsFlagCall2(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] arr = this.state;
        return SettingsManager.getContentImpl((SettingsManager)arr[0], (JoinPoint)arr[1]);
    }
}
