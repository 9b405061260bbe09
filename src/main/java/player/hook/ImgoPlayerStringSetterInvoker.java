/*
 * AspectJ around-closure that, when run, passes the captured player, String and join point at
 * state indices 0 to 2 to ImgoPlayer.stringSetterAroundBody and always returns null.
 */
package player.hook;

import com.rallerel.oversea.lansaza.imgoplayer.ImgoPlayer;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class ImgoPlayerStringSetterInvoker extends AroundClosure {

    public ImgoPlayerStringSetterInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ImgoPlayer.stringSetterAroundBody(
                (ImgoPlayer) state[0]
                ,(String) state[1]
                ,(JoinPoint)state[2]);
        return null;
    }
}
