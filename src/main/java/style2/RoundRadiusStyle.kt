/*
 * Holds four per-corner radii, all starting at 0f, which reset returns to that square-cornered
 * state.
 */
package style2

//圆角半径
data class RoundRadiusStyle(
    /*左上角圆角半径*/
    var radius_TL: Float = 0f,
    /*右上角圆角半径*/
    var radius_TR: Float = 0f,
    /*右下角圆角半径*/
    var radius_BR: Float = 0f,
    /*左下角圆角半径*/
    var radius_BL: Float = 0f
) {
    fun reset() {
        radius_TL = 0f
        radius_TR = 0f
        radius_BR = 0f
        radius_BL = 0f
    }
}
