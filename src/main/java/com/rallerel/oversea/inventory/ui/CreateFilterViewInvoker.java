package com.rallerel.oversea.inventory.ui;

import aspect.AdviceBase;
import com.rallerel.oversea.inventory.bean.Filter;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ChannelLibraryHomeFragment.createFilterView}: runs its body,
 * {@code createFilterViewBody}, with the state the woven method packs, in order: the
 * ChannelLibraryHomeFragment, filter, the join point.
 */
public class CreateFilterViewInvoker extends AdviceBase {
    public CreateFilterViewInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelLibraryHomeFragment.createFilterViewBody((ChannelLibraryHomeFragment) st[0], (Filter) st[1], (JoinPoint) st[2]);
        return null;
    }
}
