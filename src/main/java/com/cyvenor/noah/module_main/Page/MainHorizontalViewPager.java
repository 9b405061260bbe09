/*
 * Connects the base horizontal pager to the play list under the key "play_list". Its fragment
 * comes from an injected FragmentFactory, and visibility changes are passed to
 * PlayListManager.setFlag for that same key.
 */
package com.cyvenor.noah.module_main.Page;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.cyvenor.noah.comp_play_list.PlayListBase;
import com.cyvenor.noah.comp_play_list.b.PlayListManager;
import com.cyvenor.noah.module_main.Page.base.BaseHorizontalViewPager;

public class MainHorizontalViewPager extends BaseHorizontalViewPager {
    private FragmentFactory fragmentFactory;

    public MainHorizontalViewPager(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCreateFragmentListener(FragmentFactory fragmentFactory) {
        this.fragmentFactory = fragmentFactory;
    }

    @Override
    protected String getKey() {
        return "play_list";
    }

    @Override
    protected PlayListBase getFragment() {
        // Returns null until setCreateFragmentListener has supplied a factory. A new fragment is
        // requested from the factory on each call.
        return fragmentFactory != null ?
                fragmentFactory.createFragment() : null;
    }

    @Override
    protected void updateVisibility(boolean visible) {
        PlayListManager.getInstance().setFlag("play_list", visible);
    }

    public interface FragmentFactory {
        PlayListBase createFragment();
    }
}
