package build;

import android.view.View;

/**
 * Gives the views of one built card their ids, each one not yet used in the app.
 */
public class IdGenerator {

    public int nextId() {
        return View.generateViewId();
    }
}
