/*
 * Around-closure whose run() passes the provider and join point from its state array to
 * MainTabItemDataProvider.setupTabs, so the aspect executes that body.
 */
package com.rallerel.oversea.main.tab;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TabContentInvoker extends AroundClosure {

    public TabContentInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        MainTabItemDataProvider.setupTabs(
                (MainTabItemDataProvider) state[0],
                (JoinPoint) state[1]);
        return null;
    }
}
