/*
 * Final LazyShortVideoFragment variant whose canLoadEagerly override returns false.
 */
package com.mirevio.caltebex.fragment;

public final class SimpleShortVideoFragment extends LazyShortVideoFragment {

    @Override
    public boolean canLoadEagerly() {
        return false;
    }

}
