/*
 * Runnable that calls its block with the view only while the view is attached to a window.
 */
package app.extensions

import android.view.View

class AttachedViewRunnable(val view: View, var block: (View) -> Unit) : Runnable {
    override fun run() {
        if (view.isAttachedToWindow) {
            block(view)
        }
    }
}
