/*
 * Holds a captured argument array; invoke runs LiveVoteEntity.badData_aroundBody20 on its entity
 * and JoinPoint and returns the result through ArgConverter.boxBoolean.
 */
package app.vote;

import aspects.ArgConverter;
import aspects.JoinPointInvoker;

import com.rallerel.oversea.live.erlang.vote.LiveVoteEntity;

import org.aspectj.lang.JoinPoint;

public class VoteBadDataAccessor
  extends JoinPointInvoker {
  public VoteBadDataAccessor(Object[] args) {
    super(args);
  }
  
  @Override
  public Object invoke(Object[] args) throws Throwable {
    // Reads the constructor's array, not the parameter; throws Throwable lets checked exceptions
    // reach invoke's caller.
    Object[] localArgs = this.args;
    return ArgConverter.boxBoolean(LiveVoteEntity.badData_aroundBody20((LiveVoteEntity)localArgs[0], (JoinPoint)localArgs[1]));
  }
}
