/*
 * Holds a captured argument array; invoke unpacks four elements as fragment, View, Bundle and
 * JoinPoint for ErlangBaseVoteFragment.onInitializeUIBody and returns null.
 */
package app.vote;

import android.os.Bundle;
import android.view.View;

import aspects.JoinPointInvoker;

import com.rallerel.oversea.live.erlang.vote.ErlangBaseVoteFragment;

import org.aspectj.lang.JoinPoint;

public class VoteFragmentViewBundleInvoker
  extends JoinPointInvoker {
  public VoteFragmentViewBundleInvoker(Object[] args) {
    super(args);
  }
  
  @Override
  public Object invoke(Object[] args)
    throws Throwable {
    // Reads the constructor's array, not the parameter; the throws Throwable clause lets checked
    // exceptions from the call reach invoke's caller.
    Object[] localArgs = this.args;
    ErlangBaseVoteFragment.onInitializeUIBody((ErlangBaseVoteFragment)localArgs[0], (View)localArgs[1], (Bundle)localArgs[2], (JoinPoint)localArgs[3]);return null;
  }
}
