/*
 * Fragment pager adapter base that stores the fragment the pager last set as primary. After each
 * update pass it marks that fragment as user-visible.
 */
package pager;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public abstract class BasePagerAdapter extends FragmentStatePagerAdapter {

    public Fragment primaryFragment;

    public BasePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public Fragment getCurrentFragment() {
        return primaryFragment;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
        // Null until setPrimaryItem first runs. The visible hint is set again after
        // super.finishUpdate, so the pager's own pass cannot leave it unset.
        if (primaryFragment != null) {
            primaryFragment.setUserVisibleHint(true);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return (Fragment) super.instantiateItem(container, position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Stored before calling super, so getCurrentFragment already sees the new page.
        primaryFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }
}
