/*
 * Holds a captured argument array; invoke unpacks it as fragment, String and JoinPoint for
 * ErlangBaseVoteFragment.reloadWebUrl and returns null.
 */
package app.vote;

import aspects.JoinPointInvoker;

import com.rallerel.oversea.live.erlang.vote.ErlangBaseVoteFragment;

import org.aspectj.lang.JoinPoint;

public class VoteFragmentStringInvoker
  extends JoinPointInvoker {
  public VoteFragmentStringInvoker(Object[] args) {
    super(args);
  }
  
  @Override
  public Object invoke(Object[] args) {
    // The invoke parameter is ignored; element 1 is cast to String, so a null passes through.
    Object[] localArgs = this.args;
    ErlangBaseVoteFragment.reloadWebUrl((ErlangBaseVoteFragment)localArgs[0], (String)localArgs[1], (JoinPoint)localArgs[2]);return null;
  }
}
