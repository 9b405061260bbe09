/*
 * Wraps an item view as a CommonViewHolder without adding state or behavior.
 */
package playinfo.adapter

import android.view.View
import com.cyvenor.widget.CommonViewHolder

class ContentViewHolder(view: View) : CommonViewHolder(view)
