/*
 * Builds the Cast configuration the framework reads: a media notification with skip, play/pause
 * and stop-casting actions, an expanded controller screen, and an image picker for artwork, all
 * tied to a fixed receiver application id.
 */
package com.rallerel.player.dlna.googlecast;

import android.content.Context;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.ImagePicker;
import com.google.android.gms.cast.framework.media.MediaIntentReceiver;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.google.android.gms.common.images.WebImage;

import java.util.Arrays;
import java.util.List;

public class CastOptionsProvider implements OptionsProvider {

	@Override
	public CastOptions getCastOptions(Context context) {
		// The int array holds indices into the action list for the compact notification, so 1 and
		// 2 pick play/pause and stop casting, and skip-next appears only in the expanded
		// notification.
		NotificationOptions notificationOptions = new NotificationOptions.Builder()
				.setActions(Arrays.asList(MediaIntentReceiver.ACTION_SKIP_NEXT,
						MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK,
						MediaIntentReceiver.ACTION_STOP_CASTING), new int[] { 1, 2 })
				.setTargetActivityClassName(ExpandedControlsActivity.class.getName())
				.build();
		CastMediaOptions mediaOptions = new CastMediaOptions.Builder()
				.setImagePicker(new MetadataImagePicker())
				.setNotificationOptions(notificationOptions)
				.setExpandedControllerActivityClassName(ExpandedControlsActivity.class.getName())
				.build();
		return new CastOptions.Builder().setReceiverApplicationId("0157F5E0").setCastMediaOptions(mediaOptions).build();
	}

	@Override
	public List<SessionProvider> getAdditionalSessionProviders(Context context) {
		return null;
	}

	private static class MetadataImagePicker extends ImagePicker {

		@Override
		public WebImage onPickImage(MediaMetadata mediaMetadata, int type) {
			WebImage image = null;
			if (mediaMetadata != null && mediaMetadata.hasImages()) {
				List<WebImage> images = mediaMetadata.getImages();
				if (images.size() == 1) {
					image = images.get(0);
				} else {
					if (type == 0) {
						image = images.get(0);
					} else {
						image = images.get(1);
					}
				}
			}
			return image;
		}
	}
}
