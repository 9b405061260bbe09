/*
 * Holds a captured argument array; invoke unpacks it as an ErlangLiveChatDataEntity and a
 * JoinPoint and returns, unchanged, what LiveVoteEntity.createBy10011_aroundBody0 produces from
 * them.
 */
package app.vote;

import aspects.JoinPointInvoker;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveChatDataEntity;
import com.rallerel.oversea.live.erlang.vote.LiveVoteEntity;

import org.aspectj.lang.JoinPoint;

public class VoteCreateBy10011Invoker
  extends JoinPointInvoker {
  public VoteCreateBy10011Invoker(Object[] args) {
    super(args);
  }
  
  @Override
  public Object invoke(Object[] args) {
    // Reads the constructor's array, not the parameter; wrong element types make the casts throw.
    Object[] localArgs = this.args;
    return LiveVoteEntity.createBy10011_aroundBody0((ErlangLiveChatDataEntity)localArgs[0], (JoinPoint)localArgs[1]);
  }
}
