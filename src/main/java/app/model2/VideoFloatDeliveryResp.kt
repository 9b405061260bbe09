/*
 * Gson-mapped response that groups release lists by key. fcReleases holds FloatResource items, six
 * other lists hold CommonResource, and rubicRelease holds a single ExpandResource. The lists are
 * MutableList, so callers can change them after parsing. A missing key leaves its property null,
 * except mod, which defaults to an empty string.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class VideoFloatDeliveryResp(
    @SerializedName("mod")
    val mod: String? = "",

    @SerializedName("controlReleases")
    val controlReleases: MutableList<CommonResource>? = null,

    @SerializedName("fcReleases")
    val fcReleases: MutableList<FloatResource>? = null,

    @SerializedName("purePlayReleases")
    val purePlayReleases: MutableList<CommonResource>? = null,

    @SerializedName("pageReleases")
    val pageReleases: MutableList<CommonResource>? = null,

    @SerializedName("moreReleases")
    val moreReleases: MutableList<CommonResource>? = null,

    @SerializedName("clickActionReleases")
    val clickActionReleases: MutableList<CommonResource>? = null,

    @SerializedName("functionReleases")
    val functionReleases: MutableList<CommonResource>? = null,

    @SerializedName("rubicRelease")
    val rubicRelease: ExpandResource? = null


) {
    /**
     * The labels differ from the property names: the class prints as VideoFloatDeliveryRespData,
     * fcReleases as floatsArray and rubicRelease as expandResource, so log searches must use these
     * labels.
     */
    override fun toString(): String {
        return "VideoFloatDeliveryRespData(mod=$mod, controlArray=$controlReleases, floatsArray=$fcReleases, pureArray=$purePlayReleases, pageArray=$pageReleases, expandArray=$moreReleases, clickEffectArray=$clickActionReleases, functionArray=$functionReleases, expandResource=$rubicRelease)"
    }
}
