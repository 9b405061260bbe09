/*
 * Pairs a barrage shield type with a flag saying whether it is shielded.
 */
package barrage

import com.rallerel.oversea.play.velvivex.module.danmu.NBBarrageShieldType

data class NBBarrageShieldData(val type: NBBarrageShieldType, val isShield :Boolean) {
}
