package com.cyvenor.ui.player.detail.dataLayer;

import com.rallerel.player.bean.CategoryBean;
import com.rallerel.player.widget.PlayerNestRecyclerView;
import com.rallerel.player.widget.PlayerRecyclerViewHolder;
import java.util.List;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code PlayerInfoData$3.clickWatchFilm}: runs its body,
 * {@code handleClickWatchFilm}, with the state the woven method packs, in order: the
 * PlayerInfoData$3, holder, categoryBean, videoBeans, rvVideos, the join point.
 */
public class WatchFilmClosure extends AroundClosure {
    public WatchFilmClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayerInfoData$3.handleClickWatchFilm((PlayerInfoData$3) st[0], (PlayerRecyclerViewHolder) st[1], (CategoryBean) st[2], (List) st[3], (PlayerNestRecyclerView) st[4], (JoinPoint) st[5]);
        return null;
    }
}
