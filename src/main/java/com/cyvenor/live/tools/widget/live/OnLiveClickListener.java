package com.cyvenor.live.tools.widget.live;

import android.view.View;

/**
 * Told of a click on a live room's button, with the button's code.
 */
public interface OnLiveClickListener {
    void call(View v, int id);
}
