package playadapter;

import aspectruntime.ArgConverter;
import aspectruntime.JoinPointInvoker;

import com.rallerel.oversea.play.velvivex.videoplay.adapter.MGPlayFragmentStateAdapter;

/**
 * 类说明：AspectJ 环绕闭包，调用适配器被织入的原方法体
 */
public class AdapterContainsItemCall extends JoinPointInvoker {

    public AdapterContainsItemCall(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        // Reads adapter, boxed long and join point from state slots 0 to 2; args is ignored,
        // result boxed.
        return ArgConverter.wrapBoolean(MGPlayFragmentStateAdapter.hasFragmentItem
                ((MGPlayFragmentStateAdapter) state[0], ArgConverter.unwrapLong(state[1]),
                        (org.aspectj.lang.JoinPoint) state[2]));
    }
}
