package com.rallerel.player.player.task;

import com.cyvenor.downloader.FreeManager;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code FreeTask.updateTordeFenUrl}: runs its body,
 * {@code doUpdateTordeFenUrl}, with the state the woven method packs, in order: the FreeTask,
 * callBack, the join point.
 */
public class UpdateTordeFenUrlClosure extends AroundClosure {
    public UpdateTordeFenUrlClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        FreeTask.doUpdateTordeFenUrl((FreeTask) st[0], (FreeManager.UpdateFreeUrlCallBack) st[1], (JoinPoint) st[2]);
        return null;
    }
}
