/*
 * Paints text with a horizontal LinearGradient spanning the view's width, either from startColor
 * to endColor or in one given color. setHighLightColor sets the shader at once and registers a
 * layout listener that rebuilds it at the current width and redraws.
 */
package com.rallerel.oversea.live.erlang.widget

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import app.extensions.runSafely
import com.rallerel.imgo.nightmode.view.SkinnableTextView
import com.cyvenor.aop.RunCatching

class ErlangShaderTextView : SkinnableTextView {

    /**
     * Read whenever a gradient is built without a color, so changes take effect on the next
     * setHighLightColor call or layout change.
     */
    var startColor:Int = Color.parseColor("#FFCC16")
    var endColor: Int = Color.parseColor("#F218A1")

    constructor(context: Context):this(context,null)
    constructor(context: Context, attrs: AttributeSet?):this(context,attrs,0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ){
        // At construction the width is still 0; the layout listener registered here applies the
        // real width later.
        setHighLightColor()
    }

    @RunCatching
    fun setHighLightColor(color: Int? = null){
        val gradient = if(color != null){
            LinearGradient(0f,0f,width.toFloat(),0f,
                color, color, Shader.TileMode.CLAMP)
        }else{
            LinearGradient(0f,0f,width.toFloat(),0f,
                startColor, endColor, Shader.TileMode.CLAMP)
        }
        paint.shader = gradient
        // Each call adds one more listener. They run in the order added, so the latest call's
        // listener sets the shader last.
        addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            runSafely {
                val gradient2 = if(color != null){
                    LinearGradient(0f,0f,width.toFloat(),0f,
                        color, color, Shader.TileMode.CLAMP)
                }else{
                    LinearGradient(0f,0f,width.toFloat(),0f,
                        startColor, endColor, Shader.TileMode.CLAMP)
                }
                paint.shader = gradient2
                invalidate()
            }

        }
    }
}
