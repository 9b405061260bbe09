/*
 * Binds a card view as a plain layout that is always marked bound and supplies CardViewRenderer as
 * its renderer set.
 */
package app.dynamicview.binding;

import androidx.annotation.NonNull;

import com.facebook.yoga.android.YogaLayout;

import app.dsl.card.CardViewRenderer;
import app.dsl.card.DynamicRenderer;

public class CardViewBinding extends LayoutAttrBinder {

    public CardViewBinding(@NonNull YogaLayout view) {
        super(view);
        bound = true;
    }

    @Override
    public DynamicRenderer<YogaLayout> createBindingSet() {
        return new CardViewRenderer();
    }
}
