/*
 * Stand-in for androidx.fragment.app.FixedFragmentStatePagerAdapter, a variant of AndroidX's
 * FragmentStatePagerAdapter that the tree's pager adapters extend, placed in the fragment
 * library's package (no registry serves it, and its source is not in the tree).
 */
package androidx.fragment.app;

/**
 * A pager adapter that keeps only the pages near the current one as fragments and saves the
 * state of the others, as AndroidX's FragmentStatePagerAdapter does. The current page gets the
 * user-visible hint (the behaviour of the one-argument constructor), which the subclasses rely on.
 */
@SuppressWarnings("deprecation")
public abstract class FixedFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    public FixedFragmentStatePagerAdapter(FragmentManager manager) {
        super(manager, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }
}
