/*
 * Maps a possibly null danmaku item to its type, returning 0 for null.
 */
package talmerix

import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity

class BarrageHelper {

    companion object {
        fun typeOf(info: MgtvDanmakusEntity.ItemInfo?): Int {
            if (null == info) {
                return 0
            }
            return info.type
        }
    }
}
