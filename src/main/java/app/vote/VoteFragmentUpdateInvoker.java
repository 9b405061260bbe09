/*
 * Holds a captured argument array; invoke passes its fragment and JoinPoint to
 * ErlangBaseVoteFragment.reportCheckedClick and returns null.
 */
package app.vote;

import aspects.JoinPointInvoker;

import com.rallerel.oversea.live.erlang.vote.ErlangBaseVoteFragment;

import org.aspectj.lang.JoinPoint;

public class VoteFragmentUpdateInvoker
  extends JoinPointInvoker {
  public VoteFragmentUpdateInvoker(Object[] args) {
    super(args);
  }
  
  @Override
  public Object invoke(Object[] args) {
    // The invoke parameter is ignored; element 0 must be the fragment and element 1 a JoinPoint.
    Object[] localArgs = this.args;
    ErlangBaseVoteFragment.reportCheckedClick((ErlangBaseVoteFragment)localArgs[0], (JoinPoint)localArgs[1]);return null;
  }
}
