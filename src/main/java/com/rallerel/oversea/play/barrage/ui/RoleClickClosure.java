package com.rallerel.oversea.play.barrage.ui;

import com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code BarrageInputDialog$11.onClick}: runs its body, {@code onClickBody},
 * with the state the woven method packs, in order: the BarrageInputDialog$11, oldOne, newOne, the
 * join point.
 */
public class RoleClickClosure extends AroundClosure {
    public RoleClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageInputDialog$11.onClickBody((BarrageInputDialog$11) st[0], (BarrageApiConfigEntity.Data.Role) st[1], (BarrageApiConfigEntity.Data.Role) st[2], (JoinPoint) st[3]);
        return null;
    }
}
