/*
 * Puts one string into its row's item_text TextView, looking the view up again on every bind.
 */
package ads5

import android.view.View
import android.widget.TextView
import caltebex.support.ResourceIds

class SummaryViewHolder(itemView: View) : BaseListAdapter.BaseViewHolder<String>(itemView) {

    private lateinit var textView: TextView

    override fun bind(item: String, position: Int) {
        textView = itemView.findViewById(ResourceIds.ViewIds.item_text)
        textView.text = item
    }
}
