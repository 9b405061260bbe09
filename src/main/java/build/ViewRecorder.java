package build;

import java.util.ArrayList;
import java.util.List;

import views.Bindable;

/**
 * Collects the views of a card that work with other views of it ({@link Bindable}) while the card
 * is built, and links them once the whole card stands: each is offered every other.
 */
public class ViewRecorder {

    public final List<Bindable> views = new ArrayList<>();

    public void add(Bindable view) {
        views.add(view);
    }

    public void flush() {
        for (Bindable view : views) {
            for (Bindable other : views) {
                if (other != view) {
                    view.bindIndicator(other);
                }
            }
        }
        views.clear();
    }
}
