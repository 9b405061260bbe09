/*
 * A mutable pair of a drawable and a start flag. The getters and setters read and write the same
 * two public fields, so both ways of access always agree.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage.view.normal

import android.graphics.drawable.Drawable

data class DrawableWrapper(

    @JvmField
    var drawable: Drawable?,

    @JvmField
    var start: Boolean,

) {

    fun getDrawableRef(): Drawable? {
        return drawable
    }

    fun getStartFlag(): Boolean {
        return start
    }

    fun setDrawableRef(drawable: Drawable?) {
        this.drawable = drawable
    }

    fun setStartFlag(start: Boolean) {
        this.start = start
    }

}
