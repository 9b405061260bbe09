/*
 * Renders a YogaLayout through DynamicRenderer, then has an MgCardView refresh its style once the
 * data has been applied.
 */
package app.dsl.card;

import com.facebook.yoga.android.YogaLayout;
import com.google.gson.JsonObject;
import com.cyvenor.dynamicview.widget.MgCardView;

public class CardViewRenderer extends DynamicRenderer<YogaLayout> {
    @Override
    public void rendWithData(YogaLayout view, JsonObject data, CardClickListener clickListener, int selected) {
        super.rendWithData(view, data, clickListener, selected);

        if (view instanceof MgCardView){
            ((MgCardView) view).refreshStyle();
        }
    }
}
