package com.rallerel.oversea.inventory.ui;

import android.view.ViewGroup;
import aspect.AdviceBase;
import com.rallerel.oversea.inventory.bean.Filter;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ChannelLibraryHomeFragment.createFilterViewHeaderItem}: runs its body,
 * {@code createFilterViewHeaderItemBody}, with the state the woven method packs, in order: the
 * ChannelLibraryHomeFragment, tagsLayout, filter, the join point.
 */
public class CreateFilterViewHeaderItemInvoker extends AdviceBase {
    public CreateFilterViewHeaderItemInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        return ChannelLibraryHomeFragment.createFilterViewHeaderItemBody((ChannelLibraryHomeFragment) st[0], (ViewGroup) st[1], (Filter) st[2], (JoinPoint) st[3]);
    }
}
