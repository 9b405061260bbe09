/*
 * AspectJ around-closure that calls ImmersivePlayActivity$9.a with a captured HttpResponseObject,
 * an untyped object, a Throwable and the join point.
 */
package com.cyvenor.ui.channel.immersive;

import com.cyvenor.task.http.HttpResponseObject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImmersivePlay9ResponseClosure extends AroundClosure {
    public ImmersivePlay9ResponseClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ImmersivePlayActivity$9.a((ImmersivePlayActivity$9) this.state[0], (HttpResponseObject) this.state[1], this.state[2], (Throwable) this.state[3], (JoinPoint) this.state[4]);
        return null;
    }
}
