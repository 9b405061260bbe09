package playadapter;

import aspectruntime.ArgConverter;
import aspectruntime.JoinPointInvoker;

import com.rallerel.oversea.play.velvivex.videoplay.adapter.MGPlayFragmentStateAdapter;

/**
 * 类说明：AspectJ 环绕闭包，调用适配器被织入的原方法体
 */
public class AdapterInfoTabPosCall extends JoinPointInvoker {

    public AdapterInfoTabPosCall(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        // state holds only the adapter and join point; args is ignored and the int is boxed.
        return ArgConverter.wrapInt(MGPlayFragmentStateAdapter.
                indexOfInfoFragment((MGPlayFragmentStateAdapter) state[0],
                        (org.aspectj.lang.JoinPoint) state[1]));
    }
}
