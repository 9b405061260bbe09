/*
 * Runs the adapter's original dynamic-tab check for one position, reading the adapter, boxed int
 * position and join point from captured state slots 0 to 2. It ignores invoke's args and boxes the
 * boolean result.
 */
package playadapter;

import aspectruntime.ArgConverter;
import aspectruntime.JoinPointInvoker;

import com.rallerel.oversea.play.velvivex.videoplay.adapter.MGPlayFragmentStateAdapter;

/**
 * 类说明：AspectJ 环绕闭包，调用适配器被织入的原方法体
 */
public class AdapterDynamicTabCall extends JoinPointInvoker {

    public AdapterDynamicTabCall(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        return ArgConverter.wrapBoolean(MGPlayFragmentStateAdapter.isDynamicTabAt
                ((MGPlayFragmentStateAdapter) state[0],
                        ArgConverter.unwrapInt(state[1]), (org.aspectj.lang.JoinPoint) state[2]));
    }
}
