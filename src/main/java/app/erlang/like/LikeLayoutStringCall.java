/*
 * run calls showHeartImage with the layout, the String argument and the join point from state
 * indexes 0 to 2; it ignores p and returns null.
 */
package app.erlang.like;

import com.rallerel.oversea.live.erlang.widget.like.ErlangLikeLayout;

import org.aspectj.lang.JoinPoint;

import app.aspect.JoinPointInvoker;

public class LikeLayoutStringCall extends JoinPointInvoker {


    public LikeLayoutStringCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] p) throws Throwable {
        ErlangLikeLayout.showHeartImage((ErlangLikeLayout) state[0],(String) state[1],(JoinPoint) state[2]);
        return null;
    }
}
