/*
 * Single-method callback invoked when a cast action is triggered.
 */
package cast;

public interface CastActionCallback {
    void onCastAction();
}
