/*
 * Holds a captured argument array; invoke passes its entity and JoinPoint to
 * LiveVoteEntity.toString_aroundBody22 and returns that result unchanged.
 */
package app.vote;

import aspects.JoinPointInvoker;

import com.rallerel.oversea.live.erlang.vote.LiveVoteEntity;

import org.aspectj.lang.JoinPoint;

public class VoteToStringInvoker
  extends JoinPointInvoker {
  public VoteToStringInvoker(Object[] args) {
    super(args);
  }
  
  @Override
  public Object invoke(Object[] args) {
    // The invoke parameter is ignored; element 0 must be a LiveVoteEntity and element 1 a
    // JoinPoint.
    Object[] localArgs = this.args;
    return LiveVoteEntity.toString_aroundBody22((LiveVoteEntity)localArgs[0], (JoinPoint)localArgs[1]);
  }
}
