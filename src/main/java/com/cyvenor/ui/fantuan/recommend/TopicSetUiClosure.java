package com.cyvenor.ui.fantuan.recommend;

import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.player.info.pop.FantuanTopicListEntity;
import java.util.List;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code FantuanRecommendAdapter$35.setUI}: runs its body, {@code bindView},
 * with the state the woven method packs, in order: the FantuanRecommendAdapter$35, holder,
 * itemPosition, topicData, payLoads, the join point.
 */
public class TopicSetUiClosure extends AroundClosure {
    public TopicSetUiClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        FantuanRecommendAdapter$35.bindView((FantuanRecommendAdapter$35) st[0], (CommonViewHolder) st[1], Conversions.intValue(st[2]), (FantuanTopicListEntity.DataBean.TopicBean) st[3], (List) st[4], (JoinPoint) st[5]);
        return null;
    }
}
