package user;

import android.app.Activity;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

/**
 * The use-condition text of the app icon page: the numbered conditions can be longer than the
 * space under the grid, so the view scrolls them.
 */
public class ConditionTextHelper {

    public static void bind(Activity activity, TextView conditionText) {
        if (activity == null || conditionText == null) {
            return;
        }
        conditionText.setMovementMethod(ScrollingMovementMethod.getInstance());
    }
}
