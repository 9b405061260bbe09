package entry;

/**
 * Told when a live room's entry (or the layer it stands for) is to be shown or hidden.
 */
public interface AdHandler {

    void onShow();

    void onHide();
}
