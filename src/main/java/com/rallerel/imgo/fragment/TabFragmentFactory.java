/*
 * Contract for building tab fragments by tab id, optionally with an extra int argument, and for
 * reporting how many exist.
 */
package com.rallerel.imgo.fragment;

import androidx.fragment.app.Fragment;

public interface TabFragmentFactory {
    /**
     * 根据id创建Fragment
     *
     * @return fragment
     */
    Fragment createFragment(String id);

    /**
     * 根据id和附加参数创建Fragment
     *
     * @return fragment
     */
    Fragment createFragment(String tabId, int watchId);

    /**
     * 获取数量
     */
    int getCount();


}
