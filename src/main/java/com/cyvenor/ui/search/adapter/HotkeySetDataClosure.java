package com.cyvenor.ui.search.adapter;

import java.util.List;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code SearchHotkeyAdapter.setData}: runs its body, {@code setDataBody}, with
 * the state the woven method packs, in order: the SearchHotkeyAdapter, datas, the join point.
 */
public class HotkeySetDataClosure extends AroundClosure {
    public HotkeySetDataClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        SearchHotkeyAdapter.setDataBody((SearchHotkeyAdapter) st[0], (List) st[1], (JoinPoint) st[2]);
        return null;
    }
}
