package render;

/**
 * Draws a boot ad once its creative is ready.
 */
public interface BootAdBaseRender {
    void startRender();
}
