package app.model2

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a default, so a key missing from the JSON leaves that field null.
 */
data class Logo(
    @SerializedName("logoId")
    val logoId: Int? = null,
    @SerializedName("logoName")
    val logoName: String? = null,
    @SerializedName("sdrFileHash")
    val sdrFileHash: String? = null,
    @SerializedName("sdrLogoUrl")
    val sdrLogoUrl: String? = null,
    @SerializedName("sdrWidth")
    val sdrWidth: Int? = null,
    @SerializedName("sdrHeight")
    val sdrHeight: Int? = null,
    @SerializedName("scaleLocation")
    val scaleLocation: ScaleLocation? = null,
    @SerializedName("assetId")
    val assetId: Int? = null,
    @SerializedName("assetType")
    val assetType: Int? = null,
    @SerializedName("locationType")
    val locationType: Int? = null
) {
    companion object {
        const val TYPE_ZERO = 0
        const val TYPE_ONE = 1
        const val TYPE_TWO = 2

        const val MODE_ONE = 1
        const val MODE_TWO = 2
        /**
         * Built on the first read of gson and then reused. Kotlin's default lazy synchronizes, so
         * concurrent first reads share one instance.
         */
        private val gsonLazy = lazy { createGson() }
        val gson: Gson
            get() = gsonLazy.value

        private fun createGson(): Gson {
            return Gson()
        }
    }
}
