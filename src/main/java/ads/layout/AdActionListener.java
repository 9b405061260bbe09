/*
 * Callbacks for an ad being closed and for its action.
 */
package ads.layout;

public interface AdActionListener {

    void onClose();

    void onAdAction();
}
