package app.dsl.card;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.yoga.YogaDisplay;
import com.facebook.yoga.YogaNode;

/**
 * What binding one data object to a view found out, applied once all its attributes are read: a
 * view bound hidden ("visible" not positive) or given an empty text is taken out of the layout.
 */
public class RenderFlags {

    public boolean visible = true;
    public boolean hasText = true;
    /** Whether an image was bound to the view (its image attribute was present). */
    public boolean hasImage;

    /** Shows or hides the view, and its Yoga node with it when it has one. */
    public void applyTo(@Nullable YogaNode node, View view) {
        boolean shown = visible && hasText;
        view.setVisibility(shown ? View.VISIBLE : View.GONE);
        if (node != null) {
            node.setDisplay(shown ? YogaDisplay.FLEX : YogaDisplay.NONE);
        }
    }
}
