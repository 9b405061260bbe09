/*
 * Callback that hands a Fragment instance to its single method.
 */
package com.cyvenor.noah.viewlib.b;

import androidx.fragment.app.Fragment;

public interface FragmentCallback {

    void onFragment(Fragment fragment);
}
