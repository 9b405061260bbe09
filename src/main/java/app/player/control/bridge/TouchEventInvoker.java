package app.player.control.bridge;

import android.view.MotionEvent;
import android.view.View;
import com.rallerel.oversea.play.player.layer.control.ControlLayer$32;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ControlLayer$32.onTouch}: runs its body, {@code onTouchBody}, with the
 * state the woven method packs, in order: the ControlLayer$32, v, event, the join point.
 */
public class TouchEventInvoker extends AroundClosure {
    public TouchEventInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(ControlLayer$32.onTouchBody((ControlLayer$32) st[0], (View) st[1], (MotionEvent) st[2], (JoinPoint) st[3]));
    }
}
