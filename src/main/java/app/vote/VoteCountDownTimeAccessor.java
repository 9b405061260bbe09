/*
 * Holds a captured argument array; invoke passes its entity and JoinPoint to
 * LiveVoteEntity.getVoteCountDownTime_aroundBody12 and returns the result through
 * ArgConverter.boxNumber.
 */
package app.vote;

import aspects.ArgConverter;
import aspects.JoinPointInvoker;

import com.rallerel.oversea.live.erlang.vote.LiveVoteEntity;

import org.aspectj.lang.JoinPoint;

public class VoteCountDownTimeAccessor
  extends JoinPointInvoker {
  public VoteCountDownTimeAccessor(Object[] args) {
    super(args);
  }
  
  @Override
  public Object invoke(Object[] args) {
    // The invoke parameter is ignored; element 0 must be a LiveVoteEntity and element 1 a
    // JoinPoint.
    Object[] localArgs = this.args;
    return ArgConverter.boxNumber(LiveVoteEntity.getVoteCountDownTime_aroundBody12((LiveVoteEntity)localArgs[0], (JoinPoint)localArgs[1]));
  }
}
