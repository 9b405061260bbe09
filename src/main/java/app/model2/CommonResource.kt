/*
 * Gson model for one released material entry. Each JSON key is mapped onto a differently named
 * Kotlin property through @SerializedName, so the payload must match the annotated keys, not the
 * property names.
 */
package app.model2

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and fields missing from the
 * JSON keep these defaults: pos stays 0 and the rest stay null. lob stays a raw JsonElement, so it
 * accepts any JSON shape.
 */
data class CommonResource(
    @SerializedName("lob")
    val lob: JsonElement? = null,
    @SerializedName("pos")
    val pos: Int = 0,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("entranceLocationId")
    val businessId: Int? = null,
    @SerializedName("releaseName")
    val businessName: String? = null,
    @SerializedName("releaseMaterialTitle")
    val resourceTitle: String? = null,
    @SerializedName("releaseMaterialTips")
    val resourceTips: String? = null,
    @SerializedName("releaseMaterialName")
    val resourceName: String? = null,
    @SerializedName("releaseMaterialUrl")
    val resourceUrl: String? = null,
    @SerializedName("releaseMaterialUrlSkipWay")
    val jumpType: Int? = null,
    @SerializedName("releaseMaterialSkipUrl")
    val jumpUrl: String? = null,
    @SerializedName("releaseMaterialContainer")
    val containerSize: Int? = null,
    @SerializedName("onoff")
    val onoff: Int? = null,
    @SerializedName("relevanEntranceLocationId")
    val correlationId: Int? = null,
) {

    /**
     * True only when jumpType is exactly 1; null or any other value, such as 2, gives false.
     */
    val isJumpTypeOne: Boolean
        get() = jumpType?.let { it == 1 } ?: false

}
