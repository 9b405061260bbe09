package app.brightness;

import com.rallerel.oversea.lansaza.utils.PlayerUtil;

import org.aspectj.lang.JoinPoint;

import app.aspect.JoinPointInvoker;
import app.pending.PendingCompletionTask;
import app.pending.PendingTask;

/**
 * state order is task, completion task, join point. This always returns null because the body
 * returns nothing.
 */
public class PlayerUtilTaskCompleteAdvice extends JoinPointInvoker {

    public PlayerUtilTaskCompleteAdvice(Object[] array) {
        super(array);
    }

    @Override
    public Object run(Object[] args) {
        PlayerUtil.taskCompleteBody((PendingTask) state[0], (PendingCompletionTask) state[1], (JoinPoint) state[2]);
        return null;
    }
}
