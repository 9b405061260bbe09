/*
 * Callback for applying a given int colour to a tab and resetting it.
 */
package app.events;

public interface TabColorListener {
    void onChangeTabColor(int color);

    void resetColor();
}
