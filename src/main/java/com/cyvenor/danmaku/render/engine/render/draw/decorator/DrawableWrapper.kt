/*
 * Holds a nullable Drawable together with a mutable start flag.
 */
package com.cyvenor.danmaku.render.engine.render.draw.decorator

import android.graphics.drawable.Drawable

data class DrawableWrapper(
    var drawable: Drawable?,
    var start: Boolean
)
