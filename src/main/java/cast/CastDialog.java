/*
 * Minimal dialog abstraction exposing only dismissal, for cast dialogs.
 */
package cast;

public interface CastDialog {

    void dismiss();
}
