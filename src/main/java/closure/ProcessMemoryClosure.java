package closure;

import android.content.Context;
import com.rallerel.oversea.lansaza.utils.PlayerUtil;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code PlayerUtil.getCurrentProcessMemory}: runs its body,
 * {@code getCurrentProcessMemoryImpl}, with the state the woven method packs, in order: context,
 * the join point.
 */
public class ProcessMemoryClosure extends JoinPointInvoker {
    public ProcessMemoryClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.intObject(PlayerUtil.getCurrentProcessMemoryImpl((Context) st[0], (JoinPoint) st[1]));
    }
}
