/*
 * Holds a captured argument array; invoke compares two entities through
 * LiveVoteEntity.isSame_aroundBody6 and returns the result through ArgConverter.boxBoolean.
 */
package app.vote;

import aspects.ArgConverter;
import aspects.JoinPointInvoker;

import com.rallerel.oversea.live.erlang.vote.LiveVoteEntity;

import org.aspectj.lang.JoinPoint;

public class VoteIsSameInvoker
  extends JoinPointInvoker {
  public VoteIsSameInvoker(Object[] args) {
    super(args);
  }
  
  @Override
  public Object invoke(Object[] args) {
    // Elements 0 and 1 are the entities compared and element 2 is the JoinPoint; the invoke
    // parameter is ignored.
    Object[] localArgs = this.args;
    return ArgConverter.boxBoolean(LiveVoteEntity.isSame_aroundBody6((LiveVoteEntity)localArgs[0], (LiveVoteEntity)localArgs[1], (JoinPoint)localArgs[2]));
  }
}
