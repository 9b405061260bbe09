package app.dradebex;

import com.rallerel.imgo.base.RootActivity;
import com.rallerel.oversea.me.data.DradeBexEntity;
import com.rallerel.oversea.me.mqtt.DradeBexProcess;

import org.aspectj.lang.JoinPoint;

import aspect.JoinPointInvoker;

public class DradeBexProcessAspect extends JoinPointInvoker {
    public DradeBexProcessAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // state must hold a DradeBexProcess, DradeBexEntity, RootActivity and JoinPoint at indices
        // 0 to 3, or a cast throws ClassCastException.
        DradeBexProcess.handleReddotBody((DradeBexProcess) state[0], (DradeBexEntity) state[1], (RootActivity) state[2], (JoinPoint) state[3]);
        return null;
    }
}
