/*
 * run calls animateImageView with the layout, the ImageView and the join point from state in that
 * order; it ignores p, returns null and passes any Throwable on.
 */
package app.erlang.like;

import android.widget.ImageView;

import com.rallerel.oversea.live.erlang.widget.like.ErlangLikeLayout;

import org.aspectj.lang.JoinPoint;

import app.aspect.JoinPointInvoker;

public class LikeLayoutImageCall extends JoinPointInvoker {

    public LikeLayoutImageCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] p) throws Throwable {
        ErlangLikeLayout.animateImageView((ErlangLikeLayout) state[0],(ImageView) state[1],(JoinPoint) state[2]);
        return null;
    }
}
