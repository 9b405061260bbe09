package app.barrage3;

import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager;
import org.aspectj.lang.JoinPoint;
import weaving.JoinPointInvoker;

/**
 * Around closure of {@code SettingsManager.clear}: runs its body, {@code clearImpl}, with the
 * state the woven method packs, in order: the SettingsManager, the join point.
 */
public class SettingsManagerSeventhVoidCall extends JoinPointInvoker {
    public SettingsManagerSeventhVoidCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        SettingsManager.clearImpl((SettingsManager) st[0], (JoinPoint) st[1]);
        return null;
    }
}
