package app.barrage3;

import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import weaving.JoinPointInvoker;

/**
 * Around closure of {@code SettingsManager.setTotalCredits}: runs its body,
 * {@code setTotalCreditsImpl}, with the state the woven method packs, in order: the
 * SettingsManager, totalCredits, the join point.
 */
public class SettingsManagerSixthVoidCall extends JoinPointInvoker {
    public SettingsManagerSixthVoidCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        SettingsManager.setTotalCreditsImpl((SettingsManager) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
