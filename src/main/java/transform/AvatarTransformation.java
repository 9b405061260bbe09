package transform;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * Glide transformation for the live room's user avatars (chat spans, barrage items): the avatar
 * is cut to a circle.
 */
public class AvatarTransformation extends CircleCrop {

    public AvatarTransformation(Context context) {
        super();
    }
}
