/*
 * Holds one video's speed item list, its maximum speed and a changeable current speed, and prints
 * them under the label NBSpeedPlayData.
 */
package barrage

import com.rallerel.oversea.lansaza.external.data.response.SpeedItem

data class SpeedPlayData(
    val speedList: List<SpeedItem>?,
    val maxSpeed: Float,
    var currSpeed: Float,
    val videoId: String?
) {
    override fun toString(): String {
        return "NBSpeedPlayData(list=$speedList, maxSpeed=$maxSpeed, currSpeed=$currSpeed, videoId=$videoId)"
    }
}
