/*
 * Lists strings one per row via SummaryViewHolder, with each row's click routed to the base
 * listener.
 */
package ads5

import android.view.LayoutInflater
import android.view.ViewGroup
import caltebex.support.ResourceIds

/**
 * The input is copied, so later changes to data do not reach the adapter.
 */
class SummaryAdapter(data: List<String>) : BaseListAdapter<String>(
    data.toMutableList()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<String> {
        val view = LayoutInflater.from(parent.context)
            .inflate(ResourceIds.LayoutIds.cncul_item_summary_tag, parent, false)
        return SummaryViewHolder(view)
    }


    override fun onBindViewHolder(holder: BaseViewHolder<String>, position: Int) {
        val item = items[position]
        holder.bind(item, position)
        bindItemClick(holder, item, position)
    }
}
