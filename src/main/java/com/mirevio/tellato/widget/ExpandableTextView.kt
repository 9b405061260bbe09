package com.mirevio.tellato.widget

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.Keep
import com.rallerel.imgo.nightmode.view.SkinnableTextView

/**
 * A description that shows its first [collapsedLines] lines and opens to its full length when
 * tapped, closing again on the next tap. The listener is told the new state after each tap.
 */
class ExpandableTextView @Keep @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : SkinnableTextView(context, attrs, defStyleAttr) {

    /** Lines shown while collapsed. */
    private val collapsedLines = 2
    private var expanded = false
    private var onToggleListener: ((Boolean) -> Unit)? = null

    init {
        maxLines = collapsedLines
        setOnClickListener {
            setExpanded(!expanded)
            onToggleListener?.invoke(expanded)
        }
    }

    /** Opens or closes the text without telling the listener. */
    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
        maxLines = if (expanded) Int.MAX_VALUE else collapsedLines
    }

    /** Back to the collapsed state, before new text is set. */
    fun resetExpand() {
        setExpanded(false)
    }

    fun setOnToggleListener(listener: (Boolean) -> Unit) {
        onToggleListener = listener
    }
}
