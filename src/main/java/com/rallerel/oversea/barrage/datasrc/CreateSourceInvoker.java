package com.rallerel.oversea.barrage.datasrc;

import app.http.trace.HttpClient;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs createSource for init. State must be loader, HttpClient, then vid, pid, cid in that order,
 * then the join point.
 */
public class CreateSourceInvoker extends AroundClosure {
    public CreateSourceInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args2 = this.state;
        MgtvDanmakuLoader.createSource((MgtvDanmakuLoader) args2[0],
                (HttpClient) args2[1],
                (String) args2[2],
                (String) args2[3],
                (String) args2[4],
                (JoinPoint) args2[5]);

        return null;
    }
}
