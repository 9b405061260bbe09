/*
 * Wraps one view as an AdHandler: onShow makes it visible and onHide hides it.
 */
package app.live.entry

import android.view.View
import entry.AdHandler
import extensions.setVisible

class EntryViewHolder(entryView: View):AdHandler {
    @JvmField
    val view = entryView
    override fun onShow() {
        view.setVisible(true)
    }

    fun getEntryView(): View {
        return view
    }

    override fun onHide() {
        view.setVisible(false)
    }
}
