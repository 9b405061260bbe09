package gatekeeper;

import android.content.Intent;
import android.os.Bundle;
import aop.JoinPointInvoker;
import com.rallerel.oversea.main.delegate.OutSideJumpDelegate;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code OutSideJumpDelegate.jump}: runs its body, {@code jumpBody}, with the
 * state the woven method packs, in order: the OutSideJumpDelegate, intent, savedInstanceState, the
 * join point.
 */
public class OutSideJumpInvoker extends JoinPointInvoker {
    public OutSideJumpInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        OutSideJumpDelegate.jumpBody((OutSideJumpDelegate) st[0], (Intent) st[1], (Bundle) st[2], (JoinPoint) st[3]);
        return null;
    }
}
