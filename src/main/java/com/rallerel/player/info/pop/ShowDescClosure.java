package com.rallerel.player.info.pop;

import com.rallerel.player.bean.PlayerVideoBean;
import com.rallerel.player.widget.PlayerRecyclerViewHolder;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code PlayerInfoMoreView.showDesc}: runs its body, {@code bindDesc}, with the
 * state the woven method packs, in order: the PlayerInfoMoreView, holder, data, the join point.
 */
public class ShowDescClosure extends AroundClosure {
    public ShowDescClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayerInfoMoreView.bindDesc((PlayerInfoMoreView) st[0], (PlayerRecyclerViewHolder) st[1], (PlayerVideoBean) st[2], (JoinPoint) st[3]);
        return null;
    }
}
