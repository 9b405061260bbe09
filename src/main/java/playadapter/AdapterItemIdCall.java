/*
 * Runs the adapter's original item-id lookup for a position, taking the adapter, boxed int
 * position and join point from state slots 0 to 2. It boxes the long result and ignores invoke's
 * args.
 */
package playadapter;

import aspectruntime.ArgConverter;
import aspectruntime.JoinPointInvoker;

import com.rallerel.oversea.play.velvivex.videoplay.adapter.MGPlayFragmentStateAdapter;

/**
 * 类说明：AspectJ 环绕闭包，调用适配器被织入的原方法体
 */
public class AdapterItemIdCall extends JoinPointInvoker {

    public AdapterItemIdCall(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        return ArgConverter.wrapLong(MGPlayFragmentStateAdapter.
                itemIdAt((MGPlayFragmentStateAdapter) state[0],
                        ArgConverter.unwrapInt(state[1]), (org.aspectj.lang.JoinPoint) state[2]));
    }
}
