/*
 * Single-method callback that receives three ints plus a View and can be implemented by a lambda.
 */
package app.listener;

import android.view.View;

public interface IntTripleViewListener {
    void onTripleView(int first, int second, int third, View view);
}
