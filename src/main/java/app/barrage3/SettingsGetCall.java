/*
 * Unboxes two ints from this.state and passes them, with the SettingsManager and JoinPoint, to
 * checkCreditsEnoughIntImpl, boxing the boolean it returns.
 */
package app.barrage3;

import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager;

import org.aspectj.lang.JoinPoint;

import weaving.Boxing;
import weaving.JoinPointInvoker;

/** Runs the woven SettingsManager body with the captured arguments. */
public class SettingsGetCall extends JoinPointInvoker {
    public SettingsGetCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] arr = this.state;
        return Boxing.boxBoolean(SettingsManager.checkCreditsEnoughIntImpl((SettingsManager)arr[0], Boxing.unboxInt(arr[1]), Boxing.unboxInt(arr[2]), (JoinPoint)arr[3]));
    }
}
