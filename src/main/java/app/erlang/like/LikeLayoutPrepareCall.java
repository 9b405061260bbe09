/*
 * run calls clearLikeViews with the layout in state[0] and the join point in state[1]; it ignores
 * p and returns null.
 */
package app.erlang.like;

import com.rallerel.oversea.live.erlang.widget.like.ErlangLikeLayout;

import org.aspectj.lang.JoinPoint;

import app.aspect.JoinPointInvoker;

public class LikeLayoutPrepareCall extends JoinPointInvoker {
    public LikeLayoutPrepareCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] p) {
         ErlangLikeLayout.clearLikeViews((ErlangLikeLayout) state[0],(JoinPoint) state[1]);
         return null;
    }
}
