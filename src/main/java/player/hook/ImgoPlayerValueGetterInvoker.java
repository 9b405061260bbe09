/*
 * AspectJ around-closure that, when run, ignores its args and calls
 * ImgoPlayer.valueGetterAroundBody with the player and join point captured at state indices 0 and
 * 1, boxing the int result through Conversions.intObject.
 */
package player.hook;

import com.rallerel.oversea.lansaza.imgoplayer.ImgoPlayer;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import org.aspectj.lang.JoinPoint;

public class ImgoPlayerValueGetterInvoker extends AroundClosure {

    public ImgoPlayerValueGetterInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Reads the captured array from this.state, not the args parameter.
        return Conversions.intObject(ImgoPlayer.valueGetterAroundBody(
                (ImgoPlayer) state[0]
                ,(JoinPoint)state[1]));
    }
}
