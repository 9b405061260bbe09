/*
 * Click listener for a star homepage view that runs the fragment's dabang action, always passing
 * true as its flag.
 */
package com.cyvenor.ui.fantuan.userhomepage;

import android.view.View;

class FantuanStarHomepageFragment$29 implements View.OnClickListener {
    final FantuanStarHomepageFragment fragment;

    FantuanStarHomepageFragment$29(FantuanStarHomepageFragment starHomepageFragment) {
        this.fragment = starHomepageFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.doDabangForStar(true);
    }
}
