/*
 * Holds a video URL response parsed by Gson: eight nullable string fields and two nullable integer
 * fields, t and isothercdn. Each is read through a getter with a different name.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class VideoUrlRespData(
    @SerializedName("ext")
    private val ext: String? = null,
    @SerializedName("loc")
    private val loc: String? = null,
    @SerializedName("ver")
    private val ver: String? = null,
    @SerializedName("t")
    private val t: Int? = null,
    @SerializedName("isothercdn")
    private val isothercdn: Int? = null,
    @SerializedName("idc")
    private val idc: String? = null,
    @SerializedName("info")
    private val info: String? = null,
    @SerializedName("status")
    private val status: String? = null,
    @SerializedName("pinfo")
    private val pinfo: String? = null,
    @SerializedName("fmd5")
    private val fmd5: String? = null
) {
    fun getExtUrl() = ext

    fun getFmd5Text() = fmd5

    fun getIdcName() = idc

    fun getInfoText() = info

    fun getIsOtherCdnFlag() = isothercdn

    fun getLocUrl() = loc

    fun getPlayInfoText() = pinfo

    fun getStatusText() = status

    fun getTimeValue() = t

    fun getVerText() = ver

    /**
     * True both when info is null and when it is an empty string, so callers need only this one
     * check before using getInfoText.
     */
    fun isInfoEmpty(): Boolean = info.isNullOrEmpty()
}
