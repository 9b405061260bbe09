package com.rallerel.oversea.playcommonbus;

import android.view.ViewGroup;
import androidx.viewpager.widget.PagerAdapter;
import aop.JoinPointInvoker;
import com.rallerel.oversea.playcommonbus.PlayRecordActivity.MainTabProvider;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code PlayRecordActivity.MainTabProvider.createTabView}: runs its body,
 * {@code adviceCreateTabView}, with the state the woven method packs, in order: the
 * MainTabProvider, container, position, adapter, the join point.
 */
public class MainTabProviderCreateTabViewInvoker extends JoinPointInvoker {
    public MainTabProviderCreateTabViewInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return PlayRecordActivity.MainTabProvider.adviceCreateTabView((MainTabProvider) st[0], (ViewGroup) st[1], Conversions.intValue(st[2]), (PagerAdapter) st[3], (JoinPoint) st[4]);
    }
}
