package app.dsl.card;

import android.view.View;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * A part of a view's rendering that a {@link DynamicRenderer} runs after the view's attributes:
 * it takes its settings from the view's style once, then renders every bound data object.
 */
public interface BindingItem<T extends View> {

    /**
     * Applies the fixed settings of the style to the view; true when the style held any, so that
     * the item is worth keeping for the data.
     */
    boolean applyStyle(T view, Map<String, String> params);

    /** Renders the values bound from {@code data} onto the view. */
    void updateWithData(T view, JsonObject data, CardClickListener clickListener, int position);
}
