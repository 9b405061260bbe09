/*
 * Holds one action that Gson parses from JSON under the SerializedName keys. user_click,
 * clocation, videoId and clipId have no key, so Gson matches them by their field names.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class Action(
    @SerializedName("tag")
    var tag: Int = 0,
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("tag_ext")
    val tag_ext: String? = null,
    @SerializedName("coupon_desc")
    val coupon_desc: String? = null,
    @SerializedName("half_disp")
    var half_disp: Int = 0,
    @SerializedName("auto_click")
    val auto_click: Int = 0,
    @SerializedName("auto_delay")
    var auto_delay: Int = 0,
    @SerializedName("ad_no_stock")
    var ad_no_stock: String? = null,
    @SerializedName("ad_timeout")
    var ad_timeout: String? = null,
    var user_click: Int = 0,
    var clocation: String? = "",
    var videoId: String? = "",
    var clipId: String? = "",
) {
    /**
     * Only the value 1 counts as half display, so 0, 2 or -1 all give false.
     */
    fun isHalfDisp(): Boolean {
        return half_disp == 1
    }

    /**
     * The same rule applies to tag: only 1 gives true.
     */
    fun isTag(): Boolean {
        return tag == 1
    }
}
