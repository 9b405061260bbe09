package animation;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * Plays an animated image (GIF or animated WebP) that the image loader puts into an ImageView
 * with a loop limit, and pauses and resumes it. It is handed to the loader through
 * {@code ImageRequestOptions.OptionsBuilder#loopController}, which gives it the image once loaded.
 * <p>
 * The loop limit is passed to the image unchanged: -1 plays forever, 0 as often as the file says,
 * a positive number that many times.
 */
public class LoopController {

    private final ImageView imageView;
    private int maxLoop = -1;
    private Drawable drawable;

    public LoopController(ImageView imageView) {
        this.imageView = imageView;
    }

    public void setMaxLoop(int maxLoop) {
        this.maxLoop = maxLoop;
        applyLoopCount();
    }

    /** Called by the image loader with the image it has put into the view. */
    public void onLoaded(Drawable drawable) {
        this.drawable = drawable;
        applyLoopCount();
    }

    /** True once the image is loaded and still shown by the view. */
    public boolean isLoaded() {
        return drawable != null && (imageView == null || imageView.getDrawable() == drawable);
    }

    public void pause() {
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
    }

    public void resume() {
        if (drawable instanceof Animatable && !((Animatable) drawable).isRunning()) {
            ((Animatable) drawable).start();
        }
    }

    private void applyLoopCount() {
        if (drawable instanceof GifDrawable) {
            ((GifDrawable) drawable).setLoopCount(maxLoop);
        } else if (drawable instanceof WebpDrawable) {
            ((WebpDrawable) drawable).setLoopCount(maxLoop);
        }
    }
}
