/*
 * Holds a captured argument array; invoke unpacks it as fragment, ScreenState and JoinPoint for
 * ErlangPortVoteFragment.applyFoldMargins and returns null.
 */
package app.vote;

import aspects.JoinPointInvoker;

import com.rallerel.oversea.live.erlang.vote.ErlangPortVoteFragment;
import com.cyvenor.erlang.widget.orientation.ScreenState;

import org.aspectj.lang.JoinPoint;

public class PortVoteFragmentScreenInvoker
  extends JoinPointInvoker {
  public PortVoteFragmentScreenInvoker(Object[] args) {
    super(args);
  }
  
  @Override
  public Object invoke(Object[] args) {
    // The array given at construction is used, not the invoke parameter; wrong element types or
    // fewer than three elements make the casts throw.
    Object[] localArgs = this.args;
    ErlangPortVoteFragment.applyFoldMargins((ErlangPortVoteFragment)localArgs[0], (ScreenState)localArgs[1], (JoinPoint)localArgs[2]);return null;
  }
}
