/*
 * run calls pickRandomImgUrl with the layout and the join point from state and returns that result
 * unchanged; it ignores p.
 */
package app.erlang.like;

import com.rallerel.oversea.live.erlang.widget.like.ErlangLikeLayout;

import org.aspectj.lang.JoinPoint;

import app.aspect.JoinPointInvoker;

public class LikeLayoutGetCall extends JoinPointInvoker {

    public LikeLayoutGetCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] p) {
         return ErlangLikeLayout.pickRandomImgUrl((ErlangLikeLayout) state[0],(JoinPoint) state[1]);
    }
}
