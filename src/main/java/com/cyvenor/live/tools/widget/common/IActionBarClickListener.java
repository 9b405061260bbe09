/*
 * Callbacks BaseActionBar invokes for right image, right text and back clicks.
 */
package com.cyvenor.live.tools.widget.common;

public interface IActionBarClickListener {
    void onRightImgBtnClick();
    void onRightBtnClick();
    void onBackClick();
}
