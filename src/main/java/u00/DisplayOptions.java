package u00;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.lang.ref.WeakReference;

/**
 * How an animated ad image (GIF or animated WebP) plays in its view: how many times it plays
 * (-1: without end), and pausing and resuming it with the ad. The view is held weakly.
 */
public class DisplayOptions {
    private final WeakReference<ImageView> viewRef;
    private int repeatCount = -1;

    public DisplayOptions(ImageView view) {
        this.viewRef = new WeakReference<>(view);
    }

    /**
     * Takes effect the next time the animation is (re)started through resume.
     */
    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    /**
     * Whether the view shows an animated image that can be paused and resumed.
     */
    public boolean isActive() {
        return getAnimation() != null;
    }

    public void pause() {
        Animatable animation = getAnimation();
        if (animation != null && animation.isRunning()) {
            animation.stop();
        }
    }

    /**
     * Starts the animation again, playing it the set number of times.
     */
    public void resume() {
        Animatable animation = getAnimation();
        if (animation == null) {
            return;
        }
        if (animation instanceof GifDrawable) {
            ((GifDrawable) animation).setLoopCount(repeatCount);
        } else if (animation instanceof WebpDrawable) {
            ((WebpDrawable) animation).setLoopCount(repeatCount);
        }
        animation.start();
    }

    private Animatable getAnimation() {
        ImageView view = viewRef.get();
        Drawable drawable = view != null ? view.getDrawable() : null;
        return drawable instanceof Animatable ? (Animatable) drawable : null;
    }
}
