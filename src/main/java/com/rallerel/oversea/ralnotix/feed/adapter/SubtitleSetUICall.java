package com.rallerel.oversea.ralnotix.feed.adapter;

import com.rallerel.imgo.widget.ViewHelper;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixPlayerSubtitleListEntity;
import java.util.List;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code VideoSettingSubtitleAdapter.setUI}: runs its body,
 * {@code bindSubtitleItem}, with the state the woven method packs, in order: the
 * VideoSettingSubtitleAdapter, holder, itemPosition, data, payLoads, the join point.
 */
public class SubtitleSetUICall extends AroundClosure {
    public SubtitleSetUICall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        VideoSettingSubtitleAdapter.bindSubtitleItem((VideoSettingSubtitleAdapter) st[0], (ViewHelper) st[1], Conversions.intValue(st[2]), (RalnotixPlayerSubtitleListEntity.TitleBean) st[3], (List) st[4], (JoinPoint) st[5]);
        return null;
    }
}
