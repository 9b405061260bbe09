/*
 * Stand-in for me.relex.photodraweeview.OnViewTapListener (the PhotoDraweeView library, which no
 * registry this build reaches serves).
 */
package me.relex.photodraweeview;

import android.view.View;

/** Told of a tap anywhere on the view, at a point in view pixels. */
public interface OnViewTapListener {

    void onViewTap(View view, float x, float y);
}
