/*
 * Deferred call to NBBarrageInputDialog$11.onClickBody that carries two Role values in the order
 * they were stored, plus the listener and the join point.
 */
package com.rallerel.oversea.play.velvivex.module.player;

import aspectruntime.JoinPointInvoker;

import com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity;

import org.aspectj.lang.JoinPoint;

public class RoleSelectedInvoker extends JoinPointInvoker {
    public RoleSelectedInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {

      // state is [$11 listener, Role, Role, joinPoint]; either Role slot may hold null, since
      // casting null succeeds.
      NBBarrageInputDialog$11.onClickBody((NBBarrageInputDialog$11) state[0], (BarrageApiConfigEntity.Data.Role) state[1],
              (BarrageApiConfigEntity.Data.Role) state[2], (JoinPoint) state[3]);

      return null;
    }
}
