/*
 * Holds a captured argument array; invoke passes its entity and JoinPoint to
 * LiveVoteEntity.isCloseH5_aroundBody16 and returns the result through ArgConverter.boxBoolean.
 */
package app.vote;

import aspects.ArgConverter;
import aspects.JoinPointInvoker;

import com.rallerel.oversea.live.erlang.vote.LiveVoteEntity;

import org.aspectj.lang.JoinPoint;

public class VoteIsCloseH5Accessor
  extends JoinPointInvoker {
  public VoteIsCloseH5Accessor(Object[] args) {
    super(args);
  }
  
  @Override
  public Object invoke(Object[] args) {
    // The invoke parameter is ignored; element 0 must be a LiveVoteEntity and element 1 a
    // JoinPoint.
    Object[] localArgs = this.args;
    return ArgConverter.boxBoolean(LiveVoteEntity.isCloseH5_aroundBody16((LiveVoteEntity)localArgs[0], (JoinPoint)localArgs[1]));
  }
}
