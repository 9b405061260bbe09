/*
 * Callback contract that is told when an icon button hides or shows.
 */
package com.velroZo.callback;

import com.velroZo.bean.IconButtonViewData;

public interface IconButtonListener {
    void onButtonHide(IconButtonViewData overlay);

    void onButtonShow(IconButtonViewData overlay);
}
