/*
 * Expanded Cast controller screen whose options menu adds a cast route button taken from the
 * expanded_controller menu resource.
 */
package com.rallerel.player.dlna.googlecast;

import android.view.Menu;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;
import com.rallerel.player.R;

public class ExpandedControlsActivity extends ExpandedControllerActivity {

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// The menu is inflated first because setUpMediaRouteButton looks up media_route_menu_item
		// in it.
		getMenuInflater().inflate(R.menu.expanded_controller, menu);
		CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.media_route_menu_item);
		return true;
	}
}
