package com.cyvenor.ui.search;

import com.cyvenor.net.entity.SearchHotkeyEntity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code SearchEntranceFragment$10.success}: runs its body,
 * {@code applySuccess}, with the state the woven method packs, in order: the
 * SearchEntranceFragment$10, entity, the join point.
 */
public class SearchEntranceFragment10Aspect extends AroundClosure {
    public SearchEntranceFragment10Aspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        SearchEntranceFragment$10.applySuccess((SearchEntranceFragment$10) st[0], (SearchHotkeyEntity) st[1], (JoinPoint) st[2]);
        return null;
    }
}
