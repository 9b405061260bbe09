package invoker;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.live.scene.utils.LiveDefinitionHelper;

import org.aspectj.lang.JoinPoint;

/**
 * Boxes getWifiStateValue's int. Only args slot 0, the JoinPoint, is read.
 */
public class LiveDefinitionDefaultInvoker extends JoinPointInvoker {
    public LiveDefinitionDefaultInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] params) {
        return ArgConverter.boxInt(LiveDefinitionHelper.getWifiStateValue((JoinPoint) this.args[0]));
    }
}
