package com.cyvenor.ui.audioroom.detail;

import com.cyvenor.task.http.HttpResponseObject;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code PraiseCallback.onPostExecute}: runs its body,
 * {@code handlePostExecute}, with the state the woven method packs, in order: the PraiseCallback,
 * result, extra, throwable, the join point.
 */
public class OnPostExecuteClosure extends AroundClosure {
    public OnPostExecuteClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PraiseCallback.handlePostExecute((PraiseCallback) st[0], (HttpResponseObject) st[1], (Object) st[2], (Throwable) st[3], (org.aspectj.lang.JoinPoint) st[4]);
        return null;
    }
}
