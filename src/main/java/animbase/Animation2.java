package animbase;

import android.view.View;
import android.view.animation.Animation;

/**
 * An animation of the DSL that can be played on a view.
 */
public interface Animation2 {

    /** Starts the animation on {@code view}. */
    void show(View view);

    /** Stops the animation on {@code view}. */
    void clear(View view);

    void setListener(Animation.AnimationListener listener);
}
