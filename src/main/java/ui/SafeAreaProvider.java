package ui;

/**
 * Tells a page's views whether the screen keeps a safe area at its top (status bar, cutout) and
 * how far down it reaches, in pixels.
 */
public interface SafeAreaProvider {
    boolean isSafeAreaEnabled();

    int getSafeAreaTop();
}
