/*
 * Does nothing on click; attaching it makes the content area clickable, so taps there are absorbed
 * without effect.
 */
package com.rallerel.oversea.offline.ui.vip;

import android.view.View;

public class ContentClickListener implements View.OnClickListener {
    public final DownloadGuideBuyDialog dialog;

    public ContentClickListener(DownloadGuideBuyDialog target) {
        dialog = target;
    }

    @Override
    public void onClick(View view) {}
}
