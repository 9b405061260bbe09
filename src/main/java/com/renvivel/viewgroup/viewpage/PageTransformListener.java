/*
 * Callbacks that report a page's transform position, its scroll offset, and when it enters or
 * leaves, each passing the page's view.
 */
package com.renvivel.viewgroup.viewpage;

import android.view.View;

/** 
* @Description viewpage的拓展用的监听函数 
*/

public interface PageTransformListener {

    void onPageTransform(View page, float position);

    void onPageScroll(View view, float positionOffset);

    void onPageEnter(View view);

    void onPageExit(View view);
}
