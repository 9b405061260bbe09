/*
 * Fills a two-page ViewPager, one page per payment method, with a new UserMgMoneyFragment for each
 * page. The fragment is added to the pager container when its page is created and removed when the
 * page is destroyed, both through the given FragmentManager. Page position i becomes fragment
 * argument i + 1.
 */
package com.cyvenor.live.liveplay.ui.user.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import com.cyvenor.live.liveplay.ui.user.UserMgMoneyFragment;

public class UserMgMoneyFragmentAdapter extends PagerAdapter {

    private final FragmentManager mFragmentManager;

    public UserMgMoneyFragmentAdapter(FragmentManager mFragmentManager) {
        this.mFragmentManager = mFragmentManager;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page matches a view when that view is the fragment's root view.
        return ((Fragment) object).getView() == view;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {

        // Position 0 becomes argument 1 and position 1 becomes argument 2.
        Fragment fragment = UserMgMoneyFragment.newFragment(i + 1);

        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.add(viewGroup.getId(), fragment);
        // commitAllowingStateLoss does not throw if the host's state is already saved, but the
        // change may be lost when that state is restored.
        ft.commitAllowingStateLoss();

        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        // A transaction is begun in every case but committed only for a non-null page object.
        if (object != null) {
            ft.remove((Fragment) object);
            ft.commitAllowingStateLoss();
        }
    }


    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "微信支付";
        }
        return "支付宝支付";
    }
}
