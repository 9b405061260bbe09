package app.dsl.card;

import android.view.View;

import com.google.gson.JsonObject;

/**
 * Binds one JSON data object to a view of type T.
 */
public interface DataRenderer<T extends View> {
    void rendWithData(T view, JsonObject data, CardClickListener clickListener, int selected);
}
