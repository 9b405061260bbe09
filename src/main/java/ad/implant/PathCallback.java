/*
 * Callback that receives a single path string.
 */
package ad.implant;

public interface PathCallback {
    void onPath(String path);
}
