/*
 * Pairs optional play tips with default tips from a JSON response; each stays null when its key is
 * absent.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class InterestsInfo(
    @SerializedName("play_tips")
    val playTips: PlayTips? = null,
    @SerializedName("def_tips")
    val defTips: SuiteList? = null
) {
    fun getDefTipsValue() = defTips

    fun getPlayTipsValue() = playTips
}
