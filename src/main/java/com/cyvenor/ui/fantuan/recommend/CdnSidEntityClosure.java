package com.cyvenor.ui.fantuan.recommend;

import com.cyvenor.ui.fantuan.entity.FeedListBean;
import com.rallerel.imgo.widget.CommonViewHolder;
import java.util.List;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code FantuanRecommendAdapter$62.setUI}: runs its body,
 * {@code bindPictureItem}, with the state the woven method packs, in order: the
 * FantuanRecommendAdapter$62, holder, position, bean, payloads, the join point.
 */
public class CdnSidEntityClosure extends AroundClosure {
    public CdnSidEntityClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        FantuanRecommendAdapter$62.bindPictureItem((FantuanRecommendAdapter$62) st[0], (CommonViewHolder) st[1], Conversions.intValue(st[2]), (FeedListBean.ImagesBean) st[3], (List) st[4], (JoinPoint) st[5]);
        return null;
    }
}
