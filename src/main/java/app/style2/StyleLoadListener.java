package app.style2;

import java.util.ArrayList;

/**
 * Callbacks that receive a list of style-load error messages and a completion signal.
 */
public interface StyleLoadListener {
    void onStylesLoaded(ArrayList<String> errors);
    void onComplete();
}
