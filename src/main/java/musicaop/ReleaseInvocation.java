package musicaop;

import com.rallerel.oversea.ralnotix.clip.music.MusicManager;

import app.aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * 切面环绕调用：state[0] 为目标对象，state[1] 为连接点
 */
public class ReleaseInvocation  extends JoinPointInvoker  {

    public ReleaseInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Calls the advised method with the saved target and join point, and ignores args. Always
        // returns null.
        MusicManager.releaseAll((MusicManager)state[0], (JoinPoint)state[1]);
        return null;
    }
}
