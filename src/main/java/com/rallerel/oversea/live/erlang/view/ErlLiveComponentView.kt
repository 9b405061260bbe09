/*
 * Adds nothing to SkinnableLinearLayout beyond one constructor that Kotlin overloads for code and
 * XML inflation.
 */
package com.rallerel.oversea.live.erlang.view

import android.content.Context
import android.util.AttributeSet
import com.rallerel.imgo.nightmode.view.SkinnableLinearLayout

class ErlLiveComponentView : SkinnableLinearLayout {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)
}
