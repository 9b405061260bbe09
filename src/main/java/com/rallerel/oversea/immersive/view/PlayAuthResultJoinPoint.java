/*
 * Invoker that calls DefinitionHelper.resolveDefinitionIndexBody with the PlayAuthEntity and join
 * point held in state, then converts the result with ArgConverter.toObject so run can return it as
 * an Object.
 */
package com.rallerel.oversea.immersive.view;

import aspectruntime.ArgConverter;
import aspectruntime.JoinPointInvoker;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import org.aspectj.lang.JoinPoint;

/**
 * Runs DefinitionHelper.resolveDefinitionIndexBody and boxes its result.
 */
public class PlayAuthResultJoinPoint extends JoinPointInvoker {
  public PlayAuthResultJoinPoint(Object[] argsEnv) {
    super(argsEnv);
  }

  @Override
  public Object run(Object[] objects) throws Throwable {
    Object[] args = this.state;
    // Index 0 must be the entity and index 1 the join point; the objects argument is ignored.
    return ArgConverter.toObject(DefinitionHelper.resolveDefinitionIndexBody((PlayAuthEntity) args[0], (JoinPoint) args[1]));
  }
}
