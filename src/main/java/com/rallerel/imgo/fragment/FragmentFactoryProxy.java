/*
 * Forwards tab fragment creation to a factory whose class comes from FragmentClassHolder and is
 * instantiated once, in the constructor. If no class is set or instantiation fails, delegate stays
 * null and each method returns null or zero.
 */
package com.rallerel.imgo.fragment;

import androidx.fragment.app.Fragment;

public class FragmentFactoryProxy implements TabFragmentFactory {
    private TabFragmentFactory delegate;

    public FragmentFactoryProxy() {
        initDelegate();
    }

    // 通过反射创建实际的工厂实现
    private void initDelegate(){
        Class<?> clazz = FragmentClassHolder.getInstance().getFactoryClass();
        if (clazz != null) {
            try {
                // Needs an accessible no-argument constructor; failures are only printed, not
                // rethrown.
                delegate = (TabFragmentFactory) clazz.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public Fragment createFragment(String id) {
        if (delegate != null) return delegate.createFragment(id);
        return null;
    }

    @Override
    public Fragment createFragment(String tabId, int watchId) {
        if (delegate != null) return delegate.createFragment(tabId, watchId);
        return null;
    }

    @Override
    public int getCount() {
        if (delegate != null) return delegate.getCount();
        return 0;
    }
}
