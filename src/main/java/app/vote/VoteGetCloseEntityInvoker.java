/*
 * Holds a captured argument array; invoke passes only element 0, a JoinPoint, to
 * LiveVoteEntity.getCloseEntity_aroundBody4 and returns that result unchanged.
 */
package app.vote;

import aspects.JoinPointInvoker;

import com.rallerel.oversea.live.erlang.vote.LiveVoteEntity;

import org.aspectj.lang.JoinPoint;

public class VoteGetCloseEntityInvoker
  extends JoinPointInvoker {
  public VoteGetCloseEntityInvoker(Object[] args) {
    super(args);
  }
  
  @Override
  public Object invoke(Object[] args) {
    // No entity is read, so the array needs just one element; the invoke parameter is ignored.
    Object[] localArgs = this.args;
    return LiveVoteEntity.getCloseEntity_aroundBody4((JoinPoint)localArgs[0]);
  }
}
