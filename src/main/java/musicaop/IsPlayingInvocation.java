/*
 * Aspect adapter that calls MusicManager.queryPlaying with the stored target and join point.
 */
package musicaop;

import com.rallerel.oversea.ralnotix.clip.music.MusicManager;

import app.aspect.ArgConverter;
import app.aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * 切面环绕调用：state[0] 为目标对象，state[1] 为连接点
 */
public class IsPlayingInvocation  extends JoinPointInvoker  {

    public IsPlayingInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Only this adapter and the seek adapter pass their result through ArgConverter.toObject.
        // The args parameter is ignored.
        return ArgConverter.toObject(MusicManager.queryPlaying((MusicManager)state[0], (JoinPoint)state[1]));
    }
}
