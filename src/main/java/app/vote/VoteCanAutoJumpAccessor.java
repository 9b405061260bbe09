/*
 * Holds a captured argument array; invoke passes its entity and JoinPoint to
 * LiveVoteEntity.canAutoJump_aroundBody18 and returns the result through ArgConverter.boxBoolean.
 */
package app.vote;

import aspects.ArgConverter;
import aspects.JoinPointInvoker;

import com.rallerel.oversea.live.erlang.vote.LiveVoteEntity;

import org.aspectj.lang.JoinPoint;

public class VoteCanAutoJumpAccessor
  extends JoinPointInvoker {
  public VoteCanAutoJumpAccessor(Object[] args) {
    super(args);
  }
  
  @Override
  public Object invoke(Object[] args) {
    // The invoke parameter is ignored; element 0 must be a LiveVoteEntity and element 1 a
    // JoinPoint.
    Object[] localArgs = this.args;
    return ArgConverter.boxBoolean(LiveVoteEntity.canAutoJump_aroundBody18((LiveVoteEntity)localArgs[0], (JoinPoint)localArgs[1]));
  }
}
