/*
 * Expanded Cast controller screen that adds its own menu, including a media route button, on top
 * of the framework's controls.
 */
package com.rallerel.oversea.lansaza.cling.google.cast;

import android.view.Menu;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

import com.rallerel.oversea.lansaza.R;

public class ExpandedControlsActivity extends ExpandedControllerActivity {
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Super runs first so the base activity's menu setup is kept before the extra menu is
        // inflated.
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.expanded_controller, menu);
        CastButtonFactory.setUpMediaRouteButton(this, menu,
                R.id.media_route_menu_item);
        return true;
    }
}
