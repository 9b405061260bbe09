/*
 * Callback interface through which an int mode value is handed to a listener.
 */
package app.webview2;

public interface ModeChangeListener {

    /**
     * 改变模式
     */
    void changeMode(int modeChange);
}
