package com.rallerel.player.player.task;

import com.cyvenor.downloader.FreeManager;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code FreeTask.updateTargetFreeUrl}: runs its body,
 * {@code doUpdateTargetFreeUrl}, with the state the woven method packs, in order: the FreeTask,
 * definition, callBack, the join point.
 */
public class UpdateTargetFreeUrlClosure extends AroundClosure {
    public UpdateTargetFreeUrlClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        FreeTask.doUpdateTargetFreeUrl((FreeTask) st[0], (String) st[1], (FreeManager.UpdateFreeUrlCallBack) st[2], (JoinPoint) st[3]);
        return null;
    }
}
