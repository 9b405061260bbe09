/*
 * Describes a logo as read from JSON: each property maps through @SerializedName to a fixed key,
 * so a name such as logoIdAlias still reads the key logoId, and an absent key leaves its property
 * null. The companion holds integer constants and one shared Gson instance.
 */
package app.model2

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class LogoInfo(
    @SerializedName("logoId")
    val logoIdAlias: Int? = null,
    @SerializedName("logoName")
    val logoName: String? = null,
    @SerializedName("sdrFileHash")
    val sdrFileHashAlias: String? = null,
    @SerializedName("sdrLogoUrl")
    val sdrLogoUrlAlias: String? = null,
    @SerializedName("sdrWidth")
    val sdrWidthAlias: Int? = null,
    @SerializedName("sdrHeight")
    val sdrHeightAlias: Int? = null,
    @SerializedName("scaleLocation")
    val scaleLocationAlias: ScaleLocation? = null,
    @SerializedName("assetId")
    val assetId: Int? = null,
    @SerializedName("assetType")
    val assetType: Int? = null,
    @SerializedName("locationType")
    val locationTypeAlias: Int? = null
) {
    companion object {
        const val TYPE_ZERO = 0
        const val TYPE_ONE = 1
        const val TYPE_TWO = 2

        const val MODE_ONE = 1
        const val MODE_TWO = 2
        /**
         * Kotlin's lazy builds the Gson once, on the first read of gson, and every later read
         * reuses that same instance.
         */
        private val gsonLazy = lazy { createGson() }
        val gson: Gson
            get() = gsonLazy.value

        private fun createGson(): Gson {
            return Gson()
        }
    }
}
