package app.barrage3;

import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager;
import org.aspectj.lang.JoinPoint;
import weaving.JoinPointInvoker;

/**
 * Around closure of {@code SettingsManager.clearData}: runs its body, {@code clearDataImpl}, with
 * the state the woven method packs, in order: the SettingsManager, the join point.
 */
public class SettingsManagerThirdVoidCall extends JoinPointInvoker {
    public SettingsManagerThirdVoidCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        SettingsManager.clearDataImpl((SettingsManager) st[0], (JoinPoint) st[1]);
        return null;
    }
}
