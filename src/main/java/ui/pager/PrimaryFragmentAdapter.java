/*
 * Fragment pager adapter that remembers which fragment the pager made primary and marks it visible
 * to the user after each update pass.
 */
package ui.pager;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FixedFragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public abstract class PrimaryFragmentAdapter extends FixedFragmentStatePagerAdapter {

    @Nullable
    public Fragment currentFragment;

    public PrimaryFragmentAdapter(FragmentManager manager) {
        super(manager);
    }

    @Nullable
    public Fragment getCurrentFragment2() {
        return currentFragment;
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        super.finishUpdate(container);
        // Runs after super, so the hint is set once this pass's fragment transaction has been
        // committed.
        if (currentFragment != null) {
            currentFragment.setUserVisibleHint(true);
        }
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast assumes every page object is a Fragment; the field stays null until the first
        // call.
        currentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }

}
