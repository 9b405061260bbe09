/*
 * Invoker that unpacks a PlayAuthEntity and a join point from its state, then returns whatever
 * DefinitionHelper.resolveDefinitionBody returns.
 */
package com.rallerel.oversea.immersive.view;

import aspectruntime.JoinPointInvoker;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import org.aspectj.lang.JoinPoint;

/**
 * Runs DefinitionHelper.resolveDefinitionBody.
 */
public class PlayAuthJoinPoint extends JoinPointInvoker {
  public PlayAuthJoinPoint(Object[] argsEnv) {
    super(argsEnv);
  }

  @Override
  public Object run(Object[] objects) throws Throwable {
    Object[] args = state;
    // The result is returned as it is, while the index variant converts its result with
    // ArgConverter.
    return DefinitionHelper.resolveDefinitionBody((PlayAuthEntity) args[0], (JoinPoint) args[1]);
  }
}
