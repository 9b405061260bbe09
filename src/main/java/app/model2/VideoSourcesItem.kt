/*
 * Gson-mapped description of one playable stream or definition. It carries server fields,
 * including backup streams of the same type in bakStreams, and client-side selection flags.
 * Derived getters read the first intention style entry, the pay flag and the numeric definition.
 * toImgoAiqe copies the size and definition into the player's AIQE settings object.
 */
package app.model2

import android.text.TextUtils
import app.util7.ParseUtils
import com.google.gson.annotations.SerializedName
import com.rallerel.media.player.MgtvMediaPlayer
import com.rallerel.oversea.lansaza.external.data.response.CornerLabelStyle

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor,
 * which Gson can use; the defaults then apply to keys missing from the JSON. As a data class,
 * equals and hashCode also cover the mutable flags, so toggling isSelected changes equality.
 */
data class VideoSourcesItem(

	@SerializedName("videoIntroduction")
	val videoIntroduction: String? = null,

	@SerializedName("framerate")
	val framerate: String? = null,

	@SerializedName("fileEx")
	val fileEx: String? = null,

	@SerializedName("defLevel")
	val defLevel: Int? = null,

	@SerializedName("fileHash")
	val fileHash: String? = null,

	@SerializedName("audioFormat")
	val audioFormat: String? = null,

	@SerializedName("tips")
	val tips: String? = null,

	@SerializedName("videoHeight")
	val videoHeight: String? = null,

	@SerializedName("videoWidth")
	val videoWidth: String? = null,

	@SerializedName("definition")
	var definition: String? = null,

	@SerializedName("labelName")
	var labelName: String? = null,

	@SerializedName("ftime")
	val ftime: String? = null,

	@SerializedName("standardName")
	var standardName: String? = null,

	@SerializedName("videoFormat")
	val videoFormat: String? = null,

	@SerializedName("audioTrack")
	val audioTrack: Int? = null,

	@SerializedName("filebitrate")
	val filebitrate: String? = null,

	@SerializedName("barName")
	var barName: String? = null,

	@SerializedName("url")
	val url: String? = null,

	@SerializedName("intention")
	var intention: String? = null,

	@SerializedName("intentionStyle")
	val intentionStyle : List<IntentionStyleItem>? = null,

    @SerializedName("layout")
    val layout: Int? = null,

    @SerializedName("cornerLabelStyle")
    val cornerLabelStyle : CornerLabelStyle? = null,

    @SerializedName("bakStreams")
    val bakStreams: List<VideoSourcesItem>? = null,

    @SerializedName("fileSize")
    val fileSize: String? = null,

    @SerializedName("needPay")
    val needPay: Int? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("terminalCode")
    val terminalCode: String? = null,

    @SerializedName("fileFormat")
    val fileFormat: String? = null,

    @SerializedName("fileId")
    val fileId: String? = null,

    /**
     * 该码率是否支持画质增强
     */
    var isSupportAIQE: Boolean = false,

    @SerializedName("fileSourceType")
    val fileSourceType : Int? = null,

    @SerializedName("m3u8")
    val m3u8: String? = null,

    @SerializedName("disp")
    val disp: VideoUrlRespData? = null,

    @SerializedName("fileStartTime")
    val fileStartTime: Float? = null,

    @SerializedName("seek")
    val seek : String? = null,

    /// 以下为自定义字段 ///
    var isSelected : Boolean = false,

    // 是否为ABR清晰度
    var isAbrDefinition: Boolean = false,

    // 是否为ABR选项
    var isAbrSelected: Boolean = false,

){

    // Only the first style entry counts: [{textValue "", imgUrlValue "a"}] gives true, while an
    // empty list or null gives false.
    val hasIntentionLabel get() = intentionStyle != null && intentionStyle.isNotEmpty() && (!TextUtils.isEmpty(intentionStyle[0].textValue) || !TextUtils.isEmpty(intentionStyle[0].imgUrlValue))

    // Any needPay value other than exactly 1, including null, counts as free.
    val isNeedPay get() = needPay == 1

    // This is not cached; definition is a var, so each read parses its current value again.
    val definitionValue get() = ParseUtils.parseInt(definition)

    fun getFirstIntentionValue() : Int {
        // A null or empty list gives 0; otherwise the first entry's imgTypeValue is returned, or 0
        // if that is null.
        return intentionStyle?.let { if (it.isNotEmpty()) it[0].imgTypeValue else 0 }?:0
    }

    fun getFirstIntentionLabel(): String {
        // Returns an empty string rather than null when there is no first entry or it has no text.
        return intentionStyle?.takeIf { it.isNotEmpty() }?.get(0)?.textValue ?: ""
    }

    fun toImgoAiqe() : MgtvMediaPlayer.ImgoAIQE {
        return MgtvMediaPlayer.ImgoAIQE().apply {
            // Width and height arrive as strings in the JSON and are parsed before being handed to
            // the player.
            setImgoAIQEW(ParseUtils.parseInt(videoWidth))
            ImgoAIQE_h = ParseUtils.parseInt(videoHeight)
            setImgoAIQEDef(definitionValue)
        }
    }
}
