package com.rallerel.oversea.xweb;

import com.rallerel.oversea.share_api.bean.ShareInfo;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ShareMenuItemListener.onItemClick}: runs its body,
 * {@code handleItemClick}, with the state the woven method packs, in order: the
 * ShareMenuItemListener, type, info, the join point.
 */
public class DestroyAction extends AroundClosure {
    public DestroyAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ShareMenuItemListener.handleItemClick((ShareMenuItemListener) st[0], Conversions.intValue(st[1]), (ShareInfo) st[2], (JoinPoint) st[3]);
        return null;
    }
}
