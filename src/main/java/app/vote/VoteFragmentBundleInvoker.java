/*
 * Holds a captured argument array; invoke unpacks it as fragment, Bundle and JoinPoint for
 * ErlangBaseVoteFragment.onCreateBody and returns null.
 */
package app.vote;

import android.os.Bundle;

import aspects.JoinPointInvoker;

import com.rallerel.oversea.live.erlang.vote.ErlangBaseVoteFragment;

import org.aspectj.lang.JoinPoint;

public class VoteFragmentBundleInvoker
  extends JoinPointInvoker {
  public VoteFragmentBundleInvoker(Object[] args) {
    super(args);
  }
  
  @Override
  public Object invoke(Object[] args) {
    // The invoke parameter is ignored; fewer than three elements or wrong types make this throw.
    Object[] localArgs = this.args;
    ErlangBaseVoteFragment.onCreateBody((ErlangBaseVoteFragment)localArgs[0], (Bundle)localArgs[1], (JoinPoint)localArgs[2]);return null;
  }
}
