/*
 * Unboxes two ints from this.state for updateCostCreditsImpl, together with the SettingsManager
 * and JoinPoint, and returns null since nothing is produced.
 */
package app.barrage3;

import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager;

import org.aspectj.lang.JoinPoint;

import weaving.Boxing;
import weaving.JoinPointInvoker;

/** Runs the woven SettingsManager body with the captured arguments. */
public class SettingsSaveCall2 extends JoinPointInvoker {
    public SettingsSaveCall2(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] arr = this.state;
        SettingsManager.updateCostCreditsImpl((SettingsManager)arr[0], Boxing.unboxInt(arr[1]), Boxing.unboxInt(arr[2]), (JoinPoint)arr[3]);
        return null;
    }
}
