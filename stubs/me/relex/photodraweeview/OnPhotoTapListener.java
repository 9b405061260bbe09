/*
 * Stand-in for me.relex.photodraweeview.OnPhotoTapListener (the PhotoDraweeView library, which
 * no registry this build reaches serves).
 */
package me.relex.photodraweeview;

import android.view.View;

/** Told of a tap on the photo, at a point given as fractions (0..1) of the photo's size. */
public interface OnPhotoTapListener {

    void onPhotoTap(View view, float x, float y);
}
